// Stand-in for Google Play services maps: a marker on a GoogleMap, kept in its list until removed.
package com.google.android.gms.maps.model;

import java.util.List;

public class Marker {
    public final LatLng position;
    public final String title;
    public final String snippet;
    private final List<Marker> map;

    public Marker(MarkerOptions options, List<Marker> map) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        this.map = map;
    }

    public void remove() {
        map.remove(this);
    }

    public void showInfoWindow() {
    }
}
