// Stand-in for the Maps utility SphericalUtil: distances on the sphere.
package com.google.maps.android;

import com.google.android.gms.maps.model.LatLng;

public final class SphericalUtil {

    private static final double EARTH_RADIUS = 6371009;

    private SphericalUtil() {
    }

    /** The central angle between the two points, in radians (haversine). */
    static double computeAngleBetween(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double sinDLat = Math.sin((lat2 - lat1) / 2);
        double sinDLng = Math.sin(Math.toRadians(to.longitude - from.longitude) / 2);
        double h = sinDLat * sinDLat + Math.cos(lat1) * Math.cos(lat2) * sinDLng * sinDLng;
        return 2 * Math.asin(Math.sqrt(Math.min(1, h)));
    }

    /** The distance between the two points, in metres. */
    public static double computeDistanceBetween(LatLng from, LatLng to) {
        return computeAngleBetween(from, to) * EARTH_RADIUS;
    }
}
