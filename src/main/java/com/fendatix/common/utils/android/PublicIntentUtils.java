/*
 * Starts a system activity for an action and a URI string, from any Context.
 */
package com.fendatix.common.utils.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts system screens.
 */
public class PublicIntentUtils {

    /**
     * Starts action on uri, e.g. startActionIntent(ctx, Intent.ACTION_DIAL, "tel:10086").
     */
    public static void startActionIntent(Context context, String action, String uri) {
        Intent intent = new Intent(action, Uri.parse(uri));
        // A Context that is not an Activity has no task to start into, so without
        // FLAG_ACTIVITY_NEW_TASK startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
