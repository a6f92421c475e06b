// Stand-in for the Google Maps renderer: draws nothing and keeps what it is given.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public int mapType = MAP_TYPE_NORMAL;
    public boolean myLocationEnabled;
    public final List<Marker> markers = new ArrayList<>();

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Turns the my-location layer on or off. */
    public void setMyLocationEnabled(boolean enabled) {
        // No permission check here; GoogleMap throws SecurityException without location
        // permission.
        myLocationEnabled = enabled;
    }
}
