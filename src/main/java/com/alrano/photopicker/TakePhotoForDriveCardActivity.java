/*
 * Full-screen camera screen with its own layout that lets the user toggle the flash, take a photo
 * through the CameraHelper singleton and return its path to the caller. newIntent stores a hint
 * text and an optional image source, but onCreate reads only the image source and passes it to the
 * mask along with a zero width and height. A capture disables the button until onCapture reports
 * back. Success finishes with RESULT_OK and the path list under EXTRA_RESULT, while failure
 * restarts the preview and re-enables the button.
 */
package com.alrano.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alrano.photopicker.widget.MaskSurfaceView;

import java.io.File;
import java.util.ArrayList;

public class TakePhotoForDriveCardActivity extends Activity implements CameraHelper.OnCaptureCallback {

    // 拍摄的照片路径， 由CameraHelper通知以便更新
    private String filepath;

    private CheckBox cbCameraLightFlash;
    /**
     * Copied from the flash checkbox on every change and passed to tackPicture when capture is
     * pressed.
     */
    private boolean cameraOpenLight = false;

    private Button btn_capture;

    private MaskSurfaceView surfaceview;
    private TextView tvCaptureBack;

    // 已选中的文件列表
    private ArrayList<String> resultList = new ArrayList<String>();

    /**
     * Key for the path list in the result Intent, which callers need to read the returned data.
     */
    public static final String EXTRA_RESULT = "select_result";

    public static Intent newIntent(Context context, String hintTxt, int imgSource) {
        Intent intent = new Intent(context, TakePhotoForDriveCardActivity.class);
        intent.putExtra("hintTxt", hintTxt);
        intent.putExtra("imgSource", imgSource);
        return intent;
    }

    public static Intent newIntent(Context context, String hintTxt) {
        Intent intent = new Intent(context, TakePhotoForDriveCardActivity.class);
        intent.putExtra("hintTxt", hintTxt);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Has to precede setContentView, since window features cannot be requested once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_take_photo_for_drive_card);

        surfaceview = (MaskSurfaceView) findViewById(R.id.surface_view);
        tvCaptureBack = (TextView) findViewById(R.id.tvCaptureBack);
        cbCameraLightFlash = (CheckBox) findViewById(R.id.cbCameraLightFlash);
        btn_capture = (Button) findViewById(R.id.btn_capture);

        WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
        manager.getDefaultDisplay().getWidth();

        // imgSource is 0 when the Intent came from the two-argument newIntent.
        surfaceview.setMaskSize(0,0, getIntent().getIntExtra("imgSource", 0));

        tvCaptureBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // 拍照
        btn_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Prevents a second capture request before onCapture has reported the first one.
                btn_capture.setEnabled(false);
                CameraHelper.getInstance().tackPicture(TakePhotoForDriveCardActivity.this, cameraOpenLight);
            }
        });

        cbCameraLightFlash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                cameraOpenLight = b;
            }
        });

    }

    private void deleteFile() {
        if (filepath != null && !filepath.equals("")) {
            File file = new File(filepath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    public void onCapture(boolean success, String file) {
        filepath = file;
        String msg;
        if (success) {
            msg = "拍照成功";
            surfaceview.setVisibility(View.GONE);

            Intent data = new Intent();
            // Only one path is ever added, since finish runs immediately after the result is set.
            resultList.add(filepath);
            data.putStringArrayListExtra(EXTRA_RESULT, resultList);
            setResult(RESULT_OK, data);
            finish();
        } else {
            msg = "拍照失败";
            // On failure the preview is restarted and shown again so the user can take another
            // shot.
            CameraHelper.getInstance().startPreview();
            surfaceview.setVisibility(View.VISIBLE);
            btn_capture.setEnabled(true);
        }

        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
