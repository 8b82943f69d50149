// Part of the backend stand-in (see BackendServer): straight-line distances between coordinates and the
// city names the app sends ("北京市" or "北京").
package backend;

final class Geo {
    private static final double EARTH_RADIUS_METRES = 6371000;

    private Geo() {
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.sqrt(a));
    }

    /** Whether two city names mean the same city, with or without the trailing 市. */
    static boolean sameCity(String a, String b) {
        return a != null && b != null && !a.isEmpty() && bare(a).equals(bare(b));
    }

    private static String bare(String city) {
        city = city.trim();
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }
}
