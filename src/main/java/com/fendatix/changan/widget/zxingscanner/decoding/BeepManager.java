/*
 * Plays a chosen sound resource on demand, building a new MediaPlayer for each call. setMediaResId
 * must receive a nonzero id before playBeep makes any sound.
 */
package com.fendatix.changan.widget.zxingscanner.decoding;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays the sound resource given to the scanner once per successful scan.
 */
public final class BeepManager {

    private final Context context;
    private int mediaResId;

    public BeepManager(Context context) {
        this.context = context;
    }

    public void setMediaResId(int mediaResId) {
        this.mediaResId = mediaResId;
    }

    public void playBeep() {
        // Zero means no sound was set, so the call does nothing.
        if (mediaResId == 0) {
            return;
        }
        MediaPlayer player = MediaPlayer.create(context, mediaResId);
        if (player == null) {
            return;
        }
        // Each player releases itself when it finishes, so beeps that overlap each own a separate
        // player.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }
}
