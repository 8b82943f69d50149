package com.alrano.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.alrano.photopicker.PhotoPickerActivity;
import com.alrano.photopicker.SelectModel;

import java.util.ArrayList;

/**
 * Opens {@link PhotoPickerActivity}; start it for result: the chosen local file paths come back
 * as a String ArrayList under {@link PhotoPickerActivity#EXTRA_RESULT} ("select_result").
 */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    public void setSelectModel(SelectModel model) {
        putExtra(PhotoPickerActivity.EXTRA_SELECT_MODEL, model);
    }

    /** Whether the picker offers to take a new photo with the camera. */
    public void setShowCarema(boolean showCamera) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
    }

    /** Most photos the user may choose (counting those already selected). */
    public void setMaxTotal(int total) {
        putExtra(PhotoPickerActivity.EXTRA_MAX_TOTAL, total);
    }

    /** Paths chosen before, shown as selected; entries that are not local files are left out. */
    public void setSelectedPaths(ArrayList<String> paths) {
        putStringArrayListExtra(PhotoPickerActivity.EXTRA_DEFAULT_SELECTED_LIST, paths);
    }
}
