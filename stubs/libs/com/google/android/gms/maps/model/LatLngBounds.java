// Stand-in for the Maps LatLngBounds value; field a is the southwest corner (shrunk name kept).
package com.google.android.gms.maps.model;

public final class LatLngBounds {

    public final LatLng a;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.a = southwest;
    }
}
