/*
 * Shows one long-rent order and lets the user pay, cancel, extend or report on it. A detail
 * request goes through the presenter with the order id from the intent. Its reply reaches setData,
 * and orderDetailResult fills the rows, rebuilds the amount due in needPayMoney and the request
 * map payParams, then calls payBtnTxt to choose between the pay and refund buttons. The take-visit
 * checkbox, the address-picker result and payBtnTxt share needPayMoney, payParams, takeCarAddress
 * and takeFeeHasAdd, and together count that fare at most once. A countdown drives the unpaid tip
 * and reloads when it ends; cancel, extension and event-bus results also reload.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CarNoBean;
import com.fendatix.changan.bean.LongRentInstalmentDetailBean;
import com.fendatix.changan.bean.LongRentOrderDetailBean;
import com.fendatix.changan.bean.MyMapBean;
import com.fendatix.changan.presenter.longshortrent.LongRentOrderDetailPresenter;
import com.fendatix.changan.rxapp.RxLceSwipeRefreshActivity;
import com.fendatix.changan.support.DialogUtil;
import com.fendatix.changan.support.DrawSourceUtil;
import com.fendatix.changan.support.RxCountDown;
import com.fendatix.changan.ui.activity.order.CarReportAndMyReportActivity;
import com.fendatix.changan.ui.activity.order.RouteMapEntryActivity;
import com.fendatix.changan.ui.activity.user.ReportAccidentActivity;
import com.fendatix.changan.ui.adapter.LongRentUseCarNumRecordAdapter;
import com.fendatix.changan.view.longshortrent.LongRentOrderDetailView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.utils.android.PublicIntentUtils;
import com.fendatix.common.utils.java.DateTimeUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;

/**
 * 长租详情
 */

public class LongRentOrderDetailActivity extends RxLceSwipeRefreshActivity<LongRentOrderDetailBean, LongRentOrderDetailView, LongRentOrderDetailPresenter>
        implements LongRentOrderDetailView, View.OnClickListener {
    /**
     * A String event equal to this value makes finishThisActivity reload the order without
     * pull-to-refresh. The activity stays open.
     */
    public static final String REFRESH_LONG_RENT_DETAIL_ACTIVITY = "finishLongRentOrderDetailActivity";
    @Bind(R.id.tvLongOrderTip)
    TextView tvLongOrderTip;
    @Bind(R.id.tvLongOrderId)
    TextView tvLongOrderId;
    @Bind(R.id.tvLongOrderStatus)
    TextView tvLongOrderStatus;
    @Bind(R.id.tvCarModel)
    TextView tvCarModel;
    @Bind(R.id.tvTakeLongRentStore)
    TextView tvTakeLongRentStore;
    @Bind(R.id.tvReturnLongRentStore)
    TextView tvReturnLongRentStore;
    @Bind(R.id.tvTakeLongRentStorePhone)
    TextView tvTakeLongRentStorePhone;
    @Bind(R.id.tvReturnLongRentStorePhone)
    TextView tvReturnLongRentStorePhone;
    @Bind(R.id.tvLongRentTakeTimeTxt)
    TextView tvLongRentTakeTimeTxt;
    @Bind(R.id.tvLongRentTakeTime)
    TextView tvLongRentTakeTime;
    @Bind(R.id.tvLongRentReturnTimeTxt)
    TextView tvLongRentReturnTimeTxt;
    @Bind(R.id.tvLongRentReturnTime)
    TextView tvLongRentReturnTime;
    @Bind(R.id.linearLongRentActualTakeTime)
    LinearLayout linearLongRentActualTakeTime;
    @Bind(R.id.tvLongRentActualTakeTime)
    TextView tvLongRentActualTakeTime;
    @Bind(R.id.linearLongRentActualReturnTime)
    LinearLayout linearLongRentActualReturnTime;
    @Bind(R.id.tvLongRentActualReturnTime)
    TextView tvLongRentActualReturnTime;
    @Bind(R.id.tvLongRentDays)
    TextView tvLongRentDays;
    //车牌号区域
    @Bind(R.id.linearCarNo)
    LinearLayout linearCarNo;
    @Bind(R.id.tvLongRentCarNo)
    TextView tvLongRentCarNo;
    //填报记录
    @Bind(R.id.linearForReport)
    LinearLayout linearForReport;
    @Bind(R.id.tvPaymentCycleType)
    TextView tvPaymentCycleType;
    @Bind(R.id.linearLongRentSendCarToHome)
    LinearLayout linearLongRentSendCarToHome;
    @Bind(R.id.tvLongRentSendCarToHomeMoney)
    TextView tvLongRentSendCarToHomeMoney;
    @Bind(R.id.tvLongRentSendCarToHomeAddress)
    TextView tvLongRentSendCarToHomeAddress;
    @Bind(R.id.linearLongRentGoHomeTakeCar)
    LinearLayout linearLongRentGoHomeTakeCar;
    @Bind(R.id.tvLongRentGoHomeTakeCarMoney)
    TextView tvLongRentGoHomeTakeCarMoney;
    @Bind(R.id.cbLongRentGoHomeTakeCar)
    CheckBox cbLongRentGoHomeTakeCar;
    @Bind(R.id.tvLongRentGoHomeTakeCarAddress)
    TextView tvLongRentGoHomeTakeCarAddress;
    //全部租金
    @Bind(R.id.tvLongOrderAllFee)
    TextView tvLongOrderAllFee;
    @Bind(R.id.tvGoPrePay)
    TextView tvGoPrePay;
    @Bind(R.id.linearNeedPay)
    LinearLayout linearNeedPay;
    @Bind(R.id.tvNeedPayTxt)
    TextView tvNeedPayTxt;
    @Bind(R.id.tvNeedPayMoney)
    TextView tvNeedPayMoney;
    @Bind(R.id.tvNeedPayTime)
    TextView tvNeedPayTime;
    @Bind(R.id.linearLongRentTimeOutFee)
    LinearLayout linearLongRentTimeOutFee;
    //超期费
    @Bind(R.id.tvLongRentTimeFeeFee)
    TextView tvLongRentTimeFeeFee;
    @Bind(R.id.linearLongRentLateFee)
    LinearLayout linearLongRentLateFee;
    //滞纳费
    @Bind(R.id.tvLongRentLateFee)
    TextView tvLongRentLateFee;
    @Bind(R.id.linearLongRentTakeVisitFee)
    LinearLayout linearLongRentTakeVisitFee;
    //接车费
    @Bind(R.id.tvLongRentTakeVisitFee)
    TextView tvLongRentTakeVisitFee;
    @Bind(R.id.linearLateFeeAndAll)
    LinearLayout linearLateFeeAndAll;
    @Bind(R.id.tvNeedPayAndLateFeeAll)
    TextView tvNeedPayAndLateFeeAll;
    //续租租金
    @Bind(R.id.linearLongRentContinue)
    LinearLayout linearLongRentContinue;
    @Bind(R.id.tvLongRentContinueFee)
    TextView tvLongRentContinueFee;
    @Bind(R.id.tvLongRentContinueTime)
    TextView tvLongRentContinueTime;
    //违章保证金
    @Bind(R.id.linearLongRentViolationDeposition)
    LinearLayout linearLongRentViolationDeposition;
    @Bind(R.id.tvLongRentViolationDeposition)
    TextView tvLongRentViolationDeposition;
    @Bind(R.id.linearLongRentNeedDifference)
    LinearLayout linearLongRentNeedDifference;
    @Bind(R.id.tvLongRentNeedDifference)
    TextView tvLongRentNeedDifference;
    //保证金余额可支付费用
    @Bind(R.id.tvDepositionCanPay)
    TextView tvDepositionCanPay;
    @Bind(R.id.btnSurePay)
    Button btnSurePay;
    @Bind(R.id.btnRefundDetail)
    Button btnRefundDetail;
    /**
     * Read from the intent extra in init, and 0 when the extra is absent. It is sent as orderId in
     * the detail, cancel and cancel-extension requests.
     */
    private long longRentOrderId;
    /**
     * The running amount due. orderDetailResult resets it to 0 and adds each charge. The
     * take-visit fare is added or removed as the checkbox and address change, and payBtnTxt rounds
     * the total to cents.
     */
    private double needPayMoney = 0;
    /**
     * The pickup address returned by the map picker. It is null when no address has been chosen or
     * after the user clears it.
     */
    private String takeCarAddress;
    /**
     * True once the take-visit fare is inside needPayMoney. Every add checks it, so repeated
     * payBtnTxt calls do not add the fare twice, and every remove checks it, so the fare is not
     * subtracted when it was never added.
     */
    private boolean takeFeeHasAdd = false;
    /**
     * The latest reply, kept so click handlers and the checkbox listener can read store
     * coordinates, fares and status after orderDetailResult returns.
     */
    private LongRentOrderDetailBean longRentOrderDetailBean;
    /**
     * The active countdown, replaced by startLoopTip. setTipTxt and onDestroy stop it.
     */
    private Subscription mSubscription;
    /**
     * Request codes that let onActivityResult tell the extension calendar apart from the address
     * picker.
     */
    private static final int CONTINUE_ORDER_REQUEST = 0x66;
    private static final int TAKE_CAR_ADDRESS_REQUEST = 0x65;
    /**
     * Parameters handed to the payment screens. It is built fresh in orderDetailResult and set to
     * null while a reload is pending.
     */
    HashMap<String, Object> payParams;

    /**
     * Receives every String event on the main thread. Empty strings and any value other than
     * REFRESH_LONG_RENT_DETAIL_ACTIVITY are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThisActivity(String resultStr) {
        if (TextUtils.isEmpty(resultStr))
            return;
        if (resultStr.equals(REFRESH_LONG_RENT_DETAIL_ACTIVITY)) {
            loadLongRentOrderDetail(false);
        }
    }

    /**
     * Builds the intent with the application context. The extra key must match the key that init
     * reads back.
     */
    public static Intent newIntent(long longRentOrderId) {
        Intent intent = new Intent(GlobalContext.getInstance(), LongRentOrderDetailActivity.class);
        intent.putExtra("longRentOrderId", longRentOrderId);
        return intent;
    }

    @Override
    public View getLceContentView() {
        // Inflated with a null parent, so inflation does not apply the root element's layout
        // attributes.
        return getLayoutInflater().inflate(R.layout.activity_long_rent_order_detail, null);
    }

    @Override
    public View getLceBottomView() {
        return getLayoutInflater().inflate(R.layout.layout_long_order_detail_bottom_view, null);
    }

    @Override
    protected LongRentOrderDetailPresenter createPresenter() {
        return new LongRentOrderDetailPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setTitle("订单详情");
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        longRentOrderId = getIntent().getLongExtra("longRentOrderId", 0);
        firstLoad();
    }

    private void loadLongRentOrderDetail(boolean pullToRefresh) {
        // Cleared first so that a pay click made while this request is pending cannot send amounts
        // from the previous reply. orderDetailResult creates a new map.
        payParams = null;
        HashMap<String, Object> map = new HashMap<>();
        map.put("access_token", GlobalContext.getInstance().getDefaultToken());
        map.put("orderId", longRentOrderId);
        presenter.getOrderDetail(map, pullToRefresh);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        loadLongRentOrderDetail(pullToRefresh);
    }

    @Override
    public void setData(LongRentOrderDetailBean data) {
        orderDetailResult(data);
    }

    public void orderDetailResult(LongRentOrderDetailBean longRentOrderDetailBean) {
        this.longRentOrderDetailBean = longRentOrderDetailBean;
        // Every charge block below adds to this total. Without the reset, a reload would count
        // each fee again; for example, a 300 instalment would become 600 after one refresh.
        needPayMoney = 0;
        // setTipTxt runs first so any earlier countdown is stopped before a new one may start.
        // initGoHomeTakeCar must run before the checkbox is unchecked further down, so that the
        // change goes through the current listener.
        setTipTxt();
        setRightTitleTxt();
        initGoHomeTakeCar();
        tvLongOrderId.setText("订单号:" + longRentOrderDetailBean.getOrderCode());
        tvLongOrderStatus.setText(longRentOrderDetailBean.getStatusTxt());
        tvCarModel.setText(longRentOrderDetailBean.getCscmName());
        tvTakeLongRentStore.setText(longRentOrderDetailBean.getTakeStoreName());
        tvReturnLongRentStore.setText(longRentOrderDetailBean.getReturnStoreName());
        tvTakeLongRentStorePhone.setText(longRentOrderDetailBean.getTakeStorePhone());
        tvReturnLongRentStorePhone.setText(longRentOrderDetailBean.getReturnStorePhone());

        // For rentals of up to 29 days, the main time rows switch their labels. Statuses 1 and 2
        // show planned times, statuses 3 and 4 show the actual take time with the planned return
        // time, and every other status shows both actual times.
        if (longRentOrderDetailBean.getRentDays() <= 29) {
            if (longRentOrderDetailBean.getOrderStatus() == 1 || longRentOrderDetailBean.getOrderStatus() == 2) {
                tvLongRentTakeTimeTxt.setText("预计取车时间");
                tvLongRentTakeTime.setText(longRentOrderDetailBean.getTakeTime());
                tvLongRentReturnTimeTxt.setText("预计还车时间");
                tvLongRentReturnTime.setText(longRentOrderDetailBean.getReturnTime());
            } else if (longRentOrderDetailBean.getOrderStatus() != 3 && longRentOrderDetailBean.getOrderStatus() != 4) {
                tvLongRentTakeTimeTxt.setText("实际取车时间");
                tvLongRentTakeTime.setText(longRentOrderDetailBean.getActualTakeTime() + "");
                tvLongRentReturnTimeTxt.setText("实际还车时间");
                tvLongRentReturnTime.setText(longRentOrderDetailBean.getActualReturnTime() + "");
            } else {
                tvLongRentTakeTimeTxt.setText("实际取车时间");
                tvLongRentTakeTime.setText(longRentOrderDetailBean.getActualTakeTime() + "");
                tvLongRentReturnTimeTxt.setText("预计还车时间");
                tvLongRentReturnTime.setText(longRentOrderDetailBean.getReturnTime());
            }
        } else {
            // For longer rentals, the main rows always show planned times, and the separate
            // actual-time rows are toggled. Statuses 3, 4 and 7 show the actual take row, and
            // other statuses after 2 show the actual return row. A row that a branch does not
            // touch keeps its earlier visibility.
            tvLongRentTakeTime.setText(longRentOrderDetailBean.getTakeTime());
            tvLongRentReturnTime.setText(longRentOrderDetailBean.getReturnTime());
            if (longRentOrderDetailBean.getOrderStatus() == 1 || longRentOrderDetailBean.getOrderStatus() == 2) {
                linearLongRentActualTakeTime.setVisibility(View.GONE);
                linearLongRentActualReturnTime.setVisibility(View.GONE);
            } else if (longRentOrderDetailBean.getOrderStatus() != 3 && longRentOrderDetailBean.getOrderStatus() != 4 && longRentOrderDetailBean.getOrderStatus() != 7) {
                linearLongRentActualReturnTime.setVisibility(View.VISIBLE);
                tvLongRentActualReturnTime.setText(longRentOrderDetailBean.getActualReturnTime() + "");
            } else {
                linearLongRentActualTakeTime.setVisibility(View.VISIBLE);
                tvLongRentActualTakeTime.setText(longRentOrderDetailBean.getActualTakeTime() + "");
            }
        }
        tvLongRentDays.setText(longRentOrderDetailBean.getRentDays() + "天");

        // Plates are shown for statuses 3 to 7. The last list entry is treated as the current car.
        // An arrow icon is drawn only when there are two or more entries, matching the size check
        // in onClick.
        if (longRentOrderDetailBean.getOrderStatus() == 3 || longRentOrderDetailBean.getOrderStatus() == 4 || longRentOrderDetailBean.getOrderStatus() == 5 || longRentOrderDetailBean.getOrderStatus() == 6 || longRentOrderDetailBean.getOrderStatus() == 7) {
            linearCarNo.setVisibility(View.VISIBLE);
            if (longRentOrderDetailBean.getCscCarNoList() != null && longRentOrderDetailBean.getCscCarNoList().size() >= 1) {
                tvLongRentCarNo.setText(longRentOrderDetailBean.getCscCarNoList().get(longRentOrderDetailBean.getCscCarNoList().size() - 1).getCscCarNo());
                if (longRentOrderDetailBean.getCscCarNoList().size() > 1) {
                    DrawSourceUtil.setViewDraw(this, tvLongRentCarNo, R.mipmap.icon_order_go_right, 3);
                }
            }
        } else {
            linearCarNo.setVisibility(View.GONE);
        }

        if (longRentOrderDetailBean.getOrderStatus() == 3) {
            linearForReport.setVisibility(View.VISIBLE);
        } else {
            linearForReport.setVisibility(View.GONE);
        }
        tvPaymentCycleType.setText(longRentOrderDetailBean.getPayCycleStr());
        // Each reply gets a new map with the token and orderId. Fee keys are added below only for
        // charges that apply to this reply.
        payParams = new HashMap<>();
        payParams.put("access_token", GlobalContext.getInstance().getDefaultToken());
        payParams.put("orderId", longRentOrderDetailBean.getOrderId());
        // An unpaid booking (status 1, pay status 0) counts each optional fee only when it is
        // positive. basicRisks is put into the map even when it is 0. For example, deductibleFare
        // 50, remoteReturnFare 0 and basicRisks 20 give 70 due, and the map has no
        // remoteReturnFare key.
        if (longRentOrderDetailBean.getOrderStatus() == 1 && longRentOrderDetailBean.getOrderPayStatus() == 0) {
            if (longRentOrderDetailBean.getDeductibleFare() > 0) {
                needPayMoney += longRentOrderDetailBean.getDeductibleFare();
                payParams.put("deductibleFare", longRentOrderDetailBean.getDeductibleFare());
            }
            if (longRentOrderDetailBean.getRemoteReturnFare() > 0) {
                needPayMoney += longRentOrderDetailBean.getRemoteReturnFare();
                payParams.put("remoteReturnFare", longRentOrderDetailBean.getRemoteReturnFare());
            }
            if (longRentOrderDetailBean.getLocalReturnFare() > 0) {
                needPayMoney += longRentOrderDetailBean.getLocalReturnFare();
                payParams.put("localReturnFare", longRentOrderDetailBean.getLocalReturnFare());
            }
            if (longRentOrderDetailBean.getBasicRisks() > 0) {
                needPayMoney += longRentOrderDetailBean.getBasicRisks();
            }
            payParams.put("basicRisks", longRentOrderDetailBean.getBasicRisks());
        }
        // Home delivery shows its row only while the order is in status 1, and its fare is counted
        // only if that booking is unpaid. When sendVisit is not 1, the row is left as it was.
        if (longRentOrderDetailBean.getSendVisit() == 1) {
            if (longRentOrderDetailBean.getOrderStatus() == 1) {
                if (longRentOrderDetailBean.getOrderPayStatus() == 0) {
                    needPayMoney += longRentOrderDetailBean.getHomeDeliveryFare();
                    payParams.put("homeDeliveryFare", longRentOrderDetailBean.getHomeDeliveryFare());
                }
                linearLongRentSendCarToHome.setVisibility(View.VISIBLE);
                tvLongRentSendCarToHomeMoney.setText("(" + longRentOrderDetailBean.getHomeDeliveryFare() + "元/次)");
                tvLongRentSendCarToHomeAddress.setText(longRentOrderDetailBean.getSendAddr());
            } else {
                linearLongRentSendCarToHome.setVisibility(View.GONE);
            }
        }
        // Hidden on every reply. payBtnTxt shows it again once the take-visit fare is actually
        // added.
        linearLongRentTakeVisitFee.setVisibility(View.GONE);

        if (longRentOrderDetailBean.getTakeVisit() == 0) {
            if (longRentOrderDetailBean.getOrderStatus() == 3) {
                if (longRentOrderDetailBean.getStoreTakeCar() == 1) {
                    // takeFeeHasAdd is cleared before unchecking. The check listener then sees no
                    // fare to subtract, and the freshly reset total stays correct.
                    if (cbLongRentGoHomeTakeCar.isChecked()) {
                        takeFeeHasAdd = false;
                        cbLongRentGoHomeTakeCar.setChecked(false);
                    }
                    // With payment cycle 1 the pickup option is offered straight away. Otherwise
                    // it is offered only after the last instalment is marked paid (detailPayStatus
                    // 1).
                    if (longRentOrderDetailBean.getPaymentCycleType() == 1) {
                        linearLongRentGoHomeTakeCar.setVisibility(View.VISIBLE);
                        tvLongRentGoHomeTakeCarMoney.setText("(" + longRentOrderDetailBean.getTakeVisitFare() + "元/次)");
                        tvLongRentGoHomeTakeCarAddress.setVisibility(View.GONE);
                    } else {
                        if (longRentOrderDetailBean.getInstalmentList() != null && longRentOrderDetailBean.getInstalmentList().get(longRentOrderDetailBean.getInstalmentList().size() - 1).getDetailPayStatus() == 1) {
                            linearLongRentGoHomeTakeCar.setVisibility(View.VISIBLE);
                            tvLongRentGoHomeTakeCarMoney.setText("(" + longRentOrderDetailBean.getTakeVisitFare() + "元/次)");
                            tvLongRentGoHomeTakeCarAddress.setVisibility(View.GONE);
                        }
                    }
                } else {
                    linearLongRentGoHomeTakeCar.setVisibility(View.GONE);
                }
            }
        } else {
            // A non-zero takeVisit means a pickup address is already on the order. That address is
            // shown fixed and the checkbox is hidden.
            linearLongRentGoHomeTakeCar.setVisibility(View.VISIBLE);
            tvLongRentGoHomeTakeCarMoney.setText("(" + longRentOrderDetailBean.getTakeVisitFare() + "元/次)");
            cbLongRentGoHomeTakeCar.setVisibility(View.GONE);
            tvLongRentGoHomeTakeCarAddress.setVisibility(View.VISIBLE);
            tvLongRentGoHomeTakeCarAddress.setText(longRentOrderDetailBean.getTakeAddr());
        }
        tvLongOrderAllFee.setText(longRentOrderDetailBean.getTotalAmount() + "元");

        if (longRentOrderDetailBean.getNeedPayInstalment() != null) {
            // The prepay link shows only between the first and the last payment: once the first
            // instalment is paid and while the last is still unpaid.
            if (longRentOrderDetailBean.getInstalmentList().get(0).getDetailPayStatus() == 0 || longRentOrderDetailBean.getInstalmentList().get(longRentOrderDetailBean.getInstalmentList().size() - 1).getDetailPayStatus() == 1) {
                tvGoPrePay.setVisibility(View.GONE);
            } else {
                tvGoPrePay.setVisibility(View.VISIBLE);
            }
            linearNeedPay.setVisibility(View.VISIBLE);
            // The due instalment's amount is counted. The deposit joins the map only while the
            // first instalment is unpaid, and it is never added to needPayMoney; payBtnTxt handles
            // the deposit separately.
            needPayMoney += longRentOrderDetailBean.getNeedPayInstalment().getDetailAmount();
            payParams.put("instalmentFare", longRentOrderDetailBean.getNeedPayInstalment().getDetailAmount());
            tvNeedPayTxt.setText("第" + longRentOrderDetailBean.getNeedPayInstalment().getInstalmentStage() + "期应付租金");
            tvNeedPayMoney.setText(longRentOrderDetailBean.getNeedPayInstalment().getDetailAmount() + "元");
            tvNeedPayTime.setText(longRentOrderDetailBean.getNeedPayInstalment().getInstalmentStartTime() + "～" + longRentOrderDetailBean.getNeedPayInstalment().getInstalmentEndTime());
            if (longRentOrderDetailBean.getInstalmentList().get(0).getDetailPayStatus() == 0)
                payParams.put("deposit", longRentOrderDetailBean.getDeposit());
        } else {
            tvGoPrePay.setVisibility(View.GONE);
            linearNeedPay.setVisibility(View.GONE);
            // Without a due instalment, only an unpaid booking adds the rent fare, and it also
            // puts the deposit into the map.
            if (longRentOrderDetailBean.getOrderStatus() == 1 && longRentOrderDetailBean.getOrderPayStatus() == 0) {
                needPayMoney += longRentOrderDetailBean.getCarRentFare();
                payParams.put("carRentFare", longRentOrderDetailBean.getCarRentFare());
                payParams.put("deposit", longRentOrderDetailBean.getDeposit());
            }
        }
        // Each following charge that is positive is added to the total, sent as its own key and
        // given a visible row; a charge of zero or less hides its row. The extension period runs
        // from the current return time to the extension time.
        if (longRentOrderDetailBean.getContinueFee() > 0) {
            linearLongRentContinue.setVisibility(View.VISIBLE);
            needPayMoney += longRentOrderDetailBean.getContinueFee();
            payParams.put("continueFee", longRentOrderDetailBean.getContinueFee());
            tvLongRentContinueFee.setText(longRentOrderDetailBean.getContinueFee() + "元");
            tvLongRentContinueTime.setText(longRentOrderDetailBean.getReturnTime() + "～" + longRentOrderDetailBean.getContinueTime());
        } else {
            linearLongRentContinue.setVisibility(View.GONE);
        }
        if (longRentOrderDetailBean.getRentSupplyFare() > 0) {
            needPayMoney += longRentOrderDetailBean.getRentSupplyFare();
            payParams.put("rentSupplyFare", longRentOrderDetailBean.getRentSupplyFare());
            tvLongRentNeedDifference.setText(longRentOrderDetailBean.getRentSupplyFare() + "元");
            linearLongRentNeedDifference.setVisibility(View.VISIBLE);
        } else {
            linearLongRentNeedDifference.setVisibility(View.GONE);
        }
        if (longRentOrderDetailBean.getTimeoutFee() > 0) {
            linearLongRentTimeOutFee.setVisibility(View.VISIBLE);
            needPayMoney += longRentOrderDetailBean.getTimeoutFee();
            payParams.put("timeoutFee", longRentOrderDetailBean.getTimeoutFee());
            tvLongRentTimeFeeFee.setText(longRentOrderDetailBean.getTimeoutFee() + "元");
        } else {
            linearLongRentTimeOutFee.setVisibility(View.GONE);
        }
        if (longRentOrderDetailBean.getLateFee() > 0) {
            linearLongRentLateFee.setVisibility(View.VISIBLE);
            needPayMoney += longRentOrderDetailBean.getLateFee();
            payParams.put("lateFee", longRentOrderDetailBean.getLateFee());
            tvLongRentLateFee.setText(longRentOrderDetailBean.getLateFee() + "元");
        } else {
            linearLongRentLateFee.setVisibility(View.GONE);
        }
        if (longRentOrderDetailBean.getViolationDeposition() > 0) {
            needPayMoney += longRentOrderDetailBean.getViolationDeposition();
            payParams.put("violationDeposition", longRentOrderDetailBean.getViolationDeposition());
            tvLongRentViolationDeposition.setText(longRentOrderDetailBean.getViolationDeposition() + "元");
            linearLongRentViolationDeposition.setVisibility(View.VISIBLE);
        } else {
            linearLongRentViolationDeposition.setVisibility(View.GONE);
        }
        // The combined total row appears only when both the overdue fee and the late fee are
        // positive. payBtnTxt still writes its text in every case.
        if (longRentOrderDetailBean.getTimeoutFee() > 0 && longRentOrderDetailBean.getLateFee() > 0) {
            linearLateFeeAndAll.setVisibility(View.VISIBLE);
        } else {
            linearLateFeeAndAll.setVisibility(View.GONE);
        }
        // Called last because it reads the finished needPayMoney and payParams.
        payBtnTxt();
    }

    private void payBtnTxt() {
        // A reload clears the pay map until its reply comes, and that reply calls this again.
        if (payParams == null) {
            return;
        }
        // Statuses 8 and 9 show only the refund button. The total and the pay map are left
        // unchanged.
        if (longRentOrderDetailBean.getOrderStatus() == 8 || longRentOrderDetailBean.getOrderStatus() == 9) {
            btnRefundDetail.setVisibility(View.VISIBLE);
            btnSurePay.setVisibility(View.GONE);
        } else {
            btnRefundDetail.setVisibility(View.GONE);
            // The take-visit fare is added only when the box is checked, an address has been
            // chosen and the fare is not already counted. For example, 200 due with a fare of 30
            // becomes 230, and later calls do not add the 30 again.
            if (cbLongRentGoHomeTakeCar.isChecked() && !TextUtils.isEmpty(takeCarAddress) && !takeFeeHasAdd) {
                takeFeeHasAdd = true;
                needPayMoney += longRentOrderDetailBean.getTakeVisitFare();
                needPayMoney = Double.parseDouble(String.format(Locale.US, getResources().getString(R.string.order_money_only_double), Math.round(needPayMoney * 100) * 0.01));
                linearLongRentTakeVisitFee.setVisibility(View.VISIBLE);
                tvLongRentTakeVisitFee.setText(longRentOrderDetailBean.getTakeVisitFare() + "元");
                tvNeedPayAndLateFeeAll.setText(needPayMoney + "元");
                payParams.put("takeAddr", takeCarAddress);
                payParams.put("takeVisitFare", longRentOrderDetailBean.getTakeVisitFare());
            } else {
                // When the fare does not apply, any address and fare left from an earlier choice
                // are removed so the payment request does not carry them.
                if (payParams.containsKey("takeAddr")) {
                    payParams.remove("takeAddr");
                }
                if (payParams.containsKey("takeVisitFare")) {
                    payParams.remove("takeVisitFare");
                }

            }
            // Math.round(x*100)*0.01 rounds to cents; 123.456 becomes 12346 and then about 123.46.
            // Formatting with Locale.US keeps '.' as the decimal separator, so parseDouble accepts
            // the result.
            needPayMoney = Double.parseDouble(String.format(Locale.US, getResources().getString(R.string.order_money_only_double), Math.round(needPayMoney * 100) * 0.01));
            tvNeedPayAndLateFeeAll.setText(needPayMoney + "元");
            payParams.put("totalAmount", needPayMoney);
            btnSurePay.setText("支付费用");
            // The deposit screen is used for an unpaid status-1 order whose deposit is unpaid and
            // positive and whose available balance is too small. For example, deposit 3000 with
            // 1000 available goes to the deposit screen.
            if (longRentOrderDetailBean.getOrderStatus() == 1 && longRentOrderDetailBean.getOrderPayStatus() == 0 && longRentOrderDetailBean.getDepositStatus() == 0 && longRentOrderDetailBean.getDeposit() > 0
                    && longRentOrderDetailBean.getDepositAvailable() < longRentOrderDetailBean.getDeposit()) {
                btnSurePay.setVisibility(View.VISIBLE);
                // This replaces the listener the binder installed. From now on, clicks on the
                // button no longer reach onClick.
                btnSurePay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (payParams == null) { // a reload has not been answered yet
                            return;
                        }
                        startActivity(LongRentPayDepositionActivity.newIntent(longRentOrderDetailBean.getDeposit(), longRentOrderDetailBean.getDepositAvailable(), longRentOrderId, new MyMapBean(payParams), longRentOrderDetailBean.getRentDays()));
                    }
                });
            } else {
                // When the balance covers the deposit, a note shows both amounts, and the button
                // below depends only on the remaining total.
                if (longRentOrderDetailBean.getOrderStatus() == 1 && longRentOrderDetailBean.getDepositStatus() == 0 && longRentOrderDetailBean.getDeposit() > 0
                        && longRentOrderDetailBean.getDepositAvailable() >= longRentOrderDetailBean.getDeposit()) {
                    tvDepositionCanPay.setText("保证金余额" + longRentOrderDetailBean.getDepositAvailable() + "元，已抵扣" + longRentOrderDetailBean.getDeposit() + "元");
                    tvDepositionCanPay.setVisibility(View.VISIBLE);
                } else {
                    tvDepositionCanPay.setVisibility(View.GONE);
                }
                // The button appears only when something positive is due. A violation-deposit key
                // in the map picks the pay screen variant that is passed true.
                if (needPayMoney > 0) {
                    btnSurePay.setVisibility(View.VISIBLE);
                    btnSurePay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (payParams == null) { // a reload has not been answered yet
                                return;
                            }
                            if (payParams.containsKey("violationDeposition")) {
                                startActivity(LongRentPayActivity.newIntent(new MyMapBean(payParams), true));
                            } else {
                                startActivity(LongRentPayActivity.newIntent(new MyMapBean(payParams)));
                            }
                        }
                    });
                } else {
                    btnSurePay.setVisibility(View.GONE);
                }
            }
        }
    }

    private void setRightTitleTxt() {
        // Hidden first so a button from the previous reply does not stay when this reply qualifies
        // for none.
        mTitle.hiddenRightButton();
        // Cancelling is offered while the order is in status 1 and its deposit is unpaid. Choosing
        // "是" sends the cancel request, and cancelLongRentOrderResult reloads the order.
        if (longRentOrderDetailBean.getOrderStatus() == 1 && longRentOrderDetailBean.getDepositStatus() == 0) {
            mTitle.setRightButton("取消订单", new CustomTitleView.OnRightButtonClickListener() {
                @Override
                public void onClick(View button) {
                    DialogUtil.createTwoButtonMessageDialog(LongRentOrderDetailActivity.this, "", "确定需要取消该订单吗？", "否", "是",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtil.dimissDialog();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("access_token", GlobalContext.getInstance().getDefaultToken());
                                    map.put("orderId", longRentOrderId);
                                    presenter.cancelLongRentOrder(map);
                                    DialogUtil.dimissDialog();
                                }
                            });
                }
            });
        }
        // An in-use order (status 3) shorter than 29 days with a positive extension fee can cancel
        // that extension. Statuses 1 and 3 exclude each other, so this never replaces the
        // cancel-order button.
        if (longRentOrderDetailBean.getOrderStatus() == 3 && longRentOrderDetailBean.getRentDays() < 29 && longRentOrderDetailBean.getContinueFee() > 0) {
            mTitle.setRightButton("取消续租", new CustomTitleView.OnRightButtonClickListener() {
                @Override
                public void onClick(View button) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("access_token", GlobalContext.getInstance().getDefaultToken());
                    params.put("orderId", longRentOrderId);
                    presenter.cancelContinueOrder(params);
                }
            });
        } else {
            // The return time is parsed with the device's default locale. A parse failure leaves
            // date null, so no extension button is shown.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = longRentOrderDetailBean.getReturnTime();
            Date date = null;
            // Parsed only for an order in use, so an order without a return time still shows.
            if (longRentOrderDetailBean.getOrderStatus() == 3) {
                try {
                    date = format.parse(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // An extension is offered only while the planned return time is still ahead, the
            // rental is shorter than 29 days and no overdue fee exists. For status 1, date stays
            // null, so the cancel-order button above remains.
            if (date != null && longRentOrderDetailBean.getRentDays() < 29 && date.getTime() > System.currentTimeMillis() && longRentOrderDetailBean.getTimeoutFee() == 0) {
                mTitle.setRightButton("续租", new CustomTitleView.OnRightButtonClickListener() {
                    @Override
                    public void onClick(View button) {
                        // Requests prices for the take store and car model from now on.
                        // dailyPriceResult then opens the date picker, and a RESULT_OK from it
                        // reloads the order.
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("cityId", longRentOrderDetailBean.getTakeCity());
                        params.put("storeId", longRentOrderDetailBean.getTakeStore());
                        params.put("modelId", longRentOrderDetailBean.getModelsId());
                        params.put("today", DateTimeUtils.formatDate(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss"));
                        params.put("accountType", 1);
                        presenter.getDailyPrice(params);
                    }
                });
            }
        }
    }

    private void setTipTxt() {
        // Stopped before anything else, so two countdowns never write the tip and a paid order
        // stops counting down.
        stopSubscription();
        String tipStr = "";
        if (longRentOrderDetailBean.getRentDays() <= 29) {
            // For statuses 1 and 3, several messages may apply and each later assignment overrides
            // the earlier one. For status 3, an overdue fee beats a pending extension.
            switch (longRentOrderDetailBean.getOrderStatus()) {
                case 1:
                    if (longRentOrderDetailBean.getOrderPayStatus() == 0) {
                        // An unpaid booking shows the countdown instead of a fixed text. The early
                        // return leaves the tip's visibility to startLoopTip.
                        startLoopTip();
                        return;
                    } else {
                        tipStr = "您已支付全部费用，请准时前往门店取车";
                    }
                    break;
                case 3:
                    tipStr = "您已成功取车，请准时还车";
                    if (longRentOrderDetailBean.getContinueFee() > 0) {
                        tipStr = "您已提交续租申请，请在原还车时间前支付";
                    }
                    if (longRentOrderDetailBean.getTimeoutFee() > 0) {
                        tipStr = "您已产生超期租金，请尽快支付并还车";
                    }
                    break;
                case 5:
                    if (longRentOrderDetailBean.getViolationDeposition() > 0) {
                        tipStr = "您已还车成功，请支付违章押金";
                    }
                    break;
                default:
                    break;
            }
        } else {
            switch (longRentOrderDetailBean.getOrderStatus()) {
                case 1:
                    if (longRentOrderDetailBean.getPaymentCycleType() == 1) {
                        if (longRentOrderDetailBean.getOrderPayStatus() == 0) {
                            startLoopTip();
                            return;
                        } else {
                            tipStr = "您已支付费用，请准时前往门店取车";
                        }
                    } else {
                        if (longRentOrderDetailBean.getOrderPayStatus() == 0) {
                            startLoopTip();
                            return;
                        } else {
                            tipStr = "您已支付第1期费用，请准时前往门店取车";
                        }
                    }
                    break;
                case 3:
                    // Priority runs from lowest to highest: instalment reminder or the all-paid
                    // text, then late fee, overdue fee, and the early-return difference. For
                    // example, a late fee of 10 and an overdue fee of 5 together show the overdue
                    // message.
                    tipStr = getLongRentPayCycleTipTxt();
                    if (TextUtils.isEmpty(getLongRentPayCycleTipTxt())) {
                        tipStr = "您已支付全部费用，请准时还车";
                    }
                    if (longRentOrderDetailBean.getLateFee() > 0) {
                        tipStr = "您已产生滞纳金，请尽快支付";
                    }
                    if (longRentOrderDetailBean.getTimeoutFee() > 0) {
                        tipStr = "您已产生超期租金，请尽快支付并还车";
                    }
                    if (longRentOrderDetailBean.getRentSupplyFare() > 0) {
                        tipStr = "因您提前还车，请补租金差价";
                    }
                    break;
                default:
                    break;
            }
        }
        // An empty tip hides the bar; this covers any status that has no case above.
        if (TextUtils.isEmpty(tipStr)) {
            tvLongOrderTip.setVisibility(View.GONE);
        } else {
            tvLongOrderTip.setVisibility(View.VISIBLE);
            tvLongOrderTip.setText(tipStr);
        }
    }

    private void startLoopTip() {
        // Seconds left until the order's delay time, which is read as epoch milliseconds; a
        // deadline 90,000 ms ahead gives 90. If the deadline has passed, the tip is hidden and no
        // reload is started.
        int cutDownTime = (int) ((longRentOrderDetailBean.getDelayTime() - System.currentTimeMillis()) / 1000);
        if (cutDownTime <= 0) {
            tvLongOrderTip.setVisibility(View.GONE);
        } else {
            mSubscription = RxCountDown.countDown(cutDownTime).doOnSubscribe(new Action0() {
                @Override
                public void call() {

                }
            }).subscribe(new Subscriber<Integer>() {
                @Override
                public void onCompleted() {

                    // When the countdown ends, the order is reloaded so the screen shows its state
                    // after the deadline.
                    tvLongOrderTip.setVisibility(View.GONE);
                    loadLongRentOrderDetail(false);
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Integer integer) {
                    // Each emitted value is split as seconds. For example, 125 gives minute 2 and
                    // second 5, shown as 02:05 inside the coloured span.
                    int minute = integer / 60;
                    int second = integer % 60;
                    String tipHtml = "请在" + "<font color='#935D05'>" + new DecimalFormat("00").format(minute) + ":" + new DecimalFormat("00").format(second) + "</font>" + "内支付，超时将自动取消订单";
                    tvLongOrderTip.setText(Html.fromHtml(tipHtml));
                    tvLongOrderTip.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void stopSubscription() {
        // Unsubscribes only when a countdown exists and is still running. Repeated calls therefore
        // do nothing.
        if (mSubscription != null && !mSubscription.isUnsubscribed())
            mSubscription.unsubscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so a later tick or completion cannot update views or reload after
        // the screen is destroyed.
        stopSubscription();
    }

    private String getLongRentPayCycleTipTxt() {
        String txt = "";
        // A null list or a single entry means one payment, so there is no reminder. Otherwise the
        // first unpaid entry in list order is named; if none is unpaid, the empty result makes
        // setTipTxt fall back to the all-paid text.
        if (longRentOrderDetailBean.getInstalmentList() == null || longRentOrderDetailBean.getInstalmentList().size() <= 1)
            return txt;
        for (int i = 0; i < longRentOrderDetailBean.getInstalmentList().size(); i++) {
            if (longRentOrderDetailBean.getInstalmentList().get(i).getDetailPayStatus() == 0) {
                txt = "第" + longRentOrderDetailBean.getInstalmentList().get(i).getInstalmentStage() + "期费用请在" +
                        longRentOrderDetailBean.getInstalmentList().get(i).getInstalmentStartTime() + "前支付，逾期将产生滞纳金";
                break;
            }
        }
        return txt;
    }

    private void initGoHomeTakeCar() {
        // Checking the box only opens the map picker, limited to the return store's fence and
        // centred on its coordinates. The fare is added later, in payBtnTxt, once onActivityResult
        // supplies an address.
        cbLongRentGoHomeTakeCar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    startActivityForResult(SelectAddressFromMapInLimitingActivity.newIntent(2, (ArrayList) longRentOrderDetailBean.getReturnStoreElectricFence(), longRentOrderDetailBean.getReturnStoreLat(), longRentOrderDetailBean.getReturnStoreLon()), TAKE_CAR_ADDRESS_REQUEST);
                } else {
                    // Unchecking removes the fare only if it was counted. The address is cleared
                    // so payBtnTxt also drops the take keys from the map.
                    if (takeFeeHasAdd) {
                        tvLongRentGoHomeTakeCarAddress.setVisibility(View.GONE);
                        takeCarAddress = null;
                        takeFeeHasAdd = false;
                        needPayMoney = needPayMoney - longRentOrderDetailBean.getTakeVisitFare();
                        linearLongRentTakeVisitFee.setVisibility(View.GONE);
                        tvNeedPayAndLateFeeAll.setText(needPayMoney + "元");
                        payBtnTxt();
                    }
                }
            }
        });
        tvLongRentGoHomeTakeCarAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the shown address first removes the counted fare and address, then
                // reopens the picker. The new result adds the fare back once.
                if (takeFeeHasAdd) {
                    tvLongRentGoHomeTakeCarAddress.setVisibility(View.GONE);
                    takeCarAddress = null;
                    takeFeeHasAdd = false;
                    needPayMoney = needPayMoney - longRentOrderDetailBean.getTakeVisitFare();
                    linearLongRentTakeVisitFee.setVisibility(View.GONE);
                    tvNeedPayAndLateFeeAll.setText(needPayMoney + "元");
                    payBtnTxt();
                }

                startActivityForResult(SelectAddressFromMapInLimitingActivity.newIntent(2, (ArrayList) longRentOrderDetailBean.getReturnStoreElectricFence(), longRentOrderDetailBean.getReturnStoreLat(), longRentOrderDetailBean.getReturnStoreLon()), TAKE_CAR_ADDRESS_REQUEST);
            }
        });
    }

    @Override
    public void cancelLongRentOrderResult(BaseResult baseResult) {
        // A successful cancel reloads, so the status, title button and pay button all come from
        // the server's new state.
        toastS("订单取消成功");
        loadLongRentOrderDetail(false);
    }

    @Override
    public void cancelContinueSuccess() {
        toastS("取消成功");
        loadLongRentOrderDetail(false);
    }

    @Override
    public void dailyPriceResult(String dailyPrice, String disabledDate) {
        // The picker receives the current take and return times, the return store's opening hours
        // and the price data from the presenter. Its RESULT_OK is handled under
        // CONTINUE_ORDER_REQUEST.
        startActivityForResult(SelectContinueTimeFromCalendarActivity.newIntent(longRentOrderDetailBean.getOrderId(), longRentOrderDetailBean.getTakeTime(), longRentOrderDetailBean.getReturnTime(), longRentOrderDetailBean.getReturnStoreTradeStartTime(), longRentOrderDetailBean.getReturnStoreTradeEndTime(), dailyPrice, disabledDate), CONTINUE_ORDER_REQUEST);
    }

    private void showUsedCarNumListDialog(List<CarNoBean> carNoBeanList) {
        // A bottom-styled dialog lists every plate the order has used. Its agree button only
        // closes it.
        final Dialog dialog = new Dialog(this, R.style.DialogStyleBottom);
        View view = LayoutInflater.from(GlobalContext.getInstance()).inflate(R.layout.car_num_list_layout_dialog, null);
        ListView lvCarNo = (ListView) view.findViewById(R.id.lvCarNo);
        LongRentUseCarNumRecordAdapter longRentUseCarNumRecordAdapter = new LongRentUseCarNumRecordAdapter(this, carNoBeanList, R.layout.recycler_item_long_rent_car_num_record);
        lvCarNo.setAdapter(longRentUseCarNumRecordAdapter);
        Button mButton = (Button) view.findViewById(R.id.btnAgree);
        mButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);

        dialog.show();

    }

    @Override
    @OnClick({R.id.tvReturnLongRentStore, R.id.tvTakeLongRentStore, R.id.tvTakeLongRentStorePhone, R.id.tvReturnLongRentStorePhone, R.id.tvLongRentCarNo, R.id.tvLongRentAccidentReport, R.id.tvLongRentCarReport, R.id.tvLongOrderAllFee, R.id.tvGoPrePay, R.id.btnSurePay, R.id.btnRefundDetail})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvTakeLongRentStore:
                // Both store entries build a map point from the stored coordinates and use the
                // store name as title and snippet, then open the route screen.
                PoiItem poiItem = new PoiItem("1", new LatLonPoint(longRentOrderDetailBean.getTakeStoreLat(), longRentOrderDetailBean.getTakeStoreLon()), longRentOrderDetailBean.getTakeStoreName(), longRentOrderDetailBean.getTakeStoreName());
                startActivity(RouteMapEntryActivity.newIntent(poiItem));
                break;
            case R.id.tvReturnLongRentStore:
                PoiItem item = new PoiItem("1", new LatLonPoint(longRentOrderDetailBean.getReturnStoreLat(), longRentOrderDetailBean.getReturnStoreLon()), longRentOrderDetailBean.getReturnStoreName(), longRentOrderDetailBean.getReturnStoreName());
                startActivity(RouteMapEntryActivity.newIntent(item));
                break;
            case R.id.tvTakeLongRentStorePhone:
                PublicIntentUtils.startActionIntent(getRxContext(), Intent.ACTION_DIAL, "tel:" + longRentOrderDetailBean.getTakeStorePhone());
                break;
            case R.id.tvReturnLongRentStorePhone:
                PublicIntentUtils.startActionIntent(getRxContext(), Intent.ACTION_DIAL, "tel:" + longRentOrderDetailBean.getReturnStorePhone());
                break;
            case R.id.tvLongRentCarNo:
                // The plate list opens only when the order has used at least two cars, the same
                // case in which the arrow icon is drawn.
                if (longRentOrderDetailBean.getCscCarNoList() == null || longRentOrderDetailBean.getCscCarNoList().size() <= 1)
                    return;
                showUsedCarNumListDialog(longRentOrderDetailBean.getCscCarNoList());
                break;
            case R.id.tvLongRentAccidentReport:
                // Reports use the car id of the last plate entry, or 0 when the order has no
                // plates, together with the take store id.
                long currentCarId = 0;
                if (longRentOrderDetailBean.getCscCarNoList() != null && longRentOrderDetailBean.getCscCarNoList().size() >= 1) {
                    currentCarId = longRentOrderDetailBean.getCscCarNoList().get(longRentOrderDetailBean.getCscCarNoList().size() - 1).getCscId();
                }
                startActivity(ReportAccidentActivity.newIntent(longRentOrderId, currentCarId, 3, longRentOrderDetailBean.getTakeStore()));
                break;
            case R.id.tvLongRentCarReport:
                currentCarId = 0;
                if (longRentOrderDetailBean.getCscCarNoList() != null && longRentOrderDetailBean.getCscCarNoList().size() >= 1) {
                    currentCarId = longRentOrderDetailBean.getCscCarNoList().get(longRentOrderDetailBean.getCscCarNoList().size() - 1).getCscId();
                }
                startActivity(CarReportAndMyReportActivity.newIntent(currentCarId, longRentOrderId, 3, longRentOrderDetailBean.getTakeStore()));
                break;
            case R.id.tvLongOrderAllFee:
                startActivity(LongRentOrderPaymentCycleDetailActivity.newIntent(longRentOrderDetailBean));
                break;
            case R.id.tvGoPrePay:
                startActivity(LongRentOrderPaymentCycleDetailActivity.newIntent(longRentOrderDetailBean));
                break;
            case R.id.btnRefundDetail:
                startActivity(LongRentRefundDetailActivity.newIntent(longRentOrderDetailBean.getOrderId()));
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so the checkbox and the totals stay as they
        // were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CONTINUE_ORDER_REQUEST:
                loadLongRentOrderDetail(false);
                break;
            case TAKE_CAR_ADDRESS_REQUEST:
                if (data == null) {
                    // The fare flag is cleared before unchecking, so the check listener does not
                    // subtract the fare a second time.
                    if (takeFeeHasAdd) {
                        takeFeeHasAdd = false;
                        needPayMoney -= longRentOrderDetailBean.getTakeVisitFare();
                        linearLongRentTakeVisitFee.setVisibility(View.GONE);
                        tvNeedPayAndLateFeeAll.setText(needPayMoney + "元");
                    }
                    cbLongRentGoHomeTakeCar.setChecked(false);
                    tvLongRentGoHomeTakeCarAddress.setVisibility(View.GONE);
                    takeCarAddress = null;
                    payBtnTxt();
                } else {
                    // An empty address unchecks the box. With a real address, payBtnTxt adds the
                    // take-visit fare and the address to the payment map.
                    takeCarAddress = data.getStringExtra("address");
                    if (TextUtils.isEmpty(takeCarAddress)) {
                        cbLongRentGoHomeTakeCar.setChecked(false);
                        tvLongRentGoHomeTakeCarAddress.setVisibility(View.GONE);
                    } else {
                        cbLongRentGoHomeTakeCar.setChecked(true);
                        tvLongRentGoHomeTakeCarAddress.setVisibility(View.VISIBLE);
                        tvLongRentGoHomeTakeCarAddress.setText(takeCarAddress);
                        payBtnTxt();
                    }

                }

                break;
            default:
                break;
        }
    }
}
