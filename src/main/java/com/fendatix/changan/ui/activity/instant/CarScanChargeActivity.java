/*
 * Lets the user start charging for an order either by scanning a QR code or by typing a terminal
 * code, then waits up to 90 seconds for the charge to take hold. Both entry paths build the same
 * request (token, orderId, plus either "uri" or "terminalId") and pass it to
 * presenter.startCharge. The presenter reports back through the CarScanChargeView callbacks:
 * success starts a countdown that polls getChargeInfo, and failure re-arms the scanner. The
 * chargeForScanMethod flag, the scanner's completion listener (removed and set again as modes and
 * requests change) and mSubscription are the state these handlers share.
 */
package com.fendatix.changan.ui.activity.instant;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.presenter.instant.CarScanChargePresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.DialogUtil;
import com.fendatix.changan.support.DrawSourceUtil;
import com.fendatix.changan.support.RxCountDown;
import com.fendatix.changan.view.instant.CarScanChargeView;
import com.fendatix.changan.widget.zxingscanner.OnScannerCompletionListener;
import com.fendatix.changan.widget.zxingscanner.ScannerView;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.TextParsedResult;
import com.google.zxing.client.result.URIParsedResult;

import java.util.HashMap;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;

public class CarScanChargeActivity extends DkBaseActivity<CarScanChargeView, CarScanChargePresenter> implements OnScannerCompletionListener, CarScanChargeView {

    private static final String TAG = "BasicScannerActivity";
    private LinearLayout linearForChargingTip;//充电提示

    /**
     * --------------- 以下为ZXING扫描相关
     **/
    private Result mLastResult;
    /**
     * Every handler here reaches the camera through this view: mode switches, the torch, lifecycle
     * pause and resume, and preview restarts.
     */
    private ScannerView mScannerView;//zxing 核心view
    private MaterialDialog mMaterialLoadingDialog;//加载框
    private MaterialDialog.Builder mMaterialBuild;
    /**
     * Passed to the scanner as its thumbnail setting when it is configured.
     */
    boolean showThumbnail = true;
    /**
     * Read once from the launching intent; 0 when the extra is absent, and sent with every start,
     * status and stop request.
     */
    private long orderId;//订单号
    private Subscription mSubscription;
    /**
     * True while the camera mode is active, false in code-entry mode; it gates both mode-switch
     * handlers and the scanner re-arm on a failed start.
     */
    boolean chargeForScanMethod = true;//默认为扫码充电

    /**
     * The caller must put orderId here, because initListener reads it under the same "orderId"
     * key.
     */
    public static Intent newIntent(long orderId) {
        Intent vote = new Intent(GlobalContext.getInstance(), CarScanChargeActivity.class);
        vote.putExtra("orderId", orderId);
        return vote;
    }

    protected int getLayoutId() {
        return R.layout.activity_car_charge;
    }

    protected CarScanChargePresenter createPresenter() {
        return new CarScanChargePresenter();
    }

    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initScannerView();
        initListener();
    }

    private void initScannerView() {
        mScannerView = (ScannerView) findViewById(R.id.scanner_view);
        linearForChargingTip = (LinearLayout) findViewById(R.id.linearForChargingTip);
        mScannerView.setMediaResId(R.raw.beep);
        mScannerView.setDrawText("", false);
        mScannerView.setDrawTextColor(Color.parseColor("#D9D9D9"));
        mScannerView.setScanMode("QR_CODE");
        mScannerView.isShowResThumbnail(showThumbnail);
        mScannerView.isScanFullScreen(true);
        mScannerView.isHideLaserFrame(false);
        mScannerView.setLaserLineResId(R.mipmap.icon_scan_line);
        mScannerView.setLaserFrameBoundColor(0xffD9D9D9);
        // The activity itself receives decoded results; this listener is later cleared and set
        // again to stop or resume scan handling.
        mScannerView.setOnScannerCompletionListener(this);
    }

    private void initListener() {
        // orderId is read here rather than in initScannerView, so it is set before any click or
        // scan can build a request.
        orderId = getIntent().getLongExtra("orderId", 0L);
        Button btnGoBack = (Button) findViewById(R.id.btnGoBack);
        TextView tvScan = (TextView) findViewById(R.id.tvScan);
        final TextView tvInputCode = (TextView) findViewById(R.id.tvInputCode);
        CheckBox cbOpenLight = (CheckBox) findViewById(R.id.cbOpenLight);
        final LinearLayout linearForInputCode = (LinearLayout) findViewById(R.id.linearForInputCode);
        final EditText etChargeCode = (EditText) findViewById(R.id.etChargeCode); //输入台号充电相关
        Button btnSure = (Button) findViewById(R.id.btnSure);
        btnGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvScan.setOnClickListener(new View.OnClickListener() {//扫码充电
            @Override
            public void onClick(View v) {
                if (!chargeForScanMethod) {
                    chargeForScanMethod = true;
                    // Puts back the viewfinder that the code-entry handler removed, so the scan
                    // overlay is drawn again.
                    mScannerView.addScanView(mScannerView.getmViewfinderView());//重新绘制扫码视图
                    linearForInputCode.setVisibility(View.GONE);
                    linearForChargingTip.setVisibility(View.VISIBLE);
                    tvScan.setTextColor(Color.parseColor("#FF26B7BC"));
                    DrawSourceUtil.setViewDraw(CarScanChargeActivity.this, tvScan, R.mipmap.icon_sweep_chose, 2);
                    tvInputCode.setTextColor(Color.parseColor("#FFD9D9D9"));
                    DrawSourceUtil.setViewDraw(CarScanChargeActivity.this, tvInputCode, R.mipmap.icon_coding_unchose, 2);
                    // Restores result delivery that was cleared on entering code-entry mode.
                    mScannerView.setOnScannerCompletionListener(CarScanChargeActivity.this);//重新设置监听
                }
            }
        });
        tvInputCode.setOnClickListener(new View.OnClickListener() {//台号充电
            @Override
            public void onClick(View v) {
                if (chargeForScanMethod) {
                    chargeForScanMethod = false;
                    // The viewfinder is taken off while the code field is shown and is added back
                    // by the tvScan handler.
                    mScannerView.removeScanView();
                    linearForInputCode.setVisibility(View.VISIBLE);
                    linearForChargingTip.setVisibility(View.GONE);
                    tvScan.setTextColor(Color.parseColor("#FFD9D9D9"));
                    DrawSourceUtil.setViewDraw(CarScanChargeActivity.this, tvScan, R.mipmap.icon_sweep_unchose, 2);
                    tvInputCode.setTextColor(Color.parseColor("#FF26B7BC"));
                    DrawSourceUtil.setViewDraw(CarScanChargeActivity.this, tvInputCode, R.mipmap.icon_coding_chose, 2);
                    // With no listener, camera frames cannot start a charge while the user is
                    // typing a terminal code.
                    mScannerView.setOnScannerCompletionListener(null);
                }
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input made only of spaces counts as empty, and the trimmed text is what gets
                // sent as terminalId.
                if (TextUtils.isEmpty(etChargeCode.getText().toString().trim())) {
                    Toast.makeText(CarScanChargeActivity.this, "请输入终端号", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    //台号开始充电
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("access_token", GlobalContext.getInstance().getDefaultToken());
                    map.put("orderId", orderId);
                    map.put("terminalId", etChargeCode.getText().toString().trim());// 输入的终端号
                    presenter.startCharge(map);
                }
            }
        });
        cbOpenLight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mScannerView.toggleLight(isChecked);
            }
        });
    }

    /**
     * 开始充电
     */
    @Override
    public void startChargeRequestSuccess() {
        // The dialog has to exist before the countdown starts, because onNext writes the remaining
        // seconds into mMaterialLoadingDialog.
        showLoadingDialog("正在自动检查充电状态 90秒");
        /** 90秒倒计时，每隔5S 查询充电状态 */
        mSubscription = RxCountDown.countDown(90).doOnSubscribe(new Action0() {
            @Override
            public void call() {
            }
        }).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                // Reaching completion means no status-1 result cancelled the countdown, so the
                // dialog is closed and stopCharge is sent; stopChargeSuccess then shows the
                // timeout message.
                closeLoadingDialog();
                stopSubscription();
                //倒计时完成执行停止充电
                HashMap<String, Object> params = new HashMap<>();
                params.put("access_token", GlobalContext.getInstance().getDefaultToken());
                params.put("orderId", orderId);
                presenter.stopCharge(params);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Integer aLong) {
                // Each tick rewrites the dialog text with the current value, so the user sees the
                // seconds change.
                mMaterialLoadingDialog.setContent("正在自动检查充电状态 " + aLong + "秒");
                // The status query only goes out on multiples of 5: a value of 85 gives 85 % 5 ==
                // 0 and sends a request, while 84 does not.
                if (aLong % 5 == 0) {//5秒调用一次充电状态
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("access_token", GlobalContext.getInstance().getDefaultToken());
                    params.put("orderId", orderId);
                    presenter.getChargeInfo(params);
                }
            }
        });
    }

    /**
     * 开启充电失败: in scan mode the scanner takes the next code.
     */
    @Override
    public void startChargeRequestFailed() {
        if (chargeForScanMethod) {
            mScannerView.setOnScannerCompletionListener(this);
            restartPreviewAfterDelay(0L);
        }
    }

    /**
     * 充电状态细信息
     *
     * @param commonResultBean
     */
    @Override
    public void rechargeInfoResult(CommonResultBean commonResultBean) {
        // A successful response with a status other than 1 changes nothing, so polling goes on
        // until status 1 arrives, a failure comes back, or the countdown ends.
        if (commonResultBean.getSuccess()) {
            if (!TextUtils.isEmpty(commonResultBean.getData().get("status").toString())) {
                // The status is parsed as a double and then truncated, so a value such as "1.0"
                // becomes 1 and counts as charging.
                int status = (int) Double.parseDouble(commonResultBean.getData().get("status").toString());
                if (status == 1) { //充电成功
                    closeLoadingDialog();
                    stopSubscription();
                    toastS("充电成功");
                    Intent data = new Intent();
                    // The caller gets RESULT_OK with isCharging set to true, and only on this
                    // path.
                    data.putExtra("isCharging", true);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        } else {
            // Any unsuccessful status response ends polling at once; a dialog appears only when
            // the response carries text.
            closeLoadingDialog();
            stopSubscription();
            if (!TextUtils.isEmpty(commonResultBean.getText())) {
                showStopScanDialog(commonResultBean.getText());
            }
        }
    }

    /**
     * 关闭充电
     */
    @Override
    public void stopChargeSuccess() {
        showStopScanDialog("充电超时，请重试");
    }

    /**
     * A one-button notice used both for the timeout after stopCharge and for a failed status
     * response; its button only dismisses the dialog.
     */
    private void showStopScanDialog(String failReson) {
        DialogUtil.createOneBtnMessageDialog(this, "提示", failReson, "我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dimissDialog();
            }
        });
    }

    private void showLoadingDialog(String msg) {
        // The builder and its progress and non-cancelable settings are made once, but each call
        // builds a new dialog carrying the new message.
        if (mMaterialBuild == null) {
            mMaterialBuild = new MaterialDialog.Builder(this);
            mMaterialBuild
                    .progress(true, 0)
                    .cancelable(false)
                    .progressIndeterminateStyle(false);
        }
        mMaterialBuild.content(msg);
        mMaterialLoadingDialog = mMaterialBuild.build();
        // Any exception thrown by show() is printed and not rethrown, so the charge flow keeps
        // going without a visible dialog.
        try {
            mMaterialLoadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeLoadingDialog() {
        if (mMaterialLoadingDialog != null && mMaterialLoadingDialog.isShowing()) {
            mMaterialLoadingDialog.dismiss();
        }
    }

    /**
     * 解绑Rx订阅
     */
    private void stopSubscription() {
        // It can be called more than once (on completion, status result and destroy); the
        // isUnsubscribed check makes the repeat calls do nothing.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    protected void onResume() {
        // The camera resumes and any held result is cleared before the superclass resume runs.
        mScannerView.onResume();
        resetStatusView();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mScannerView.onPause();
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // When a scan result is held, Back restarts the preview and consumes the key
                // instead of leaving the screen; otherwise the default handling applies.
                if (mLastResult != null) {
                    restartPreviewAfterDelay(0L);
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void restartPreviewAfterDelay(long delayMS) {
        mScannerView.restartPreviewAfterDelay(delayMS);
        // Clearing mLastResult after a restart means the next Back press leaves the screen rather
        // than restarting again.
        resetStatusView();
    }

    private void resetStatusView() {
        mLastResult = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The torch is switched off and the countdown cancelled, so no status or stop request is
        // sent after the screen is gone.
        mScannerView.toggleLight(false);//关闭照明灯
        stopSubscription();
    }

    /**
     * 处理zxing中的扫描结果
     *
     * @param rawResult
     * @param source
     * @param scanBitmap
     */
    @Override
    public void OnScannerCompletion(Result rawResult, ParsedResult source, Bitmap scanBitmap) {
        System.out.println("二维码扫描结果:" + rawResult);
        String scanTxt;
        // A null result shows a toast and closes the screen outright, without a retry.
        if (rawResult == null) {
            Toast.makeText(this, "未发现二维码", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // Cleared so later frames cannot start a second request for the same code. It is set
            // again when no charge was started, or when the tvScan handler switches back from
            // code entry.
            mScannerView.setOnScannerCompletionListener(null);
            Bundle bundle = new Bundle();
            ParsedResultType type = source.getType();
            // Only URI and TEXT results produce a code to send; any other type leaves scanTxt
            // empty and falls into the retry branch below.
            switch (type) {
                case URI:
                    URIParsedResult uri = (URIParsedResult) source;
                    Log.i(TAG, "uri: " + uri.getURI() + "--title:" + uri.getTitle());
                    Log.i(TAG, "ParsedResultType: " + type);
                    scanTxt = uri.getURI();
                    break;
                case TEXT:
                    TextParsedResult textParsedResult = (TextParsedResult) source;
                    bundle.putString("SCAN_RESULT", textParsedResult.getText());
                    scanTxt = textParsedResult.getText();
                    break;
                default:
                    toastS("您扫描的不是充电二维码");
                    scanTxt = "";
                    break;
            }
            // An empty result (including an empty URI or text) re-arms the scanner through
            // startChargeRequestFailed, since scan mode is active whenever this listener is set.
            if (TextUtils.isEmpty(scanTxt)) {
                toastS("没有扫描到结果，请重新扫描充电桩");
                startChargeRequestFailed();
            } else {
                //充电了扫描到的结果
                HashMap<String, Object> map = new HashMap<>();
                map.put("access_token", GlobalContext.getInstance().getDefaultToken());
                map.put("orderId", orderId);
                // The scanned string is sent under "uri" whichever of the two parsed types it came
                // from, while code entry sends "terminalId" instead.
                map.put("uri", scanTxt);// 扫描的值
                presenter.startCharge(map);
            }
        }
    }

}
