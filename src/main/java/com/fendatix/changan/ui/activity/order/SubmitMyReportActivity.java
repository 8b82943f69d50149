/*
 * Lets the user report a problem on a car part by showing the part's name, one radio button per
 * problem type, and a photo grid whose trailing "000000" entry opens a picker. On submit, each
 * selected photo is downscaled, saved as a JPEG and uploaded, and each successful upload appends
 * its returned url to pathUrls. A handler-driven runnable starts ten seconds after submit and
 * repeats every second. Once the url count equals the photo count, it asks the presenter to
 * submit, and submitCarBadResult handles the reply.
 */
package com.fendatix.changan.ui.activity.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CscpProblemTypeBean;
import com.fendatix.changan.bean.ReportPartBean;
import com.fendatix.changan.dao.URLHelper;
import com.fendatix.changan.presenter.order.SubmitMyReportPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.FileUtils;
import com.fendatix.changan.support.UploadHelper;
import com.fendatix.changan.ui.adapter.MorePhotoGridAdapter;
import com.fendatix.changan.view.order.SubmitMyReportView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.changan.widget.FlowRadioGroup;
import com.fendatix.changan.widget.GridViewForScrollView;
import com.fendatix.common.netstate.NetworkUtils;
import com.fendatix.common.support.EventBusHelper;
import com.fendatix.common.utils.android.ViewUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrano.photopicker.SelectModel;
import com.alrano.photopicker.intent.PhotoPickerIntent;
import com.alrano.photopicker.intent.PhotoPreviewIntent;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;

public class SubmitMyReportActivity extends DkBaseActivity<SubmitMyReportView, SubmitMyReportPresenter> implements SubmitMyReportView {
    /**
     * These request codes tell onActivityResult whether a result came from the photo picker or
     * from the preview screen.
     */
    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_PREVIEW_CODE = 20;
    private static String requestURL = URLHelper.IMG_SERVER;
    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.rgCarBadType)
    FlowRadioGroup rgCarBadType;
    @Bind(R.id.noScrollGridView)
    GridViewForScrollView noScrollGridView;
    private long carId;
    private long orderId;
    private long objectId;
    private int problemType = 0;
    private ReportPartBean reportPartBean;
    private ArrayList<CscpProblemTypeBean> cscpProblemTypeList;
    private MorePhotoGridAdapter gridAdapter;
    private ArrayList<String> imagePaths = new ArrayList<>();
    private String TAG = SubmitMyReportActivity.class.getSimpleName();

    private int bizType = 1;

    /**
     * Builds the start intent on the application context; its extra keys must match the ones read
     * in init.
     */
    public static Intent newIntent(long carId, long orderId, int bizType, ReportPartBean reportPartBean, long objectId) {
        Intent intent = new Intent(GlobalContext.getInstance(), SubmitMyReportActivity.class);
        intent.putExtra("carId", carId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("bizType", bizType);
        intent.putExtra("reportPartBean", reportPartBean);
        intent.putExtra("objectId", objectId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_my_report;
    }

    @Override
    protected SubmitMyReportPresenter createPresenter() {
        return new SubmitMyReportPresenter();
    }

    /**
     * The extras are read before the type buttons are built, because addRadioButtonForType reads
     * reportPartBean.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        reportPartBean = getIntent().getParcelableExtra("reportPartBean");
        carId = getIntent().getLongExtra("carId", 0);
        orderId = getIntent().getLongExtra("orderId", orderId);
        bizType = getIntent().getIntExtra("bizType", 0);
        objectId = getIntent().getLongExtra("objectId", 0);
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTitle.setTitle(reportPartBean.getCscpName());
        addRadioButtonForType();
        initPic();
    }

    /**
     * Each button's view id is set to its type's spId, so checkChangeListener stores checkedId
     * directly as problemType. With a null or empty list no buttons are added and problemType
     * stays 0. The listener is attached before the first button is toggled, so toggling reports
     * the same first spId that was just assigned.
     */
    private void addRadioButtonForType() {
        cscpProblemTypeList = (ArrayList<CscpProblemTypeBean>) reportPartBean.getCscpProblemType();
        rgCarBadType.setOnCheckedChangeListener(checkChangeListener);
        if (cscpProblemTypeList != null && cscpProblemTypeList.size() > 0) {
            for (int i = 0; i < cscpProblemTypeList.size(); i++) {
                CscpProblemTypeBean cscpProblemTypeBean = cscpProblemTypeList.get(i);
                RadioButton rbCarReportItem = (RadioButton) LayoutInflater.from(this).inflate(R.layout.rb_car_report,
                        rgCarBadType, false);
                rbCarReportItem.setText(cscpProblemTypeBean.getSpName());
                rbCarReportItem.setId(cscpProblemTypeBean.getSpId());
                rgCarBadType.addView(rbCarReportItem);
            }
            problemType = cscpProblemTypeList.get(0).getSpId();
            ((RadioButton) rgCarBadType.getChildAt(0)).toggle();
        }
    }

    private void initPic() {
        int numColumns;

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // This is the screen width in whole inches, with a floor of six columns; for example, 1080
        // px at 480 dpi gives 2, so 6 columns are used.
        int perWidth = dm.widthPixels / dm.densityDpi;
        numColumns = perWidth<6?6:perWidth;
        noScrollGridView.setNumColumns(numColumns);
        noScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String imgs = (String) parent.getItemAtPosition(position);
                // The sentinel cell opens the multi-select picker with the current paths
                // preselected; any other cell opens the preview at that position.
                if ("000000".equals(imgs)) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(SubmitMyReportActivity.this);
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(true); // 是否显示拍照
                    intent.setMaxTotal(6); // 最多选择照片数量
                    intent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
                    startActivityForResult(intent, REQUEST_CAMERA_CODE);
                } else {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(SubmitMyReportActivity.this);
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths(imagePaths);
                    startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                }
            }
        });
        // The sentinel starts as the grid's only entry, and loadAdpater keeps it last;
        // submitCarBad relies on that position.
        imagePaths.add("000000");
        gridAdapter = new MorePhotoGridAdapter(this, imagePaths);
        noScrollGridView.setAdapter(gridAdapter);
    }

    @Override
    public void submitCarBadResult(BaseResult baseResult) {
        // On success, polling is stopped before the screen changes so the runnable does not keep
        // firing on a finished activity.
        if (baseResult.getSuccess()) {
            toastS("提交成功");
            handler.removeCallbacks(runnable);
            startActivity(CarReportAndMyReportActivity.newIntent());
            EventBusHelper.post("MyNewReportActivity");
            finish();
        } else {
            toastS("提交失败，请重试！");
        }
    }

    /**
     * checkedId is the spId assigned in addRadioButtonForType.
     */
    public RadioGroup.OnCheckedChangeListener checkChangeListener = (group, checkedId) -> problemType = checkedId;

    /**
     * allPathNum is the number of uploads expected; pathUrls collects ",url" per successful
     * upload, so two uploads give ",a,b".
     */
    private int allPathNum = 0;
    private String pathUrls = "";

    private class MyOnUploadProcessListener implements UploadHelper.OnUploadProcessListener {

        @Override
        public void onUploadDone(int responseCode, String message) {
            // Code 1 means success: the body is parsed as a JSON object and its "url" value is
            // appended. Any other code shows a network or generic error, then clears hasNotUploade
            // and stops polling through handler, so no submit follows a failed upload.
            if (responseCode == 1) {
                Gson gson = new Gson();
                try {
                    message = new String(message.getBytes(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Map<String, String> value = gson.fromJson(message, new TypeToken<Map<String, Object>>() {
                }.getType());
                pathUrls += ("," + value.get("url"));
            } else {
                if (!NetworkUtils.isConnectedByState(SubmitMyReportActivity.this)) {
                    toastS(R.string.network_not);
                } else {
                    toastS("图片上传失败！请重试");
                }
                handler.post(() -> {
                    hasNotUploade = false;
                    handler.removeCallbacks(runnable);
                    closeModalLoading();
                });
            }
        }

        @Override
        public void onUploadProcess(int uploadSize) {

        }

        @Override
        public void initUpload(int fileSize) {

        }
    }

    /**
     * Each photo is decoded at inSampleSize 2 (half the width and height, a quarter of the pixels)
     * and written to a UUID-named .jpg in the storage directory. That copy is uploaded under form
     * key "file" with the app parameter. A new listener is set on the shared UploadHelper for each
     * call.
     */
    protected void toUploadFile(String mPath) {
        UploadHelper uploadUtil = UploadHelper.getInstance();
        UploadHelper.OnUploadProcessListener mProcessListener = new MyOnUploadProcessListener();
        uploadUtil.setOnUploadProcessListener(mProcessListener);  //设置监听器监听上传状态

        String fileKey = "file";
        Map<String, String> params = new HashMap<>();
        params.put("app", GlobalContext.getInstance().getUploadImgApp());
        Bitmap bitmap = BitmapFactory.decodeFile(mPath, getBitmapOption(2));
        String mUUID = UUID.randomUUID().toString();
        String mTempPath = FileUtils.getStorageDirectory() + mUUID;
        saveBitmap2file(bitmap, mTempPath + ".jpg");
        uploadUtil.uploadFile(mTempPath + ".jpg", fileKey, requestURL, params);
    }

    /**
     * Returns false for a null bitmap, for example when decodeFile fails, or for a path that
     * cannot be opened; otherwise it returns the result of compressing at JPEG quality 50. The
     * stream is closed in finally either way.
     */
    static boolean saveBitmap2file(Bitmap bmp, String path) {
        if (bmp == null) {
            return false;
        }
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        int quality = 50;
        OutputStream stream = null;
        try {
            stream = new FileOutputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        try {
            return bmp.compress(format, quality, stream);
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        // Requests a garbage collection before each decode to make room for the new bitmap.
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    @OnClick(R.id.btnSubmit)
    protected void submitCarBad() {
        // A fast repeat click is rejected with a toast.
        if (ViewUtils.isFastClick()) {
            toastS("请不要连续点击提交");
            return;
        }
        // hasNotUploade and pathUrls are reset for each attempt, so the runnable submits once for
        // this round's urls.
        hasNotUploade = true;
        pathUrls = "";
        // A size of 1 here means only the sentinel is present, so there is nothing to upload.
        if (imagePaths.size() == 1) {
            toastS("请上传照片");
        } else {
            // The trailing sentinel is left out of the expected count; for example, [p1, p2,
            // sentinel] sets allPathNum to 2 and uploads two files. Polling is scheduled before
            // the uploads begin.
            if (imagePaths.get(imagePaths.size() - 1).equals("000000")) {
                showModalLoading();
                allPathNum = imagePaths.size() - 1;
                startSubmit();

                // 最后一项是添加照片的占位，不上传
                for (int i = 0; i < imagePaths.size() - 1; i++) {
                    toUploadFile(imagePaths.get(i));
                }
            } else {
                showModalLoading();
                allPathNum = imagePaths.size();
                startSubmit();

                for (int i = 0; i < imagePaths.size(); i++) {
                    toUploadFile(imagePaths.get(i));
                }
            }
        }
    }

    private void startSubmit() {
        // The first check runs after ten seconds; after that the runnable re-posts itself every
        // second.
        handler.postDelayed(runnable, 10 * 1000);//10秒后开始检查上传结果
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns its selection under "select_result" and the preview returns its
        // remaining paths under "preview_result"; both replace the grid's contents.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    Log.d(TAG, "list: list = [" + list.size());
                    loadAdpater(list);
                    break;
                case REQUEST_PREVIEW_CODE:
                    ArrayList<String> ListExtra = data.getStringArrayListExtra("preview_result");
                    Log.d(TAG, "ListExtra: ListExtra = [" + ListExtra.size());
                    loadAdpater(ListExtra);
                    break;
            }
        }
    }

    /**
     * handler is bound to the thread that constructs the activity, so the runnable and the
     * upload-failure cleanup both run there.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // The runnable re-posts before checking, so polling continues even if the check
                // below throws; only removeCallbacks stops it.
                handler.postDelayed(this, 1 * 1000);//每秒执行一次runnable.
                if (!TextUtils.isEmpty(pathUrls)) {
                    // Strips the leading comma, so ",a,b" becomes "a,b" and splits into 2 urls;
                    // later appends such as ",c" keep the string comma-joined.
                    if (pathUrls.startsWith(",")) {
                        pathUrls = pathUrls.substring(1);
                    }
                    String[] urls = pathUrls.split(",");
                    // hasNotUploade is cleared before the presenter call, so later ticks with the
                    // same count do not submit again.
                    if (urls.length == allPathNum && hasNotUploade) {
                        hasNotUploade = false;
                        closeModalLoading();
                        presenter.submitCarBad(GlobalContext.getInstance().getDefaultToken(), reportPartBean.getCscpId(),
                                pathUrls, orderId, carId + "", problemType, reportPartBean.getCscpName(), bizType, objectId);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("exception...");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the self-reposting runnable so it does not outlive the activity.
        handler.removeCallbacks(runnable);
    }

    /**
     * Stays true while this round's submit is still pending; it is cleared when the submit is sent
     * or when an upload fails.
     */
    private boolean hasNotUploade = true;

    /**
     * Refills imagePaths in place, moves the sentinel to the end by removing its first occurrence
     * from the returned list, and rebuilds the adapter; for example, [a, sentinel, b] becomes [a,
     * b, sentinel].
     */
    private void loadAdpater(ArrayList<String> paths) {
        if (imagePaths != null && imagePaths.size() > 0) {
            imagePaths.clear();
        }
        if (paths.contains("000000")) {
            paths.remove("000000");
        }
        paths.add("000000");
        imagePaths.addAll(paths);

        gridAdapter = new MorePhotoGridAdapter(this, imagePaths);
        noScrollGridView.setAdapter(gridAdapter);
        try {
            JSONArray obj = new JSONArray(imagePaths);
            Log.e("--", obj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
