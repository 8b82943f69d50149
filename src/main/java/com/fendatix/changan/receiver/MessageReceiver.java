/*
 * Handles two kinds of JPush broadcast. A received custom message is parsed as JSON and then
 * mapped to a TestDrivingMsgBean, which is posted on the event bus as a TestDrivingEvent. The raw
 * message is also re-broadcast as "driverlocation" when it has a "method" key. An opened
 * notification relaunches the app through its launch intent when the app is not alive; otherwise
 * the "flag" in the notification extras picks which screen to open.
 */
package com.fendatix.changan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.fendatix.changan.bean.TestDrivingMsgBean;
import com.fendatix.changan.event.TestDrivingEvent;
import com.fendatix.changan.support.AppHelper;
import com.fendatix.changan.ui.activity.HomeActivity;
import com.fendatix.changan.ui.activity.approval.OrderApprovalDetailActivity;
import com.fendatix.changan.ui.activity.messagecenter.MessageTypeActivity;
import com.fendatix.common.support.EventBusHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String msgg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        Log.e("Msg message", msgg + "-->" + msgg);
        // The message must be valid JSON; if the JSONObject constructor throws, neither the event
        // nor the broadcast below is sent.
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            Log.e("MR", "message---->" + message);
            try {
                JSONObject jsonObject = new JSONObject(message);
                Log.e("MR", "jsonObject---->" + jsonObject.toString());
                // Any exception from Gson or from logging a null bean ends in a TestDrivingEvent
                // carrying null, so subscribers get one event per parsed message and must accept a
                // null bean.
                try {
                    TestDrivingMsgBean bean = new Gson().fromJson(message, new TypeToken<TestDrivingMsgBean>() {
                    }.getType());
                    Log.e("MR", "bean--->" + bean.toString());
                    EventBusHelper.post(new TestDrivingEvent(bean));
                } catch (Exception e) {
                    EventBusHelper.post(new TestDrivingEvent(null));
                    Log.e("MR", "bean--->" + e);
                }
                // Runs whether or not the bean mapping succeeded; receivers of "driverlocation"
                // get the raw message text under "drivermessage".
                if (!TextUtils.isEmpty(message) && jsonObject.has("method")) {
                    Intent intent1 = new Intent("driverlocation");
                    intent1.putExtra("drivermessage", message);
                    context.sendBroadcast(intent1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            try {
                String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                Intent launch = pm.getLaunchIntentForPackage(pi.packageName);
                launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (AppHelper.isAppAlive(context, pi.packageName)) {
                    // Extras must be JSON; a JSONException here or a missing "flag" key is caught
                    // below, and then no activity is started.
                    JSONObject json = new JSONObject(extras);
                    if (json != null && json.length() > 0) {
                        // The first argument to MessageTypeActivity.newIntent runs 1 to 4 in the
                        // order of the branches below, and an unknown flag falls back to
                        // HomeActivity.
                        String flag = json.get("flag").toString();
                        if (flag.equals("order-other-msg")) {
                            Intent mIntent = MessageTypeActivity.newIntent(1, 1);
                            context.startActivity(getIntent(mIntent));
                        } else if (flag.equals("activity-message")) {
                            Intent mIntent = MessageTypeActivity.newIntent(2, 1);
                            context.startActivity(getIntent(mIntent));
                        } else if (flag.equals("violat-message")) {
                            Intent mIntent = MessageTypeActivity.newIntent(3, 1);
                            context.startActivity(getIntent(mIntent));
                        } else if (flag.equals("sys-message")) {
                            Intent mIntent = MessageTypeActivity.newIntent(4, 1);
                            context.startActivity(getIntent(mIntent));
                        } else if (flag.equals("order-audit")) {
                            // "data" may be a nested object or a JSON string, since toString of
                            // either yields JSON text; extras
                            // {"flag":"order-audit","data":{"unitOrderId":42}} open
                            // OrderApprovalDetailActivity.newIntent(42, false).
                            String data = json.get("data").toString();
                            JSONObject dataj = new JSONObject(data);
                            Intent mIntent = OrderApprovalDetailActivity.newIntent(Long.valueOf(dataj.get("unitOrderId").toString()), false);
                            context.startActivity(getIntent(mIntent));
                        } else {
                            context.startActivity(getIntent(HomeActivity.newIntent()));
                        }
                    } else {
                        context.startActivity(getIntent(HomeActivity.newIntent()));
                    }
                } else {
                    // When the app is not alive, the notice starts the app's launch intent,
                    // whatever its extras.
                    context.startActivity(launch);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Replaces any flags already on the intent; NEW_TASK is needed because a receiver context is
     * not an activity, and CLEAR_TOP finishes activities above an existing instance of the target.
     */
    private Intent getIntent(Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
