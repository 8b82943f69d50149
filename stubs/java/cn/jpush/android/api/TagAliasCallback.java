/*
 * Stand-in for JPush's cn.jpush.android.api.TagAliasCallback (the JPush client SDK is not served): told the outcome
 * of JPushInterface.setAliasAndTags (0 = set).
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
