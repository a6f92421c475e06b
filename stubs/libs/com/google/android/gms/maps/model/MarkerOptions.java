// Stand-in for the Maps MarkerOptions builder: keeps position, icon and anchor.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    public LatLng position;
    public BitmapDescriptor icon;
    public float anchorU = 0.5f;
    public float anchorV = 1f;

    public MarkerOptions position(LatLng position) {
        // Accepts null; Maps throws IllegalArgumentException for a null position.
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** Sets the anchor. */
    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }
}
