/*
 * Shows one accident report, passed in as a Parcelable extra: channel and order id, type, contact
 * people, casualty flag, description, a grid of accident photos and the responsibility document
 * image. If the report has no document image yet, the title gets a save button and tapping the
 * image opens a photo picker limited to one photo. The picked path comes back through
 * onActivityResult into blameList. Save then shrinks that photo, writes it as a temporary JPEG and
 * uploads it through UploadHelper. On success the listener reads "url" from the JSON reply and
 * sends it, with the report id and token, to the presenter's updateIdentifyImage. The report field
 * is set in init and read again by the listener, so init must run before any upload.
 */
package com.fendatix.changan.ui.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.AccidentPersonContactBean;
import com.fendatix.changan.bean.CarReportTroubleBean;
import com.fendatix.changan.dao.URLHelper;
import com.fendatix.changan.presenter.user.MyAccidentDetailPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.FileUtils;
import com.fendatix.changan.support.UploadHelper;
import com.fendatix.changan.ui.adapter.MorePhotoGridAdapter;
import com.fendatix.changan.view.user.MyAccidentDetailView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.changan.widget.FlowRadioGroup;
import com.fendatix.changan.widget.GridViewForScrollView;
import com.fendatix.common.netstate.NetworkUtils;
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

/**
 * 我的事故--详情
 */
public class MyAccidentDetailActivity extends DkBaseActivity<MyAccidentDetailView, MyAccidentDetailPresenter> implements MyAccidentDetailView {

    /**
     * The annotated fields are filled from the layout by the matching view binder and set back to
     * null by its unbind.
     */
    @Bind(R.id.view_title)
    CustomTitleView mTitle;

    @Bind(R.id.tvAccidentChannelAndOrderId)
    TextView tvAccidentChannelAndOrderId;
    @Bind(R.id.tvAccidentTypeTxt)
    TextView tvAccidentTypeTxt;

    @Bind(R.id.tvForMorePersonContact)
    TextView tvForMorePersonContact;
    @Bind(R.id.rgPersonContactValue)
    FlowRadioGroup rgPersonContactValue;

    @Bind(R.id.tvHasHeartPerson)
    TextView tvHasHeartPerson;

    @Bind(R.id.tvAccidentDescribe)
    TextView tvAccidentDescribe;
    @Bind(R.id.noScrollGridView)
    GridViewForScrollView noScrollGridView;

    @Bind(R.id.imgAddResponsibilityPhotoPreview)
    ImageView imgAddResponsibilityPhotoPreview;
    @Bind(R.id.tvHasAddAccidentOrNo)
    TextView tvHasAddAccidentOrNo;

    /**
     * The report on display, read from the intent in init. initView, both picture methods and the
     * upload listener all dereference it, so the extra is required.
     */
    private CarReportTroubleBean carReportTroubleBean;

    /**
     * Request code for the read-only preview screens. onActivityResult has no case for it, so
     * results from a preview fall through to default and are ignored.
     */
    private static final int REQUEST_PREVIEW_CODE = 20;

    /**
     * Builds an explicit intent on the application context from GlobalContext. The extra key must
     * stay the same as the one init reads back.
     */
    public static Intent newIntent(CarReportTroubleBean carReportTroubleBean) {
        Intent intent = new Intent(GlobalContext.getInstance(), MyAccidentDetailActivity.class);
        intent.putExtra("carReportTroubleBean", carReportTroubleBean);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_accident_detail;
    }

    @Override
    protected MyAccidentDetailPresenter createPresenter() {
        return new MyAccidentDetailPresenter();
    }

    /**
     * Calls super before touching mTitle. It wires the back button to finish, then reads the
     * report and renders it; initView needs the report already assigned.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setTitle("事故详情");
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        carReportTroubleBean = getIntent().getParcelableExtra("carReportTroubleBean");
        initView();
    }

    /**
     * Codes 1, 2 and 3 each pick a channel label that ends in a space. Any other code leaves the
     * prefix empty, so only the order id shows. For example, channel 2 with order id 88 displays
     * the second label followed by 88.
     */
    private void initView() {
        String accidentChannelTxt = "";
        switch (carReportTroubleBean.getAccidentChannel()) {
            case 1:
                accidentChannelTxt = "即行 ";
                break;
            case 2:
                accidentChannelTxt = "试驾 ";
                break;
            case 3:
                accidentChannelTxt = "长短租 ";
                break;
            default:
                break;
        }
        tvAccidentChannelAndOrderId.setText(accidentChannelTxt + carReportTroubleBean.getOrderId());

        tvAccidentTypeTxt.setText(carReportTroubleBean.getAccidentTypeTxt());

        // A null or empty contact list hides the contact heading and adds no rows. Otherwise one
        // read-only row is inflated per contact.
        if (carReportTroubleBean.getList() == null || carReportTroubleBean.getList().size() <= 0) {
            tvForMorePersonContact.setVisibility(View.GONE);
        } else {
            tvForMorePersonContact.setVisibility(View.VISIBLE);
            for (int i = 0; i < carReportTroubleBean.getList().size(); i++) {
                AccidentPersonContactBean apcBean = carReportTroubleBean.getList().get(i);
                // The row is inflated against the group so its root layout params apply.
                // attachToRoot is false because addView below attaches it exactly once.
                View personContactView = LayoutInflater.from(this).inflate(R.layout.layout_accident_person_result, rgPersonContactValue, false);
                View viewFromSecondLine = personContactView.findViewById(R.id.viewFromSecondLine);
                EditText etContactPersonName = (EditText) personContactView.findViewById(R.id.etContactPersonName);
                EditText etContactPersonPhone = (EditText) personContactView.findViewById(R.id.etContactPersonPhone);
                // Only the first row hides its divider, so dividers appear between rows and never
                // above the first one.
                if (i == 0) {
                    viewFromSecondLine.setVisibility(View.GONE);
                }
                etContactPersonName.setText(apcBean.getName());
                etContactPersonPhone.setText(apcBean.getMobile());
                // The name and phone fields are made unfocusable and disabled, so the row only
                // shows the values and cannot be edited.
                etContactPersonName.setFocusable(false);
                etContactPersonName.setEnabled(false);
                etContactPersonPhone.setFocusable(false);
                etContactPersonPhone.setEnabled(false);
                rgPersonContactValue.addView(personContactView);
            }
        }

        // A casualties value of exactly 1 shows "无". Any other value, including 0, shows "有".
        tvHasHeartPerson.setText(carReportTroubleBean.getCasualties() == 1 ? "无" : "有");
        tvAccidentDescribe.setText(carReportTroubleBean.getAccidentDecipt());

        initAccidentPicture();
        initIdentifyPicture();
    }

    /**
     * Picks one of two modes from whether the report already has a document image URL. With a URL,
     * the image is shown and opens a single-image preview, and the hint is hidden. Without one,
     * the screen becomes an upload form with a save button, a picker on the image and the hint
     * visible.
     */
    private void initIdentifyPicture() {
        if (!TextUtils.isEmpty(carReportTroubleBean.getIdentifyImages())) {
            // The add-picture icon doubles as the placeholder while loading and as the fallback on
            // a load error.
            Glide.with(this)
                    .load(carReportTroubleBean.getIdentifyImages())
                    .placeholder(R.mipmap.icon_addpic)
                    .error(R.mipmap.icon_addpic)
                    .centerCrop()
                    .crossFade()
                    .into(imgAddResponsibilityPhotoPreview);
            imgAddResponsibilityPhotoPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> identifyImg = new ArrayList<String>();
                    identifyImg.add(carReportTroubleBean.getIdentifyImages());

                    //查看大图
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(MyAccidentDetailActivity.this);
                    intent.setCurrentItem(0);
                    intent.setPhotoPaths(identifyImg);
                    intent.hasDeleteButton(false);
                    startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                }
            });

            tvHasAddAccidentOrNo.setVisibility(View.GONE);
        } else {
            // Save uploads only the first picked path. If blameList is null, because the picker
            // was never opened, or empty, a toast asks the user to add the document instead.
            mTitle.setRightButton("保存", new CustomTitleView.OnRightButtonClickListener() {
                @Override
                public void onClick(View button) {
                    if (blameList != null && blameList.size() > 0) {
                        toUploadFile(blameList.get(0));
                    } else {
                        toastL("请添加责任认定书");
                    }
                }
            });
            imgAddResponsibilityPhotoPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //增加图片
                    PhotoPickerIntent intent = new PhotoPickerIntent(MyAccidentDetailActivity.this);
                    // MULTI mode combined with a maximum of 1 means the user can pick at most one
                    // photo, from the gallery or the camera.
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(true); // 是否显示拍照
                    intent.setMaxTotal(1); // 最多选择照片数量
                    // Each time the picker opens, a new empty list replaces the old one, so no
                    // earlier choice shows as selected. If the user then cancels, blameList stays
                    // empty and save shows the toast.
                    blameList = new ArrayList<>();
                    intent.setSelectedPaths(blameList); // 已选中的照片地址， 用于回显选中状态
                    startActivityForResult(intent, REQUEST_IDENTITY_IMG);
                }
            });

            tvHasAddAccidentOrNo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing when the report has no accident images.
     */
    private void initAccidentPicture() {
        if (!TextUtils.isEmpty(carReportTroubleBean.getAccidentImages())) {
            // The column count is the screen width in whole inches, widthPixels divided by
            // densityDpi, with a minimum of 6. For example, 1080 px at 480 dpi gives 2, which is
            // raised to 6.
            int screenH = getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().densityDpi;
            if (screenH < 6) {
                screenH = 6;
            }
            noScrollGridView.setNumColumns(screenH);
            final ArrayList<String> imgList = new ArrayList<>();

            // A string with no comma becomes a single entry; otherwise it is split on commas. For
            // example, "a.jpg,b.jpg" gives two grid items. String.split drops trailing empty
            // pieces but keeps empty pieces in the middle.
            if (carReportTroubleBean.getAccidentImages().indexOf(",") == -1) {
                imgList.add(carReportTroubleBean.getAccidentImages());
            } else {
                String img[] = carReportTroubleBean.getAccidentImages().split(",");
                for (String imgStr : img) {
                    imgList.add(imgStr);
                }
            }
            MorePhotoGridAdapter gridAdapter = new MorePhotoGridAdapter(this, imgList);
            noScrollGridView.setAdapter(gridAdapter);
            // A tap opens the preview on the tapped position within the full list, with deleting
            // turned off. imgList is final so the listener can capture it.
            noScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //查看大图
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(MyAccidentDetailActivity.this);
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths(imgList);
                    intent.hasDeleteButton(false);
                    startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                }
            });
        }
    }

    /**
     * android上传文件到服务器
     */
    protected void toUploadFile(String mPath) {
        // Registers this screen's listener on the shared UploadHelper instance before starting, so
        // the upload result reaches onUploadDone.
        UploadHelper uploadUtil = UploadHelper.getInstance();
        //设置监听器监听上传状态
        uploadUtil.setOnUploadProcessListener(new MyOnUploadProcessListener());
        String fileKey = "file";
        Map<String, String> params = new HashMap<>();
        // The only form parameter besides the file is "app", taken from GlobalContext. The file
        // goes under the field name "file".
        params.put("app", GlobalContext.getInstance().getUploadImgApp());
        //取出图片并缩小
        Bitmap bitmap = BitmapFactory.decodeFile(mPath, getBitmapOption(2));
        //保存缩小后的图片到指定路径
        String mUUID = UUID.randomUUID().toString();
        // A random UUID gives each save a new file name, so repeated uploads do not overwrite each
        // other's temporary files.
        String mTempPath = FileUtils.getStorageDirectory() + mUUID;
        saveBitmap2file(bitmap, mTempPath + ".jpg");
        //执行上传文件操作
        uploadUtil.uploadFile(mTempPath + ".jpg",
                fileKey, requestURL, params);
    }

    /**
     * Writes bmp as JPEG at quality 50 on the 0 to 100 scale. Returns the result of compress, or
     * false when the file cannot be opened, and the stream is closed whenever it was opened.
     */
    static boolean saveBitmap2file(Bitmap bmp, String path) {
        // A null bitmap, such as one from a path that could not be decoded, returns false before
        // any file is created.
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
        // compress writes straight into the open stream. The stream is then closed regardless of
        // the result, and a failure to close is only printed.
        boolean result = bmp.compress(format, quality, stream);
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * The decoder rounds inSampleSize down to a power of two, and 2 halves width and height.
     * System.gc only requests a collection before the large decode.
     */
    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    /**
     * Request code for the document picker. It has to differ from REQUEST_PREVIEW_CODE so
     * onActivityResult can tell picker results from preview results.
     */
    private static final int REQUEST_IDENTITY_IMG = 30;
    /**
     * Paths of the picked document photo. It is null until the picker is first opened, reset to
     * empty on each opening, and filled from the picker's result.
     */
    private ArrayList<String> blameList;//责任认定书

    /**
     * Acts only on RESULT_OK from the document picker. It takes the "select_result" path list and
     * shows its first entry in the preview image, the same path the save button later uploads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IDENTITY_IMG:
                    blameList = data.getStringArrayListExtra("select_result");
                    Glide.with(this)
                            .load(blameList.get(0))
                            .placeholder(R.mipmap.icon_addpic)
                            .error(R.mipmap.icon_addpic)
                            .centerCrop()
                            .crossFade()
                            .into(imgAddResponsibilityPhotoPreview);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Upload endpoint, read once from URLHelper and used for every call to toUploadFile.
     */
    private static String requestURL = URLHelper.IMG_SERVER;

    /**
     * Only the final callback does anything; the size and progress callbacks are left empty.
     */
    private class MyOnUploadProcessListener implements UploadHelper.OnUploadProcessListener {
        @Override
        public void initUpload(int fileSize) {
        }

        @Override
        public void onUploadProcess(int uploadSize) {
        }

        /**
         * This code treats a response code of 1 as success. The JSON body is parsed into a map,
         * its "url" becomes identifyImages, and that is sent with the token and the report id to
         * the presenter.
         */
        @Override
        public void onUploadDone(int responseCode, String message) {
            if (responseCode == 1) {
                Gson gson = new Gson();
                try {
                    // UTF-8 is a charset every Java platform supports, so this catch is not
                    // expected to run. If it did, message would stay as received.
                    message = new String(message.getBytes(), "utf-8");
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                Map<String, String> value = gson.fromJson(message, new TypeToken<Map<String, Object>>() {
                }.getType());

                HashMap<String, Object> params = new HashMap<>();
                params.put("access_token", GlobalContext.getInstance().getDefaultToken());
                params.put("id", carReportTroubleBean.getId());
                params.put("identifyImages", value.get("url"));
                presenter.updateIdentifyImage(params);
            } else {
                //判断，当网络断开时，走这儿
                if (!NetworkUtils.isConnectedByState(MyAccidentDetailActivity.this)) {
                    toastS(com.fendatix.changan.R.string.network_not);//展示断网提示
                } else {
                    toastS("图片上传失败！请重试");
                }
            }
        }
    }
}
