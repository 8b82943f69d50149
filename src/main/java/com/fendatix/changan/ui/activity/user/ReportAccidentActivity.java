/*
 * Collects an accident report with the single- or multi-vehicle situation, other parties'
 * contacts, the casualty choice, a description, scene photos and an optional responsibility photo,
 * then validates it and sends it through the presenter. Scene photos are re-encoded and uploaded
 * one by one, and each upload success appends the returned url to pathUrls. A Handler-driven
 * runnable polls until the url count reaches allPathNum before putting the urls into reportParams.
 * hasNotUploade switches the upload listener from collecting scene urls to handling the
 * responsibility photo, whose result sends the report. imagePaths ends with a "000000" marker
 * entry whose grid cell opens the photo picker.
 */
package com.fendatix.changan.ui.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.AccidentPersonContactBean;
import com.fendatix.changan.dao.URLHelper;
import com.fendatix.changan.presenter.user.ReportAccidentPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.FileUtils;
import com.fendatix.changan.support.SomeNumberUtil;
import com.fendatix.changan.support.UploadHelper;
import com.fendatix.changan.ui.adapter.MorePhotoGridAdapter;
import com.fendatix.changan.view.user.ReportAccidentView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.changan.widget.FlowRadioGroup;
import com.fendatix.changan.widget.GridViewForScrollView;
import com.fendatix.common.netstate.NetworkUtils;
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

public class ReportAccidentActivity extends DkBaseActivity<ReportAccidentView, ReportAccidentPresenter> implements View.OnClickListener, ReportAccidentView {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;

    @Bind(R.id.rgCarAccidentSituation)
    FlowRadioGroup rgCarAccidentSituation;
    @Bind(R.id.linearForMoreCarAccident)
    LinearLayout linearForMoreCarAccident;
    @Bind(R.id.rgPersonContact)
    FlowRadioGroup rgPersonContact;

    @Bind(R.id.rgPersonWoundSituation)
    RadioGroup rgPersonWoundSituation;

    @Bind(R.id.etPersonWoundDescribe)
    EditText etPersonWoundDescribe;

    @Bind(R.id.noScrollGridView)
    GridViewForScrollView noScrollGridView;

    /**
     * Next key for a contact row. It is only ever incremented, so keys in map stay unique after
     * rows are deleted or the contact list is rebuilt.
     */
    private int rgChild = 1;
    /**
     * Stays 0 until the car-situation listener runs. Values 1 to 4 follow the four radio buttons,
     * and only 1 skips the contact checks in submitAccident.
     */
    private int accidentType = 0;
    /**
     * 0 means no casualty choice yet, which submitAccident rejects. The listener sets 1 for no one
     * hurt and 2 for someone hurt.
     */
    private int accidentCasualties = 0;

    private MorePhotoGridAdapter gridAdapter;
    /**
     * Local photo paths shown in the grid, followed by the marker entry. The same list object is
     * handed to the adapter and the picker and preview intents.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    private static final int REQUEST_CAMERA_CODE = 10;

    private static final int REQUEST_PREVIEW_CODE = 20;

    private static final int REQUEST_IDENTITY_IMG = 30;

    private String TAG = ReportAccidentActivity.class.getSimpleName();

    private long accidentOrderId;
    private long cstCar;
    private long objectId;
    private int accidentChannel;
    //图片上传请求地址
    private static String requestURL = URLHelper.IMG_SERVER;

    /**
     * Count of scene photos in the current submission. The runnable compares the number of
     * uploaded urls to it.
     */
    private int allPathNum = 0;
    /**
     * Comma-joined urls of uploaded scene photos. The listener builds it as ",u1,u2", and
     * submitAccident resets it for each submission.
     */
    private String pathUrls = "";

    /**
     * True while scene photos upload. The runnable clears it once, so the follow-up step starts
     * only once, and the listener then treats the next upload success as the responsibility photo.
     */
    private boolean hasNotUploade = true;
    private String blameUrl = "";
    /**
     * Contact rows keyed by their rgChild number as text. It is null for single-car reports and
     * recreated empty whenever a multi-car choice is made.
     */
    private Map<String,Object> map;
    @Bind(R.id.imgAddResponsibilityPhoto)
    ImageView imgAddResponsibilityPhoto;
    private ArrayList<String> blameList;
    /**
     * Local path of the responsibility photo. While it is empty, the report goes out without
     * identifyImages.
     */
    private String blamePath;

    /**
     * Built fresh by each submitAccident call and completed later by the runnable and the upload
     * listener before the presenter sends it.
     */
    private HashMap<String, Object> reportParams;

    /**
     * Builds the launch intent without objectId. initView then reads objectId back as 0, and
     * submitAccident leaves it out of the report.
     */
    public static Intent newIntent(long accidentOrderId, long accidentCarId, int accidentChannel) {
        Intent intent = new Intent(GlobalContext.getInstance(), ReportAccidentActivity.class);
        intent.putExtra("accidentOrderId", accidentOrderId);
        intent.putExtra("accidentCarId", accidentCarId);
        intent.putExtra("accidentChannel", accidentChannel);
        return intent;
    }

    public static Intent newIntent(long accidentOrderId, long accidentCarId, int accidentChannel, long objectId) {
        Intent intent = new Intent(GlobalContext.getInstance(), ReportAccidentActivity.class);
        intent.putExtra("accidentOrderId", accidentOrderId);
        intent.putExtra("accidentCarId", accidentCarId);
        intent.putExtra("accidentChannel", accidentChannel);
        intent.putExtra("objectId", objectId);
        return intent;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_accident;
    }

    @Override
    protected ReportAccidentPresenter createPresenter() {
        return new ReportAccidentPresenter();
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setTitle("事故上报");
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        initView();
        initPic();
    }

    private void initView() {
        // Extras missing from the intent read back as 0.
        accidentOrderId = getIntent().getLongExtra("accidentOrderId", 0);
        cstCar = getIntent().getLongExtra("accidentCarId", 0);
        accidentChannel = getIntent().getIntExtra("accidentChannel", 0);
        objectId = getIntent().getLongExtra("objectId", 0);

        // Each choice clears the contact rows. The multi-car choices start a fresh map with one
        // empty row and show the extra section, while single car drops the map and hides the
        // section.
        rgCarAccidentSituation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rbOneCarAccident:
                        accidentType = 1;
                        rgPersonContact.removeAllViews();
                        map = null;
                        linearForMoreCarAccident.setVisibility(View.GONE);
                        break;
                    case R.id.rbMyResponsibility:

                        accidentType = 2;
                        rgPersonContact.removeAllViews();
                        map = new HashMap<>();
                        addPersonContact();
                        linearForMoreCarAccident.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rbOtherResponsibility:

                        accidentType = 3;
                        rgPersonContact.removeAllViews();
                        map = new HashMap<>();
                        addPersonContact();

                        linearForMoreCarAccident.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rbBothResponsibility:
                        accidentType = 4;
                        rgPersonContact.removeAllViews();
                        map = new HashMap<>();
                        addPersonContact();
                        linearForMoreCarAccident.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });
        // The listener is attached before this toggle so selecting the first button runs its case
        // and sets the starting accidentType. Without that, accidentType would stay 0 and
        // submission would demand contacts.
        RadioButton rbOneCarAccident = (RadioButton) rgCarAccidentSituation.getChildAt(0);
        rbOneCarAccident.toggle();

        rgPersonWoundSituation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rbNOPersonWounded:
                        accidentCasualties = 1;
                        break;
                    case R.id.rbHasPersonWounded:
                        accidentCasualties = 2;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Inflates one contact row, tags its delete button with the current rgChild and records the
     * row in map under that key, then advances rgChild. map must already exist; the multi-car
     * choices create it. Delete reads the tag back to remove both the view and the map entry. For
     * example, after rows 1, 2 and 3 are added, deleting row 2 leaves keys "1" and "3".
     */
    private void addPersonContact() {

        View personContactView = LayoutInflater.from(ReportAccidentActivity.this).inflate(R.layout.layout_accident_person, rgPersonContact, false);
        final TextView tvDeleteThisPerson = (TextView) personContactView.findViewById(R.id.tvDeleteThisPerson);
        tvDeleteThisPerson.setTag(rgChild);

        map.put(rgChild+"",personContactView);

        rgPersonContact.addView(personContactView);

        tvDeleteThisPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rgPersonContact.removeView((View) map.get(tvDeleteThisPerson.getTag().toString()));
                map.remove(tvDeleteThisPerson.getTag().toString());
                System.out.println(map);
            }
        });
        rgChild++;
    }


    /**
     * initPic
     */
    private void initPic() {
        // Screen width in whole inches (pixels divided by dpi), raised to at least 6 columns. For
        // example, 1080 px at 480 dpi gives 2, so 6 columns are used.
        int Screen = getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().densityDpi;
        if (Screen < 6) Screen = 6;
        noScrollGridView.setNumColumns(Screen);
        noScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The marker cell opens the multi-select picker with the current paths
                // preselected, capped at 6. Any other cell opens the preview at that position.
                String imgs = (String) parent.getItemAtPosition(position);
                if ("000000".equals(imgs)) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(ReportAccidentActivity.this);
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(true); // 是否显示拍照
                    intent.setMaxTotal(6); // 最多选择照片数量
                    intent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
                    startActivityForResult(intent, REQUEST_CAMERA_CODE);
                } else {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(ReportAccidentActivity.this);
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths(imagePaths);
                    startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                }
            }
        });
        // The marker goes in before the adapter is built, so the grid starts with just the picker
        // cell.
        imagePaths.add("000000");
        gridAdapter = new MorePhotoGridAdapter(ReportAccidentActivity.this, imagePaths);
        noScrollGridView.setAdapter(gridAdapter);
    }

    /**
     * Replaces the contents of imagePaths with the returned paths, strips any marker from them and
     * appends exactly one at the end, then installs a new adapter. The passed list is changed in
     * place. For example, a picker result of [a, b] gives imagePaths [a, b, "000000"].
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
        gridAdapter = new MorePhotoGridAdapter(ReportAccidentActivity.this, imagePaths);
        noScrollGridView.setAdapter(gridAdapter);
        try {
            Log.e("--", new JSONArray(imagePaths).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 上传单个文件
     *
     * @param mPath 文件路径
     */
    protected void toUploadFile(String mPath) {
        // Decodes the photo at half width and height, writes it as a quality-50 JPEG under a
        // random UUID name in the storage directory, and uploads that copy as form field "file"
        // with the app parameter. The result arrives in MyOnUploadProcessListener. The shared
        // UploadHelper gets a new listener on every call.
        UploadHelper uploadUtil = UploadHelper.getInstance();
        uploadUtil.setOnUploadProcessListener(new MyOnUploadProcessListener()); //设置监听器监听上传状态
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
     * 保存一个bitmap为文件
     *
     * @param bmp  要保存bmp
     * @param path 保存的路径
     * @return true 保存成功    false  保存失败
     */
    static boolean saveBitmap2file(Bitmap bmp, String path) {
        // Returns false for a null bitmap or when the file cannot be opened; otherwise it returns
        // compress's result. The finally block closes the stream whatever compress does.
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

    /**
     * inSampleSize 2 keeps every second pixel in each direction, a quarter of the pixels. A gc is
     * requested before the decode allocates.
     */
    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    Handler handler = new Handler();
    /**
     * Polls once a second. It reposts itself first, so it keeps running until it is removed in
     * reportSuccess, onDestroy or after an upload failure.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                handler.postDelayed(this, 1000);
                if (!TextUtils.isEmpty(pathUrls)) {
                    // The leading comma is stripped before counting. For example, ",u1,u2,u3"
                    // becomes "u1,u2,u3", which splits into 3 urls and matches an allPathNum of 3.
                    if (pathUrls.startsWith(",")) {
                        pathUrls = pathUrls.substring(1);
                    }
                    String[] urls = pathUrls.split(",");
                    if (urls.length == allPathNum) {
                        // The flag makes this branch run once per submission even though polling
                        // goes on.
                        if (hasNotUploade) {
                            hasNotUploade = false;

                            reportParams.put("accidentImages", pathUrls);

                            // With no responsibility photo the report is sent now. Otherwise its
                            // upload starts here, and that upload's success callback sends the
                            // report.
                            if (TextUtils.isEmpty(blamePath)) {
                                closeModalLoading();
                                presenter.troubleReport(reportParams);
                                System.out.println("pathUrls:" + pathUrls);
                            } else {
                                toUploadFile(blamePath);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("exception...");
            }
        }
    };


    private void startSubmit() {
        // The first poll runs 10 seconds after the uploads are started.
        handler.postDelayed(runnable, 10000);
    }

    /**
     * 开始上报
     */
    private void submitAccident() {
        // Checks run in this order: fast-click guard, contacts for multi-car, casualty choice,
        // description, then at least one photo. Each failure shows a toast and stops the
        // submission. Only after all checks pass does it show loading and start the uploads.
        if (ViewUtils.isFastClick()) {
            toastS("请不要连续点击提交");
            return;
        }
        // Resetting the flag and url list before validation lets a retry after a failed upload
        // start clean.
        hasNotUploade = true;
        pathUrls = "";
        reportParams = new HashMap<>();
        reportParams.put("access_token", GlobalContext.getInstance().getDefaultToken());
        reportParams.put("accidentOrderId", accidentOrderId);
        reportParams.put("accidentCarId", cstCar);
        reportParams.put("accidentChannel", accidentChannel);
        reportParams.put("accidentType", accidentType);
        if (objectId > 0) {
            reportParams.put("objectId", objectId);
        }
        if (accidentType != 1) {
            // Every row needs a name and a mobile number that passes isMobileNO. The list is built
            // in HashMap iteration order, not display order.
            if (map == null || map.size() == 0) {
                toastS("请添加多车事故联系人信息");
                return;
            }
            if (map.size() >= 1) {
                ArrayList<AccidentPersonContactBean> accidentPersonList = new ArrayList<>();
                for (Map.Entry<String, Object> personContactTemp : map.entrySet()) {
                    final View personContactParent = (View) personContactTemp.getValue();
                    EditText etContactPersonName = (EditText) personContactParent.findViewById(R.id.etContactPersonName);
                    EditText etContactPersonPhone = (EditText) personContactParent.findViewById(R.id.etContactPersonPhone);
                    String name = etContactPersonName.getText().toString();
                    String mobile = etContactPersonPhone.getText().toString();
                    if (TextUtils.isEmpty(name)) {
                        toastS("请填写多车事故联系人信息");
                        return;
                    }
                    if (TextUtils.isEmpty(mobile)) {
                        toastS("请填写多车事故联系人信息");
                        return;
                    }
                    if (!SomeNumberUtil.isMobileNO(mobile)) {
                        toastS("联系人手机号填写有误");
                        return;
                    }
                    AccidentPersonContactBean contactBean = new AccidentPersonContactBean(name, mobile);
                    accidentPersonList.add(contactBean);
                    System.out.println("etContactPersonName:" + etContactPersonName.getText().toString() + "---etContactPersonPhone" + etContactPersonPhone.getText().toString());
                }
                reportParams.put("list", accidentPersonList);
            }
        }
        if (accidentCasualties == 0) {
            toastS("请选择人员伤亡情况");
        } else {
            reportParams.put("accidentCasualties", accidentCasualties);
            if (TextUtils.isEmpty(etPersonWoundDescribe.getText().toString().trim())) {
                toastS("请填写事故描述信息");
            } else {
                reportParams.put("accidentDecipt", etPersonWoundDescribe.getText().toString().trim());
                // Size 1 means only the marker is present.
                if (imagePaths.size() == 1) {
                    toastS("请添加事故现场照片");
                } else {
                    showModalLoading();
                    // The marker is left out of the count and the uploads. For example, [a, b,
                    // "000000"] gives allPathNum 2 and uploads a and b. Polling is scheduled
                    // before the uploads begin.
                    if (imagePaths.get(imagePaths.size() - 1).equals("000000")) {
                        allPathNum = imagePaths.size() - 1;
                        startSubmit();
                        for (int i = 0; i < imagePaths.size() - 1; i++) {
                            toUploadFile(imagePaths.get(i));
                        }
                    } else {
                        allPathNum = imagePaths.size();
                        startSubmit();
                        for (int i = 0; i < imagePaths.size(); i++) {
                            toUploadFile(imagePaths.get(i));
                        }
                    }
                }
            }
        }
    }


    @OnClick({R.id.btnSubmit, R.id.tvAddPersonContact, R.id.imgAddResponsibilityPhoto})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                submitAccident();
                break;

            case R.id.tvAddPersonContact:
                // Caps the contact rows at 6.
                if (rgPersonContact.getChildCount() < 6) {
                    addPersonContact();
                }
                break;
            case R.id.imgAddResponsibilityPhoto:
                // Single-photo picker for the responsibility photo, opened each time with an empty
                // preselection.
                PhotoPickerIntent intent = new PhotoPickerIntent(this);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true);
                intent.setMaxTotal(1);
                blameList = new ArrayList<>();
                intent.setSelectedPaths(blameList);
                startActivityForResult(intent, REQUEST_IDENTITY_IMG);
                break;
            default:
                break;
        }
    }


    @Override
    public void reportSuccess() {

        // Stops polling before the screen closes.
        handler.removeCallbacks(runnable);
        toastL("事故上报提交成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the runnable so it stops reposting itself once the activity is gone.
        handler.removeCallbacks(runnable);
    }


    /**
     * 获取图片地址
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and both photo-grid results go through loadAdpater.
        if (resultCode == RESULT_OK){
            switch (requestCode){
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
                case REQUEST_IDENTITY_IMG:
                    blameList = data.getStringArrayListExtra("select_result");
                    // Only the first path is used; the picker was capped at one photo.
                    blamePath = blameList.get(0);
                    Glide.with(this)
                            .load(blameList.get(0))
                            .placeholder(R.mipmap.icon_addpic)
                            .error(R.mipmap.icon_addpic)
                            .centerCrop()
                            .crossFade()
                            .into(imgAddResponsibilityPhoto);
                    break;
                default:
                    break;
            }
        }
    }



    //图片上传结果监听
    private class MyOnUploadProcessListener implements UploadHelper.OnUploadProcessListener {
        @Override
        public void onUploadDone(int responseCode, String message) {
            // Only responseCode 1 is treated as success. A failed upload stops the poll and closes
            // the loading, so the user can submit again.
            if (responseCode == 1) {
                Gson gson = new Gson();
                try {
                    message = new String(message.getBytes(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The response body is parsed as a JSON object, and its "url" field is read.
                Map<String, String> value = gson.fromJson(message, new TypeToken<Map<String, Object>>() {
                }.getType());

                // While scene photos upload, each url is appended. After the runnable clears the
                // flag, the next success is the responsibility photo, which adds identifyImages
                // and sends the report.
                if (hasNotUploade) {
                    pathUrls += "," + value.get("url");
                } else {
                    blameUrl = value.get("url");
                    reportParams.put("identifyImages", blameUrl);
                    closeModalLoading();
                    presenter.troubleReport(reportParams);
                    System.out.println("blameUrl:" + blameUrl);
                }
            } else {
                handler.removeCallbacks(runnable);
                closeModalLoading();
                // Connectivity decides which failure message is shown.
                if (!NetworkUtils.isConnectedByState(ReportAccidentActivity.this)) {
                    toastS(R.string.network_not);
                } else {
                    toastS("图片上传失败！请重试");
                }
            }
        }

        /**
         * Upload progress and size callbacks are ignored.
         */
        @Override
        public void onUploadProcess(int uploadSize) {

        }

        @Override
        public void initUpload(int fileSize) {

        }
    }


}
