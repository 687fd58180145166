// Stand-in for Google Play services maps: a marker's icon, never drawn here.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {
}
