/*
 * Stores and reads loose values in one private preferences file; put picks the editor method from
 * the value's runtime type and get picks the getter from the default's type, so a key must use the
 * same type on both sides.
 */
package com.fendatix.changan.support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写帮助类，按默认值的类型决定读写方式
 */
public class SPUtils {
    /**
     * 保存在手机里面的文件名
     */
    public static final String FILE_NAME = "share_data";

    /**
     * 保存数据，根据 object 的类型调用对应的 put 方法；其它类型按 toString 保存
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object == null) {
            editor.remove(key);
        } else {
            // Example: a Double 1.5 is saved as the string "1.5" and must be read back with a
            // String default.
            editor.putString(key, object.toString());
        }
        // apply updates the in-memory copy at once and writes to disk in the background without
        // reporting failure.
        editor.apply();
    }

    /**
     * 读取数据，返回值的类型与 defaultObject 相同
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default or an unsupported type such as Double returns null; callers cast every
        // result.
        return null;
    }
}
