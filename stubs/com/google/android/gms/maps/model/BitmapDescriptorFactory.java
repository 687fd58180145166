// Stand-in for Google Play services maps.
package com.google.android.gms.maps.model;

public class BitmapDescriptorFactory {
    public static final float HUE_VIOLET = 270.0f;

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor();
    }
}
