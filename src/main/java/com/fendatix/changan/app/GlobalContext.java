/*
 * Loads the saved login token, member id, member info and upload settings from a private
 * preferences file into fields when the app starts, and keeps the current location and limit-time
 * settings in memory. onCreate must run before anything else uses this class: it sets the static
 * instance, reads the stored values, sets Realm's default configuration and starts push. Each
 * setter for a stored value updates the field first and then saves it, so later reads in the same
 * process see the new value without touching the preferences. isLogining is derived from the token
 * and is reset by setDefaultToken and removeToken.
 */
package com.fendatix.changan.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.fendatix.changan.bean.AppVersionBean;
import com.fendatix.changan.bean.LimitTimeBean;
import com.fendatix.changan.bean.MemberInfoBean;
import com.fendatix.changan.database.DatabaseHelper;
import com.google.gson.Gson;

import io.realm.Realm;

/**
 * 应用的 Application：全局单例，保存登录凭证、会员信息、图片上传配置和最近一次定位
 */
public class GlobalContext extends Application {

    /**
     * All six keys live in the one "global_context" file; renaming a key loses whatever was saved
     * under the old name.
     */
    private static final String PREFERENCES_NAME = "global_context";
    private static final String KEY_TOKEN = "access_token";
    private static final String KEY_UID = "member_id";
    private static final String KEY_MEMBER_INFO = "member_info";
    private static final String KEY_UPLOAD_URL = "upload_url";
    private static final String KEY_UPLOAD_IMG_APP = "upload_img_app";

    /**
     * Set only in onCreate, so getInstance returns null before that, and the static helpers would
     * throw NullPointerException.
     */
    private static GlobalContext instance;

    /**
     * 是否持有登录凭证（token），与 {@link #isLogining()} 一致
     */
    public boolean isLogining;

    private SharedPreferences preferences;
    /**
     * Turns memberInfo into JSON and back for the KEY_MEMBER_INFO entry.
     */
    private final Gson gson = new Gson();

    /**
     * In-memory copies of the stored values; the getters read these, never the preferences.
     */
    private String defaultToken;
    private String defaultUid;
    private MemberInfoBean memberInfo;
    private String uploadUrl;
    private String uploadImgApp;

    /**
     * 最近一次定位，尚未定位时为 0,0 与空字符串
     */
    private double lat;
    private double lon;
    private String locationCity = "";

    /**
     * 系统设定的限制时间，用 LimitTimeBean 的默认值
     */
    private LimitTimeBean limitTimeBean = new LimitTimeBean();
    private AppVersionBean appVersonBean;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the rest of onCreate so the static accessors already work while Realm
        // and push are set up.
        instance = this;
        preferences = getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // A missing token or uid becomes "", and the setters map null to "", so these two getters
        // never return null once onCreate has run.
        defaultToken = preferences.getString(KEY_TOKEN, "");
        defaultUid = preferences.getString(KEY_UID, "");
        // For example, a saved token of "" or no saved token at all gives isLogining false.
        isLogining = !TextUtils.isEmpty(defaultToken);
        // No entry or an empty string leaves memberInfo null; otherwise the JSON is parsed back
        // into a MemberInfoBean.
        String memberJson = preferences.getString(KEY_MEMBER_INFO, null);
        if (!TextUtils.isEmpty(memberJson)) {
            memberInfo = gson.fromJson(memberJson, MemberInfoBean.class);
        }
        // Unlike the token, the upload settings default to null when nothing has been saved.
        uploadUrl = preferences.getString(KEY_UPLOAD_URL, null);
        uploadImgApp = preferences.getString(KEY_UPLOAD_IMG_APP, null);

        //本地数据库（地址历史）
        Realm.setDefaultConfiguration(DatabaseHelper.getConfig(this));
        //推送
        JPushInterface.init(this);
    }

    public static GlobalContext getInstance() {
        return instance;
    }

    /**
     * 当前应用的 versionCode；取不到时为 0
     */
    public static int getCurrentVersion() {
        try {
            // The app's own package name is always installed, so the catch below only covers
            // unexpected failures.
            return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getPackName() {
        return instance.getPackageName();
    }

    //==========登录凭证

    /**
     * 未登录时为空字符串
     */
    public String getDefaultToken() {
        return defaultToken;
    }

    public void setDefaultToken(String token) {
        // A null token is stored as "", not removed, and counts as logged out.
        defaultToken = token == null ? "" : token;
        isLogining = !TextUtils.isEmpty(defaultToken);
        // apply saves in the background; the field has already changed, so readers in this process
        // see the new token at once.
        preferences.edit().putString(KEY_TOKEN, defaultToken).apply();
    }

    /**
     * 会员 id（数字字符串），未登录时为空字符串
     */
    public String getDefaultUid() {
        return defaultUid;
    }

    public void setDefaultUid(String uid) {
        defaultUid = uid == null ? "" : uid;
        preferences.edit().putString(KEY_UID, defaultUid).apply();
    }

    /**
     * 退出登录：清除 token 和会员 id（会员信息由调用方另行清除）
     */
    public void removeToken() {
        defaultToken = "";
        defaultUid = "";
        isLogining = false;
        // Removing the keys has the same effect as saving "": the next onCreate reads "" for both.
        preferences.edit().remove(KEY_TOKEN).remove(KEY_UID).apply();
    }

    public boolean isLogining() {
        return isLogining;
    }

    //==========会员信息

    /**
     * 未获取或已退出时为 null
     */
    public MemberInfoBean getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberInfoBean memberInfo) {
        this.memberInfo = memberInfo;
        // Clearing the saved JSON means the next start also finds no member info.
        if (memberInfo == null) {
            preferences.edit().remove(KEY_MEMBER_INFO).apply();
        } else {
            preferences.edit().putString(KEY_MEMBER_INFO, gson.toJson(memberInfo)).apply();
        }
    }

    //==========图片上传配置（启动时由版本检查接口下发）

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
        // SharedPreferences treats putString with a null value as removing the key, so passing
        // null clears the stored setting.
        preferences.edit().putString(KEY_UPLOAD_URL, uploadUrl).apply();
    }

    public String getUploadImgApp() {
        return uploadImgApp;
    }

    public void setUploadImgApp(String uploadImgApp) {
        this.uploadImgApp = uploadImgApp;
        preferences.edit().putString(KEY_UPLOAD_IMG_APP, uploadImgApp).apply();
    }

    //==========定位

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        // Location is kept in memory only; after the process restarts, lat and lon are 0 again
        // until set.
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(String locationCity) {
        // Null becomes "" so locationCity is never null.
        this.locationCity = locationCity == null ? "" : locationCity;
    }

    //==========其它

    public LimitTimeBean getLimitTimeBean() {
        // Returns the same object every time, so changes made by a caller are seen by every other
        // caller.
        return limitTimeBean;
    }

    public void setAppVersonBean(AppVersionBean appVersonBean) {
        // Kept in memory only; it is not written to the preferences.
        this.appVersonBean = appVersonBean;
    }
}
