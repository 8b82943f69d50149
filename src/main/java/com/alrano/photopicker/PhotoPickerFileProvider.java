package com.alrano.photopicker;

import android.support.v4.content.FileProvider;

/**
 * The picker's own FileProvider (authority "&lt;package&gt;.photopicker.fileprovider", paths in
 * res/xml/photopicker_file_paths.xml): lets the camera app write the photo it takes into the
 * picker's folder. A subclass so that it can be declared beside the app's FileProvider.
 */
public class PhotoPickerFileProvider extends FileProvider {
}
