/*
 * Stand-in for JPush's cn.jpush.android.api.JPushInterface (the JPush client SDK is not served; io.github.jpush:
 * jiguang-sdk is the server-side REST client and holds no such class). There is no push service here: nothing is
 * ever pushed, so MessageReceiver only gets what is broadcast to it with these action and extra names. Alias and
 * tags are kept in the process and reported back as set.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static String alias = "";
    private static Set<String> tags = new HashSet<>();

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /**
     * A null alias or null tags leave that part as it was; "" and an empty set clear it. The callback is told 0
     * (set) with what is now held.
     */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        String nowAlias;
        Set<String> nowTags;
        synchronized (JPushInterface.class) {
            if (alias != null) {
                JPushInterface.alias = alias;
            }
            if (tags != null) {
                JPushInterface.tags = new HashSet<>(tags);
            }
            nowAlias = JPushInterface.alias;
            nowTags = new HashSet<>(JPushInterface.tags);
        }
        if (callback != null) {
            callback.gotResult(0, nowAlias, nowTags);
        }
    }
}
