/*
 * Shows one instant order's details and lets the user open its evaluation. The order id arrives in
 * the Intent built by newIntent; init reads it and asks the presenter for the detail. The detail
 * is delivered to orderDetailData, which fills every bound view, rebuilds the fee rows and picks
 * which evaluate control to show. Returning from the editable evaluation screen with request code
 * 101 triggers a fresh load, so orderDetailData must cope with being called more than once.
 */
package com.fendatix.changan.ui.activity.instant;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.InstantOrderDetailBean;
import com.fendatix.changan.bean.InstantOrderFeeDetailBean;
import com.fendatix.changan.presenter.instant.InstantOrderDetailPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.DrawSourceUtil;
import com.fendatix.changan.view.instant.InstantOrderDetailView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.changan.widget.FlowRadioGroup;

public class InstantOrderDetailActivity extends
        DkBaseActivity<InstantOrderDetailView, InstantOrderDetailPresenter>
        implements View.OnClickListener, InstantOrderDetailView {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.tvNotHandleTip)
    TextView tvNotHandleTip;
    @Bind(R.id.tvInstantOrderStatus)
    TextView tvInstantOrderStatus;
    @Bind(R.id.tvInstantOrderId)
    TextView tvInstantOrderId;
    @Bind(R.id.tvInstantOrderCarNum)
    TextView tvInstantOrderCarNum;
    @Bind(R.id.tvInstantOrderCarType)
    TextView tvInstantOrderCarType;
    @Bind(R.id.tvInstantOrderTakeLetAddress)
    TextView tvInstantOrderTakeLetAddress;
    @Bind(R.id.linearInstantOrderReturnLetAddress)
    LinearLayout linearInstantOrderReturnLetAddress;
    @Bind(R.id.tvInstantOrderReturnLetAddress)
    TextView tvInstantOrderReturnLetAddress;
    @Bind(R.id.linearInstantOrderFee)
    LinearLayout linearInstantOrderFee;
    @Bind(R.id.tvInstantOrderAllFee)
    TextView tvInstantOrderAllFee;
    @Bind(R.id.rgInstantCarFeeDetail)
    FlowRadioGroup rgInstantCarFeeDetail;
    @Bind(R.id.tvInstantOrderHasEvaluate)
    TextView tvInstantOrderHasEvaluate;
    @Bind(R.id.btnSure)
    Button btnSure;

    /**
     * The extra key "instantOrderId" must match the one read in init. The Intent is built on the
     * context from GlobalContext.getInstance() rather than on a calling activity.
     */
    public static Intent newIntent(long instantOrderId) {
        Intent intent = new Intent(GlobalContext.getInstance(), InstantOrderDetailActivity.class);
        intent.putExtra("instantOrderId", instantOrderId);
        return intent;
    }

    /**
     * Set once in init from the Intent and reused by every reload and by both evaluation launches.
     * It is 0 when the extra is missing, and that 0 is still sent to the presenter.
     */
    private long instantOrderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_instant_order_detail;
    }


    @Override
    protected InstantOrderDetailPresenter createPresenter() {
        return new InstantOrderDetailPresenter();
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
        instantOrderId = getIntent().getLongExtra("instantOrderId", 0L);
        loadOrderData();
    }

    private void loadOrderData() {
        presenter.getInstantOrderDetail(instantOrderId);
    }

    @Override
    public void orderDetailData(InstantOrderDetailBean instantOrderDetailBean) {
        // Status 2 is the only value that shows the tip line and every other status hides it, so a
        // reload after a status change updates it.
        if (instantOrderDetailBean.getStatus() == 2) {
            tvNotHandleTip.setVisibility(View.VISIBLE);
        } else {
            tvNotHandleTip.setVisibility(View.GONE);
        }
        tvInstantOrderStatus.setText(instantOrderDetailBean.getStatusTxt());
        // Concatenating with "" turns each value into a String before display, so the text
        // overload of setText is the one used.
        tvInstantOrderId.setText(instantOrderDetailBean.getOrderNo() + "");
        tvInstantOrderCarNum.setText(instantOrderDetailBean.getCarNo() + "");
        tvInstantOrderCarType.setText(instantOrderDetailBean.getCarModelName() + "");
        tvInstantOrderTakeLetAddress.setText(instantOrderDetailBean.getTakeAddrName() + "");
        // The return address row appears only when a non-empty return address is present;
        // otherwise the whole row is hidden.
        if (!TextUtils.isEmpty(instantOrderDetailBean.getRetAddrName())) {
            linearInstantOrderReturnLetAddress.setVisibility(View.VISIBLE);
            tvInstantOrderReturnLetAddress.setText(instantOrderDetailBean.getRetAddrName());
        } else {
            linearInstantOrderReturnLetAddress.setVisibility(View.GONE);
        }
        tvInstantOrderAllFee.setText(instantOrderDetailBean.getTotalFee() + "元");
        // The fee section is shown only for a non-empty price list; a null list and an empty list
        // both hide it.
        if (instantOrderDetailBean.getPriceList() != null && instantOrderDetailBean.getPriceList().size() > 0) {
            linearInstantOrderFee.setVisibility(View.VISIBLE);
            // Clearing the old rows first keeps a reload, such as the one after returning from the
            // evaluation screen, from appending a second copy of every fee row.
            if (rgInstantCarFeeDetail.getChildCount() > 0) {
                rgInstantCarFeeDetail.removeAllViews();
            }
            for (InstantOrderFeeDetailBean instantOrderFeeDetailBean : instantOrderDetailBean.getPriceList()) {
                // Inflating with the group as parent but attachToRoot false gives the row the
                // group's layout params while leaving it detached until the addView below.
                View instantFeeDetailView = LayoutInflater.from(this).inflate(R.layout.layout_instant_fee_detail, rgInstantCarFeeDetail, false);
                TextView tvInstantOrderDetailFeeTitle = (TextView) instantFeeDetailView.findViewById(R.id.tvInstantOrderDetailFeeTitle);
                TextView tvInstantOrderDetailFeeMoney = (TextView) instantFeeDetailView.findViewById(R.id.tvInstantOrderDetailFeeMoney);
                TextView tvInstantOrderDetailFeeTxt = (TextView) instantFeeDetailView.findViewById(R.id.tvInstantOrderDetailFeeTxt);
                tvInstantOrderDetailFeeTitle.setText(instantOrderFeeDetailBean.getName());
                // The count is appended in parentheses only when it is non-empty and not "0". A
                // fee named X with count "2" shows as "X(2)"; with count "0" or empty it shows as
                // just "X".
                tvInstantOrderDetailFeeTitle.append(!TextUtils.isEmpty(instantOrderFeeDetailBean.getCount()) && !instantOrderFeeDetailBean.getCount().equals("0") ? "(" + instantOrderFeeDetailBean.getCount() + ")" : "");
                tvInstantOrderDetailFeeMoney.setText(instantOrderFeeDetailBean.getTotalFee() + "元");
                // A negative amount such as -5 shows as "-5元" in #F7941C. Each row is freshly
                // inflated, so the other rows keep the layout's default color.
                if (instantOrderFeeDetailBean.getTotalFee() < 0) {
                    tvInstantOrderDetailFeeMoney.setTextColor(Color.parseColor("#F7941C"));
                }
                if (TextUtils.isEmpty(instantOrderFeeDetailBean.getText())) {
                    tvInstantOrderDetailFeeTxt.setVisibility(View.GONE);
                } else {
                    tvInstantOrderDetailFeeTxt.setText(instantOrderFeeDetailBean.getText());
                    tvInstantOrderDetailFeeTxt.setVisibility(View.VISIBLE);
                }
                rgInstantCarFeeDetail.addView(instantFeeDetailView);
            }
        } else {
            linearInstantOrderFee.setVisibility(View.GONE);
        }
        // The evaluate controls appear only for status 5. An order already evaluated shows the
        // link to the read-only evaluation; otherwise btnSure offers a new one. Every other status
        // hides both.
        if (instantOrderDetailBean.getStatus() == 5) {
            if (instantOrderDetailBean.isEvaluate()) {
                tvInstantOrderHasEvaluate.setVisibility(View.VISIBLE);
                btnSure.setVisibility(View.GONE);
            } else {
                tvInstantOrderHasEvaluate.setVisibility(View.GONE);
                btnSure.setVisibility(View.VISIBLE);
            }
        } else {
            tvInstantOrderHasEvaluate.setVisibility(View.GONE);
            btnSure.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.btnSure, R.id.tvInstantOrderHasEvaluate, R.id.tvInstantOrderAllFee})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSure:
                // Opens the evaluation screen in editable mode with request code 101, which
                // onActivityResult uses to reload the detail. The tvInstantOrderHasEvaluate case
                // below opens it read-only with no result expected.
                startActivityForResult(InstantOrderEvaluateActivity.newIntent(instantOrderId, true), 101);
                break;
            case R.id.tvInstantOrderHasEvaluate:
                startActivity(InstantOrderEvaluateActivity.newIntent(instantOrderId, false));
                break;
            case R.id.tvInstantOrderAllFee:
                // Tapping the total toggles the fee breakdown. A visible list is hidden and the
                // arrow set to the down icon; a hidden list is shown with the up icon.
                if (rgInstantCarFeeDetail.getVisibility() == View.VISIBLE) {
                    rgInstantCarFeeDetail.setVisibility(View.GONE);
                    DrawSourceUtil.setViewDraw(this, tvInstantOrderAllFee, R.mipmap.icon_instant_order_down, 3);
                } else {
                    rgInstantCarFeeDetail.setVisibility(View.VISIBLE);
                    DrawSourceUtil.setViewDraw(this, tvInstantOrderAllFee, R.mipmap.icon_instant_order_up, 3);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload runs for request 101 whatever resultCode is, so backing out of the evaluation
        // without submitting still refetches the order.
        if (requestCode == 101) {
            loadOrderData();
        }
    }
}
