/*
 * Registers this device's push tag with JPush through setAliasAndTags. It either replaces the tags
 * with a single value, or clears tags and alias together when the value is empty. Results arrive
 * in a TagAliasCallback that logs the outcome and, on error code 6002, calls setTag again with the
 * same argument.
 */
package com.fendatix.changan.support;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.debug.AppLogger;

import java.util.HashSet;
import java.util.Set;

/**
 * 推送设置别名/标签帮助类
 */
public class JPushHelper {

    /**
     * 设置推送标签，tag 为空时将标签和别名一起清空；超时失败时重试
     * @param tag 要设置的标签
     */
    public static void setTag(final String tag) {
        // Stays empty in the clearing branch, where the empty set together with an empty alias
        // clears both; holds just tag otherwise.
        Set<String> tags = new HashSet<>();
        if (TextUtils.isEmpty(tag)) {
            //tag为空时，将tag清空,alias也一起清空
            JPushInterface.setAliasAndTags(GlobalContext.getInstance(), "", tags, new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                    switch (i) {
                        case 0:
                            String logs = "Set tag and alias success";
                            AppLogger.i(logs);
                            break;
                        // The retry starts at once inside the callback with no counter, so each
                        // further 6002 result starts another attempt; the chain ends only on code
                        // 0 or another code.
                        case 6002:
                            logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                            AppLogger.i(logs);
                            // 递归重试
                            setTag(tag);
                            break;
                        default:
                            logs = "Failed with errorCode = " + i;
                            AppLogger.i(logs);
                    }
                }
            });
        } else {
            //设置单个标签，别名不变
            tags.add(tag);
            // Passing null here, rather than the empty string used in the clearing branch, is what
            // separates keeping the alias from clearing it.
            JPushInterface.setAliasAndTags(GlobalContext.getInstance(), null, tags, new
                    TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {
                            switch (i) {
                                case 0:
                                    String logs = "Set tag and alias success";
                                    AppLogger.i(logs);
                                    break;
                                case 6002:
                                    logs = "Failed to set alias and tags due to timeout. Try again after" +
                                            " 60s.";
                                    AppLogger.i(logs);
                                    // 递归重试
                                    setTag(tag);
                                    break;
                                // Any code other than 0 or 6002 is only logged, with no retry.
                                default:
                                    logs = "Failed with errorCode = " + i;
                                    AppLogger.i(logs);
                            }
                        }
                    });
        }
    }
}
