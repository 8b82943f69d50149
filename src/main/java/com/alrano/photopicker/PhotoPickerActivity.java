/*
 * Keeps one list of chosen file paths, selectedPaths, which every route changes: onCreate seeds it
 * from the caller's defaults or from saved state, onActivityResult adds gallery copies and camera
 * shots through addPhoto or swaps in the list the preview returns, and refresh redraws the grid
 * and counter after each change. Every addition is checked against remaining(), so the cap holds
 * as photos come in. The camera file path is held from openCamera until its result and is saved
 * with the list, so both survive the activity being recreated while another app is in front.
 * newPhotoFile also names the photos CameraHelper saves.
 */
package com.alrano.photopicker;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alrano.photopicker.intent.PhotoPreviewIntent;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Gathers local photos: from the gallery (ACTION_GET_CONTENT, or ACTION_PICK where no document
 * picker exists) or, when allowed, from the camera app. Gallery items are copied into the app's
 * cache folder so that callers always get plain file paths (to show and to upload). Tapping a
 * chosen photo opens the preview, where it can be removed. "完成" returns the paths under
 * {@link #EXTRA_RESULT}; back returns RESULT_CANCELED.
 */
public class PhotoPickerActivity extends Activity {

    public static final String EXTRA_RESULT = "select_result";
    /**
     * Extras read in onCreate: a SelectModel (MULTI when absent), whether to show the camera
     * button (shown when absent), the cap (DEFAULT_MAX_TOTAL when absent) and an ArrayList of
     * paths to start with.
     */
    public static final String EXTRA_SELECT_MODEL = "select_model";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_MAX_TOTAL = "max_total";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";

    public static final int DEFAULT_MAX_TOTAL = 9;

    /**
     * onActivityResult and onRequestPermissionsResult tell the answers apart by these codes, so
     * they must stay distinct.
     */
    private static final int REQUEST_ALBUM = 1;
    private static final int REQUEST_CAMERA = 2;
    private static final int REQUEST_PREVIEW = 3;
    private static final int REQUEST_CAMERA_PERMISSION = 4;

    /**
     * Bundle keys for the selection and the pending camera file, written in onSaveInstanceState
     * and read back in onCreate.
     */
    private static final String STATE_SELECTED = "state_selected";
    private static final String STATE_CAMERA_FILE = "state_camera_file";

    private SelectModel selectModel;
    private int maxTotal;
    private boolean showCamera;
    /**
     * The list the grid shows and the caller receives; it may be replaced as a whole by saved
     * state or by the preview's answer.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    // File the camera app is writing into, kept across the camera round trip.
    private String cameraFilePath;

    private TextView tvPickerDone;
    private TextView tvPickerEmpty;
    private PhotoGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_photo_picker);

        Intent intent = getIntent();
        selectModel = (SelectModel) intent.getSerializableExtra(EXTRA_SELECT_MODEL);
        if (selectModel == null) {
            selectModel = SelectModel.MULTI;
        }
        // SINGLE forces a cap of 1 whatever the extra says; otherwise the extra is used, and a
        // value below 1, such as 0 or -3, is raised to 1 so that at least one photo can be picked.
        maxTotal = selectModel == SelectModel.SINGLE ? 1 : intent.getIntExtra(EXTRA_MAX_TOTAL, DEFAULT_MAX_TOTAL);
        if (maxTotal < 1) {
            maxTotal = 1;
        }
        showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);

        // After recreation the saved list wins over the intent's defaults, so photos added or
        // removed earlier are kept.
        if (savedInstanceState != null) {
            selectedPaths = savedInstanceState.getStringArrayList(STATE_SELECTED);
            cameraFilePath = savedInstanceState.getString(STATE_CAMERA_FILE);
        } else {
            // Callers may pass markers or remote URLs along with their photos: only local files
            // can be handed back, so only those start out selected.
            ArrayList<String> defaults = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
            if (defaults != null) {
                for (String path : defaults) {
                    // Defaults past the cap are dropped in order: with maxTotal 2 and three
                    // existing files, only the first two are kept.
                    if (path != null && new File(path).isFile() && selectedPaths.size() < maxTotal) {
                        selectedPaths.add(path);
                    }
                }
            }
        }

        TextView tvPickerBack = (TextView) findViewById(R.id.tvPickerBack);
        tvPickerDone = (TextView) findViewById(R.id.tvPickerDone);
        tvPickerEmpty = (TextView) findViewById(R.id.tvPickerEmpty);
        GridView gvPickerPhotos = (GridView) findViewById(R.id.gvPickerPhotos);
        Button btnPickerAlbum = (Button) findViewById(R.id.btnPickerAlbum);
        Button btnPickerCamera = (Button) findViewById(R.id.btnPickerCamera);

        // The adapter reads selectedPaths directly, so every change must be followed by refresh to
        // show up.
        adapter = new PhotoGridAdapter();
        gvPickerPhotos.setAdapter(adapter);
        gvPickerPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the preview on the tapped photo with its delete button; its answer
                // replaces selectedPaths in onActivityResult.
                PhotoPreviewIntent preview = new PhotoPreviewIntent(PhotoPickerActivity.this);
                preview.setPhotoPaths(selectedPaths);
                preview.setCurrentItem(position);
                preview.hasDeleteButton(true);
                startActivityForResult(preview, REQUEST_PREVIEW);
            }
        });

        tvPickerBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        tvPickerDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        btnPickerAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbum();
            }
        });
        btnPickerCamera.setVisibility(showCamera ? View.VISIBLE : View.GONE);
        btnPickerCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
            }
        });

        // Draws the counter and the empty label for the starting list.
        refresh();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(STATE_SELECTED, selectedPaths);
        outState.putString(STATE_CAMERA_FILE, cameraFilePath);
    }

    /**
     * How many more photos fit; 0 or less means the cap is reached.
     */
    private int remaining() {
        return maxTotal - selectedPaths.size();
    }

    /**
     * Shows the cap in a toast and returns false when nothing more fits, so neither the gallery
     * nor the camera is opened for a photo that could not be added.
     */
    private boolean checkRoomLeft() {
        if (remaining() <= 0) {
            Toast.makeText(this, getString(R.string.photopicker_max_reached, maxTotal), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void openAlbum() {
        if (!checkRoomLeft()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Multiple choice is offered only when at least two more photos fit: with maxTotal 9 and 8
        // chosen, the gallery lets the user pick just one.
        if (remaining() > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            startActivityForResult(intent, REQUEST_ALBUM);
        } catch (ActivityNotFoundException e) {
            // Fallback where no app handles ACTION_GET_CONTENT; this intent carries no
            // multiple-choice extra.
            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            try {
                startActivityForResult(pick, REQUEST_ALBUM);
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(this, R.string.photopicker_no_album, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void openCamera() {
        if (!checkRoomLeft()) {
            return;
        }
        // An app that declares CAMERA may use the camera app only once the user has granted it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        // Only the name is reserved here; the camera app writes the file through the content URI
        // below.
        File file = newPhotoFile(this, "jpg");
        Uri output;
        try {
            // The authority must match the one declared for PhotoPickerFileProvider; getUriForFile
            // throws IllegalArgumentException when the file lies outside the provider's configured
            // paths, which is reported as no camera.
            output = PhotoPickerFileProvider.getUriForFile(this, getPackageName() + ".photopicker.fileprovider", file);
        } catch (IllegalArgumentException e) {
            Toast.makeText(this, R.string.photopicker_no_camera, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Older camera apps only get the grant through the clip data.
        intent.setClipData(ClipData.newRawUri("output", output));
        // Stored before launching so onActivityResult knows where to look, and cleared again when
        // no camera app takes the intent.
        cameraFilePath = file.getAbsolutePath();
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            cameraFilePath = null;
            Toast.makeText(this, R.string.photopicker_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On a grant openCamera runs again and checks the cap and the permission anew; a denial
        // only shows a toast.
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                Toast.makeText(this, R.string.photopicker_camera_denied, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every case reaches refresh below, so the grid is redrawn even when nothing was added.
        switch (requestCode) {
            case REQUEST_ALBUM:
                if (resultCode == RESULT_OK && data != null) {
                    addFromAlbum(data);
                }
                break;
            case REQUEST_CAMERA:
                // A camera app may return RESULT_OK without writing anything, so the shot counts
                // only if the file exists and is not empty.
                if (resultCode == RESULT_OK && cameraFilePath != null) {
                    File file = new File(cameraFilePath);
                    if (file.isFile() && file.length() > 0) {
                        addPhoto(cameraFilePath);
                    } else {
                        Toast.makeText(this, R.string.photopicker_take_failed, Toast.LENGTH_SHORT).show();
                    }
                }
                // Cleared for every outcome so that a later result cannot pick up an old file.
                cameraFilePath = null;
                break;
            case REQUEST_PREVIEW:
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> left = data.getStringArrayListExtra(PhotoPreviewActivity.EXTRA_RESULT);
                    if (left != null) {
                        // The preview returns the list left after its removals, which replaces the
                        // current one as a whole.
                        selectedPaths = left;
                    }
                }
                break;
            default:
                break;
        }
        refresh();
        // In SINGLE mode the screen closes with the photo right after a gallery or camera round
        // trip leaves the list non-empty; after the preview it stays open.
        if (selectModel == SelectModel.SINGLE && requestCode != REQUEST_PREVIEW && !selectedPaths.isEmpty()) {
            finishWithResult();
        }
    }

    private void addFromAlbum(Intent data) {
        List<Uri> uris = new ArrayList<>();
        // Several picks arrive as ClipData items; a single pick may come only through getData,
        // which is used when no clip item had a URI.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        // URIs past the cap are counted, not copied, and reported in one toast: with 2 places left
        // and 3 URIs, two are copied and one is skipped. A failed copy uses no place, so a later
        // URI can still take it.
        int skipped = 0;
        for (Uri uri : uris) {
            if (remaining() <= 0) {
                skipped++;
                continue;
            }
            String path = copyToLocalFile(uri);
            if (path == null) {
                Toast.makeText(this, R.string.photopicker_read_failed, Toast.LENGTH_SHORT).show();
            } else {
                // addPhoto also drops a path that is already in the list.
                addPhoto(path);
            }
        }
        if (skipped > 0) {
            Toast.makeText(this, getString(R.string.photopicker_max_reached, maxTotal), Toast.LENGTH_SHORT).show();
        }
    }

    private void addPhoto(String path) {
        // Duplicates and additions past the cap are ignored without a message; callers show their
        // own.
        if (!selectedPaths.contains(path) && remaining() > 0) {
            selectedPaths.add(path);
        }
    }

    /** A file path for uri: the file itself for file:// URIs (null inside app data), else a copy in the cache folder. */
    private String copyToLocalFile(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            String path = uri.getPath();
            if (path == null || !new File(path).isFile()) {
                return null;
            }
            try {
                // Canonical paths resolve links and '..', and the trailing separator keeps a
                // sibling folder whose name merely starts the same from matching; any file under
                // the app's data directory gives null.
                String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath() + File.separator;
                String canonical = new File(path).getCanonicalPath();
                return canonical.startsWith(dataDir) ? null : canonical;
            } catch (IOException e) {
                return null;
            }
        }
        String extension = null;
        try {
            // The MIME type only chooses the extension, for example image/png gives png.
            String type = getContentResolver().getType(uri);
            if (type != null) {
                extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            }
        } catch (RuntimeException e) {
            // The type only picks the file extension; a provider that cannot tell gives ".jpg".
        }
        File target = newPhotoFile(this, extension == null ? "jpg" : extension);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            // openInputStream can return null; at this point the target has not been created, as
            // only the FileOutputStream below creates it.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return target.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            // A half-written copy is removed so the cache keeps no broken file; SecurityException
            // covers a provider that refuses to open the URI.
            target.delete();
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** A new, not yet existing file in the picker's cache folder (cache/photopicker). */
    static File newPhotoFile(Context context, String extension) {
        // Created on demand; CameraHelper saves into the same folder.
        File dir = new File(context.getCacheDir(), "photopicker");
        dir.mkdirs();
        String base = "IMG_" + System.currentTimeMillis();
        File file = new File(dir, base + "." + extension);
        // Clashing names get a counter: if IMG_<millis>.jpg exists, IMG_<millis>_1.jpg is tried,
        // then _2 and so on. The file is only named here, not created.
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, base + "_" + i + "." + extension);
        }
        return file;
    }

    private void finishWithResult() {
        Intent data = new Intent();
        // The caller gets the paths in the order they were added, the same order the grid shows.
        data.putStringArrayListExtra(EXTRA_RESULT, selectedPaths);
        setResult(RESULT_OK, data);
        finish();
    }

    private void refresh() {
        // The format string takes the count and the cap, for example 3 and 9.
        tvPickerDone.setText(getString(R.string.photopicker_done_count, selectedPaths.size(), maxTotal));
        tvPickerEmpty.setVisibility(selectedPaths.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private class PhotoGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return selectedPaths.size();
        }

        @Override
        public String getItem(int position) {
            return selectedPaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, since the paths carry no stable number.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are recycled; Glide's into replaces any load still pending for the reused
            // ImageView, so an old photo does not land in a new cell.
            View view = convertView;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_photo_picker, parent, false);
            }
            ImageView imgPickerPhoto = (ImageView) view.findViewById(R.id.imgPickerPhoto);
            Glide.with(PhotoPickerActivity.this)
                    .load(getItem(position))
                    .placeholder(R.drawable.photopicker_placeholder)
                    .error(R.drawable.photopicker_placeholder)
                    .centerCrop()
                    .into(imgPickerPhoto);
            return view;
        }
    }
}
