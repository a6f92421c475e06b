// Stand-in for the Maps LatLngBounds value: keeps the southwest corner.
package com.google.android.gms.maps.model;

public final class LatLngBounds {

    public final LatLng southwest;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        // Drops northeast; Maps keeps it.
        this.southwest = southwest;
    }
}
