package com.alrano.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.alrano.photopicker.PhotoPreviewActivity;

import java.util.ArrayList;

/**
 * Opens {@link PhotoPreviewActivity}; started for result it hands back the (possibly shortened)
 * list under {@link PhotoPreviewActivity#EXTRA_RESULT} ("preview_result").
 */
public class PhotoPreviewIntent extends Intent {

    public PhotoPreviewIntent(Context packageContext) {
        super(packageContext, PhotoPreviewActivity.class);
    }

    /** Local paths or http(s) URLs. */
    public void setPhotoPaths(ArrayList<String> paths) {
        putStringArrayListExtra(PhotoPreviewActivity.EXTRA_PHOTOS, paths);
    }

    /** Index of the photo shown first. */
    public void setCurrentItem(int currentItem) {
        putExtra(PhotoPreviewActivity.EXTRA_CURRENT_ITEM, currentItem);
    }

    /** Whether the user may remove photos from the list (default true). */
    public void hasDeleteButton(boolean has) {
        putExtra(PhotoPreviewActivity.EXTRA_HAS_DELETE, has);
    }
}
