/*
 * Shows one enterprise car-use application for approval and lets the user act on it. init takes
 * the order id from saved state or the launching intent and asks the presenter to load it. The
 * presenter answers through orderByIdResult, which stores the order and fills the screen in
 * initData. The click handlers then read that stored order and either confirm in a dialog before
 * asking the presenter to approve, reject or cancel, or open the dialer. Leaving the screen goes
 * through finishThisActivity, whose outcome depends on hasParent.
 */
package com.fendatix.changan.ui.activity.approval;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.InstantUnitOrderBean;
import com.fendatix.changan.presenter.approval.OrderApprovalDetailPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.DialogUtil;
import com.fendatix.changan.ui.activity.HomeActivity;
import com.fendatix.changan.view.approval.OrderApprovalDetailView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.utils.android.PublicIntentUtils;
import com.fendatix.common.utils.java.DateTimeUtils;

import java.util.Date;

/**
 * 企业审批详情
 */
public class OrderApprovalDetailActivity extends DkBaseActivity<OrderApprovalDetailView,
        OrderApprovalDetailPresenter> implements View.OnClickListener, OrderApprovalDetailView {
    @Bind(R.id.view_title)        CustomTitleView mTitle;
    @Bind(R.id.tvUnitCarModel)    TextView        tvUnitCarModel;
    @Bind(R.id.tvApprovalStatus)  TextView        tvApprovalStatus;
    @Bind(R.id.tvUnitCarNo)       TextView        tvUnitCarNo;
    @Bind(R.id.tvUnitOrderDetailUserName)
            TextView tvUnitOrderDetailUserName;
    @Bind(R.id.tvUnitOrderTakeTime)
            TextView tvUnitOrderTakeTime;
    @Bind(R.id.tvApprovalOrderReturnTime)
            TextView tvApprovalOrderReturnTime;
    @Bind(R.id.tvUnitOrderUseTime)
            TextView tvUnitOrderUseTime;
    @Bind(R.id.tvTakeLetsName)
            TextView tvTakeLetsName;
    @Bind(R.id.tvRetLetsName)
            TextView tvRetLetsName;
    @Bind(R.id.tvProfileName)
            TextView tvProfileName;
    @Bind(R.id.linearForUsageDetail)
            LinearLayout linearForUsageDetail;
    @Bind(R.id.tvProfileDetail)
            TextView tvProfileDetail;


    @Bind(R.id.linearMoneyMaybe)
             LinearLayout linearMoneyMaybe;
    @Bind(R.id.tvMoneyMaybe)      TextView  tvMoneyMaybe;

    @Bind(R.id.linearApprovalPerson)
         LinearLayout linearApprovalPerson;
    @Bind(R.id.linearApprovalPersonPhone)
         LinearLayout linearApprovalPersonPhone;
    @Bind(R.id.tvApprovalPerson)
                     TextView     tvApprovalPerson;
    @Bind(R.id.tvApprovalPersonPhone)
                     TextView     tvApprovalPersonPhone;

    @Bind(R.id.btnCancelUnitOrder)                          Button       btnCancelUnitOrder;
    @Bind(R.id.linearBottomAgreeOrNo)
                            LinearLayout linearBottomAgreeOrNo;

    /**
     * Order last delivered by the presenter. It is null until orderByIdResult runs, and initData,
     * the dialogs and the dial action all read it.
     */
    private InstantUnitOrderBean instantUnitOrderBean;
    /**
     * Id of the order to load; it survives recreation under the key messageBean.
     */
    private long                 unitBookId;
    /**
     * Chooses how leaving works: true returns a result to the caller, and false opens the home
     * screen. It defaults to true when neither the intent nor saved state carries it.
     */
    boolean hasParent;

    /**
     * Carries both the id and the hasParent flag. The intent is built on the app-wide context from
     * GlobalContext, so callers need no activity reference.
     */
    public static Intent newIntent(long unitBookId, boolean parent) {
        Intent localIntent = new Intent(GlobalContext.getInstance(), OrderApprovalDetailActivity.class);
        localIntent.putExtra("unitBookId", unitBookId);
        localIntent.putExtra("hasParent", parent);
        return localIntent;
    }

    /**
     * Omits hasParent, so init falls back to true and leaving the screen returns a result.
     */
    public static Intent newIntent(long unitBookId) {
        Intent localIntent = new Intent(GlobalContext.getInstance(), OrderApprovalDetailActivity.class);
        localIntent.putExtra("unitBookId", unitBookId);
        return localIntent;
    }

    @Override protected int getLayoutId() {return R.layout.activity_order_approval_detail;}

    @Override protected OrderApprovalDetailPresenter createPresenter() {return new OrderApprovalDetailPresenter();}

    @Override protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        unitBookId = getIntent().getLongExtra("unitBookId", 0);
        if (savedInstanceState != null) {
            // On restore, the id and hasParent come from what onSaveInstanceState saved.
            unitBookId = savedInstanceState.getLong("messageBean");
            hasParent = savedInstanceState.getBoolean("hasParent", true);
        } else {
            unitBookId = getIntent().getLongExtra("unitBookId", 0);
            hasParent = getIntent().getBooleanExtra("hasParent", true);
        }
        // The title's back icon and the hardware back key both go through finishThisActivity, so
        // both follow hasParent.
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, v -> {finishThisActivity();});
        // The id is sent as a decimal string, so 42 becomes "42". The loaded order comes back
        // through orderByIdResult, and the data views are not filled until then.
        presenter.getUnitOrderById("" + unitBookId);
        mTitle.setTitle("审批详情");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key messageBean must match the one init reads on restore; otherwise getLong yields 0
        // and a recreated screen requests id 0.
        outState.putLong("messageBean", unitBookId);
        outState.putBoolean("hasParent", hasParent);
    }

    /**
     * With a parent, it reports RESULT_OK and closes. Without one, it starts HomeActivity and does
     * not call finish here.
     */
    private void finishThisActivity() {
        if(hasParent){
            this.setResult(Activity.RESULT_OK);
            this.finish();
        }else{
            this.startActivity(HomeActivity.newIntent());
        }
    }

    @Override public void onBackPressed() {
        finishThisActivity();
    }
    /**
     * Fills the views from instantUnitOrderBean, which must already be set; orderByIdResult is the
     * only caller.
     */
    private void initData() {

        // A specific car is shown only when both the model and the plate are present. If either is
        // empty, the screen says a car will be assigned automatically and hides the estimated fee
        // row.
        if (TextUtils.isEmpty(instantUnitOrderBean.getCarModelName()) ||
                TextUtils.isEmpty(instantUnitOrderBean.getCarNo())) {
            tvUnitCarModel.setVisibility(View.GONE);
            tvUnitCarNo.setText("员工申请自动分配车辆");
            linearMoneyMaybe.setVisibility(View.GONE);
        } else {
            tvUnitCarModel.setText(instantUnitOrderBean.getCarModelName());
            tvUnitCarNo.setText(instantUnitOrderBean.getCarNo());
            tvUnitCarModel.setVisibility(View.VISIBLE);
            tvUnitCarNo.setVisibility(View.VISIBLE);
            linearMoneyMaybe.setVisibility(View.VISIBLE);
            // The estimated fee is formatted with the order_money_only_double string resource, and
            // then the yuan suffix is appended.
            tvMoneyMaybe.setText(
                    String.format(getResources().getString(R.string.order_money_only_double),
                            instantUnitOrderBean.getEstiTotalFee()) + "元");
        }

        tvUnitOrderDetailUserName.setText(instantUnitOrderBean.getApplicant());
        // Booked take time and estimated return time are epoch milliseconds, shown to the minute.
        tvUnitOrderTakeTime.setText(
                DateTimeUtils.formatDate(new Date(instantUnitOrderBean.getBookedTakeTime()), "yyyy-MM-dd HH:mm"));
        tvApprovalOrderReturnTime.setText(
                DateTimeUtils.formatDate(new Date(instantUnitOrderBean.getEstiRetTime()), "yyyy-MM-dd HH:mm"));
        // The use duration is described from the span between those same two timestamps.
        tvUnitOrderUseTime.setText(DateTimeUtils.getTimeDesc(new Date(instantUnitOrderBean.getBookedTakeTime()),
                new Date(instantUnitOrderBean.getEstiRetTime())));
        tvTakeLetsName.setText(instantUnitOrderBean.getTakeAddress());
        tvRetLetsName.setText(instantUnitOrderBean.getEstiRetAddress());
        tvProfileName.setText(instantUnitOrderBean.getUsageText());
        if (TextUtils.isEmpty(instantUnitOrderBean.getUsageNote())) {
            linearForUsageDetail.setVisibility(View.GONE);
        } else {
            tvProfileDetail.setText(instantUnitOrderBean.getUsageNote());
            linearForUsageDetail.setVisibility(View.VISIBLE);
        }
        // Members whose checkflag is 1 do not see the auditor rows. Any other value shows the
        // auditor's name and phone.
        if(GlobalContext.getInstance().getMemberInfo().getCheckflag() == 1){
            linearApprovalPerson.setVisibility(View.GONE);
            linearApprovalPersonPhone.setVisibility(View.GONE);
        }else{
            linearApprovalPerson.setVisibility(View.VISIBLE);
            linearApprovalPersonPhone.setVisibility(View.VISIBLE);
            tvApprovalPerson.setText(instantUnitOrderBean.getAuditorName());
            tvApprovalPersonPhone.setText(instantUnitOrderBean.getAuditorMobile());
        }

        // auditState 1 means awaiting a decision. A member with checkflag 1 gets the
        // agree/disagree bar, anyone else gets the cancel button, and the status label is hidden.
        // The action area not chosen keeps whatever visibility it already had.
        if (instantUnitOrderBean.getAuditState() == 1) {
            if(GlobalContext.getInstance().getMemberInfo().getCheckflag() == 1){
                linearBottomAgreeOrNo.setVisibility(View.VISIBLE);
            }else{
                btnCancelUnitOrder.setVisibility(View.VISIBLE);
            }
            tvApprovalStatus.setVisibility(View.GONE);
        }else{
            tvApprovalStatus.setVisibility(View.VISIBLE);
            // Any state other than 1 or 2 reads as not approved. For example 3, the value the
            // disagree path submits, shows 未通过.
            tvApprovalStatus.setText(
                    instantUnitOrderBean.getAuditState() == 2 ? "已通过" : "未通过");
            linearBottomAgreeOrNo.setVisibility(View.GONE);
            btnCancelUnitOrder.setVisibility(View.GONE);
        }
    }

    /**
     * Presenter callback for the load started in init. It replaces the stored order and redraws
     * the screen, so a second call simply refreshes it.
     */
    @Override
    public void orderByIdResult(InstantUnitOrderBean instantUnitOrderBean) {
        this.instantUnitOrderBean = instantUnitOrderBean;
        initData();
    }

    private void showCancelDialog() {
        DialogUtil.createTwoButtonMessageDialog(OrderApprovalDetailActivity.this, "提示", "您确定要取消申请吗？",
                "确定", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the id carried by the loaded order as text, not the unitBookId
                        // field.
                        presenter.cancelNotApprovalTask("" + instantUnitOrderBean.getUnitBookId());
                        DialogUtil.dimissDialog();
                    }
                });
    }

    /**
     * type 2 asks to approve; any other value, here 3 from the disagree label, asks to reject.
     * Confirming sends type as text, so 3 becomes "3", together with the order's id.
     */
    private void showAgreeOrNotDialog(final int type) {
        String message = "您确定同意申请吗？";
        if(type != 2){
            message = "您确定不同意申请吗？";
        }
        DialogUtil.createTwoButtonMessageDialog(OrderApprovalDetailActivity.this, "提示", message,
                "确定", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.submitAudit("" + instantUnitOrderBean.getUnitBookId(),"" + type);
                        DialogUtil.dimissDialog();
                    }
                });
    }

    /**
     * The four ids here match the listeners the binder attaches, so every click arrives with its
     * own view and is routed by id.
     */
    @Override
    @OnClick({R.id.tvApprovalPersonPhone, R.id.btnCancelUnitOrder,
            R.id.tv_order_dissagree, R.id.tv_order_agree})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_agree:
                showAgreeOrNotDialog(2);
                break;
            case R.id.tv_order_dissagree:
                showAgreeOrNotDialog(3);
                break;
            case R.id.btnCancelUnitOrder:
                showCancelDialog();
                break;
            case R.id.tvApprovalPersonPhone:
                // ACTION_DIAL opens the dialer with the auditor's number filled in; the user still
                // places the call.
                PublicIntentUtils.startActionIntent(getRxContext(), Intent.ACTION_DIAL,
                        "tel:" + instantUnitOrderBean.getAuditorMobile());
                break;
        }
    }
}
