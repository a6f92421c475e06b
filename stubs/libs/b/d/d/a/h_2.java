// Stand-in for the Maps utility SphericalUtil (shrunk name kept): angles and distances on the sphere.
package b.d.d.a;

import com.google.android.gms.maps.model.LatLng;

public final class h_2 {

    private static final double EARTH_RADIUS = 6371009;

    private h_2() {
    }

    /** The central angle between the two points, in radians (haversine). */
    public static double b(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double sinDLat = Math.sin((lat2 - lat1) / 2);
        double sinDLng = Math.sin(Math.toRadians(to.longitude - from.longitude) / 2);
        double h = sinDLat * sinDLat + Math.cos(lat1) * Math.cos(lat2) * sinDLng * sinDLng;
        return 2 * Math.asin(Math.sqrt(Math.min(1, h)));
    }

    /** The distance between the two points, in metres. */
    public static double c(LatLng from, LatLng to) {
        return b(from, to) * EARTH_RADIUS;
    }
}
