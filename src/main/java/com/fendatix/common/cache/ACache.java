/*
 * Stores strings, JSON text and serialized objects as one file per key in a named folder of the
 * app's cache directory. get hands out one shared instance per folder path. read and write are
 * synchronized on that instance, so callers of one folder take turns on its files. put with a
 * lifetime writes a header in front of the value. The getters check that header, delete and return
 * null for an expired value, and return a live one without its header.
 */
package com.fendatix.common.cache;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Small file cache: one file per key in a folder of the app's cache dir. A value put with a
 * lifetime in seconds is stored behind a "createTimeMillis-seconds " header and reads as null (and
 * is deleted) once it has expired.
 */
public class ACache {

    private static final String DEFAULT_CACHE_NAME = "ACache";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final char SEPARATOR = ' ';
    /**
     * Keyed by absolute folder path, so two get calls with the same name return the same instance
     * and share its lock.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context context) {
        return get(context, DEFAULT_CACHE_NAME);
    }

    public static ACache get(Context context, String cacheName) {
        File dir = new File(context.getCacheDir(), cacheName);
        synchronized (INSTANCES) {
            ACache cache = INSTANCES.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                INSTANCES.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    private File fileOf(String key) {
        // The file name is the key's hashCode in decimal, which can be negative: a hash of -5
        // gives a file named "-5".
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    /**
     * Stores value with no expiry.
     */
    public void put(String key, String value) {
        write(key, value.getBytes(UTF_8));
    }

    /**
     * Stores value for saveTime seconds.
     */
    public void put(String key, String value, int saveTime) {
        // The header is glued to the front of the value, so with saveTime 60 and a clock reading
        // 1000000000000 the file holds "1000000000000-60 value".
        put(key, createDateInfo(saveTime) + value);
    }

    /**
     * Null when there is no value or it has expired.
     */
    public String getAsString(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        String value = new String(data, UTF_8);
        // An expired value is deleted here, so a later read finds no file at all.
        if (isDue(value)) {
            remove(key);
            return null;
        }
        return clearDateInfo(value);
    }

    public JSONObject getAsJSONObject(String key) {
        String json = getAsString(key);
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    public JSONArray getAsJSONArray(String key) {
        String json = getAsString(key);
        if (json == null) {
            return null;
        }
        try {
            return new JSONArray(json);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A Java-serialized object stored under key; null when there is none, it has expired, or what
     * is stored is not a serialized object (a value put as a String, for one).
     */
    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        String text = new String(data, UTF_8);
        if (isDue(text)) {
            remove(key);
            return null;
        }
        // The header is looked for in the UTF-8 text. When it is there, only the text after it is
        // turned back into bytes for deserialization.
        if (hasDateInfo(text)) {
            data = clearDateInfo(text).getBytes(UTF_8);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public boolean remove(String key) {
        return fileOf(key).delete();
    }

    private synchronized void write(String key, byte[] data) {
        // The folder is created on the first write, so a cache that is never written to leaves
        // nothing on disk.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(fileOf(key))) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private synchronized byte[] read(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int offset = 0;
            // One read may return fewer bytes than asked for, so the loop keeps reading until the
            // buffer is full or the stream ends.
            while (offset < data.length) {
                int count = in.read(data, offset, data.length - offset);
                if (count < 0) {
                    break;
                }
                offset += count;
            }
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    //-------------------- lifetime header --------------------

    private static String createDateInfo(int second) {
        return System.currentTimeMillis() + "-" + second + SEPARATOR;
    }

    /**
     * True when the value starts with a "createTimeMillis-seconds " header.
     */
    private static boolean hasDateInfo(String value) {
        int separator = value.indexOf(SEPARATOR);
        // An index of -1 means there is no space, and 0 means an empty prefix; neither can hold a
        // header.
        if (separator <= 0) {
            return false;
        }
        // Needs exactly 13 digits of milliseconds, a dash and at least one digit of seconds, so a
        // value like "12 apples" is not taken for a header.
        return value.substring(0, separator).matches("\\d{13}-\\d+");
    }

    private static boolean isDue(String value) {
        if (!hasDateInfo(value)) {
            return false;
        }
        String[] info = value.substring(0, value.indexOf(SEPARATOR)).split("-");
        long saveTime = Long.parseLong(info[0]);
        long seconds = Long.parseLong(info[1]);
        // For "1000000000000-60" the value counts as expired once the clock passes 1000000060000.
        return System.currentTimeMillis() > saveTime + seconds * 1000;
    }

    private static String clearDateInfo(String value) {
        if (hasDateInfo(value)) {
            return value.substring(value.indexOf(SEPARATOR) + 1);
        }
        return value;
    }
}
