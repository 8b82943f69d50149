// Stand-in only (no such class in the AMap SDK): the small POI data set that the search, geocode and
// location stand-ins work over. It is a JSON array of {name, address, province, city, district, lat, lon,
// type}, read from the file the system property "amap.pois" names, else the class path resource
// /amap/pois.json, else stubs/amap/pois.json under the working directory.
package com.amap.api.services.core;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PoiStore {
    private static final String PROPERTY = "amap.pois";
    private static final String RESOURCE = "/amap/pois.json";
    private static final String WORKING_DIR_FILE = "stubs/amap/pois.json";

    private static List<PoiItem> pois;
    private static String loadedFrom;

    private PoiStore() {
    }

    /**
     * Every POI, in the order of the data file. Read again when "amap.pois" changes.
     */
    public static synchronized List<PoiItem> all() {
        String path = System.getProperty(PROPERTY);
        String source = path != null ? path : RESOURCE;
        if (pois == null || !source.equals(loadedFrom)) {
            pois = Collections.unmodifiableList(load(path));
            loadedFrom = source;
        }
        return pois;
    }

    /**
     * POIs whose name or address holds the keyword (and whose type holds the category, when one is given).
     * With a city, only that city's POIs when cityLimit is set, else that city's first.
     */
    public static ArrayList<PoiItem> search(String keyword, String category, String city, boolean cityLimit) {
        String key = keyword == null ? "" : keyword.trim().toLowerCase();
        ArrayList<PoiItem> byName = new ArrayList<>();
        ArrayList<PoiItem> byAddress = new ArrayList<>();
        ArrayList<PoiItem> elsewhere = new ArrayList<>();
        if (key.isEmpty()) {
            return byName;
        }
        for (PoiItem poi : all()) {
            boolean nameHit = poi.getTitle().toLowerCase().contains(key);
            if (!nameHit && !poi.getSnippet().toLowerCase().contains(key)) {
                continue;
            }
            if (category != null && !category.isEmpty() && !poi.getTypeDes().contains(category)) {
                continue;
            }
            if (city != null && !city.isEmpty() && !sameCity(city, poi.getCityName())) {
                if (!cityLimit) {
                    elsewhere.add(poi);
                }
                continue;
            }
            (nameHit ? byName : byAddress).add(poi);
        }
        byName.addAll(byAddress);
        byName.addAll(elsewhere);
        return byName;
    }

    /**
     * The POI nearest to the point, among those of the city when one is given; null when there is none.
     */
    public static PoiItem nearest(double lat, double lon, String city) {
        LatLng point = new LatLng(lat, lon);
        PoiItem best = null;
        float bestDistance = Float.MAX_VALUE;
        for (PoiItem poi : all()) {
            if (city != null && !city.isEmpty() && !sameCity(city, poi.getCityName())) {
                continue;
            }
            float d = AMapUtils.calculateLineDistance(point,
                    new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude()));
            if (d < bestDistance) {
                bestDistance = d;
                best = poi;
            }
        }
        return best;
    }

    /**
     * Province, city (when it differs from the province), district, street address and name, as in
     * "北京市东城区东长安街天安门".
     */
    public static String formatAddress(PoiItem poi) {
        String city = poi.getCityName().equals(poi.getProvinceName()) ? "" : poi.getCityName();
        return poi.getProvinceName() + city + poi.getAdName() + poi.getSnippet() + poi.getTitle();
    }

    /**
     * "北京" and "北京市" name the same city.
     */
    public static boolean sameCity(String a, String b) {
        return strip(a).equals(strip(b));
    }

    private static String strip(String city) {
        String c = city == null ? "" : city.trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }

    private static List<PoiItem> load(String path) {
        try (InputStream in = open(path)) {
            Entry[] entries = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Entry[].class);
            List<PoiItem> list = new ArrayList<>();
            for (int i = 0; i < entries.length; i++) {
                Entry e = entries[i];
                PoiItem poi = new PoiItem(String.valueOf(i + 1), new LatLonPoint(e.lat, e.lon), e.name, e.address);
                poi.setArea(e.province, e.city, e.district, e.district, e.type);
                list.add(poi);
            }
            return list;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the AMap stand-in POI data", e);
        }
    }

    private static InputStream open(String path) throws IOException {
        if (path != null) {
            return new FileInputStream(path);
        }
        InputStream in = PoiStore.class.getResourceAsStream(RESOURCE);
        if (in != null) {
            return in;
        }
        File file = new File(WORKING_DIR_FILE);
        if (file.isFile()) {
            return new FileInputStream(file);
        }
        throw new IOException("no " + RESOURCE + " on the class path, no " + file.getAbsolutePath()
                + " and no system property " + PROPERTY);
    }

    private static final class Entry {
        String name;
        String address;
        String province;
        String city;
        String district;
        double lat;
        double lon;
        String type;
    }
}
