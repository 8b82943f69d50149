/*
 * Shows the progress of one long-rent order's refund as steps: submission, review and finance
 * review. newIntent packs the order id into an Intent. init sets up the title bar and passes that
 * id to the presenter. refundDetailResult writes the amount and time, then picks each step's icon
 * and text from the audit codes in the bean. The view fields are filled by the paired $$ViewBinder
 * class.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.LongOrderRefundDetailBean;
import com.fendatix.changan.presenter.longshortrent.LongRentRefundDetailPresenter;
import com.fendatix.changan.view.longshortrent.LongRentRefundDetailView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.base.RxBaseActivity;
import com.fendatix.common.utils.android.PublicIntentUtils;

public class LongRentRefundDetailActivity extends RxBaseActivity<LongRentRefundDetailView, LongRentRefundDetailPresenter> implements LongRentRefundDetailView {


	@Bind(R.id.view_title)
	CustomTitleView viewTitle;
	@Bind(R.id.ivRefundOder)
	ImageView ivRefundOder;
	@Bind(R.id.tvRefundTime)
	TextView tvRefundTime;
	@Bind(R.id.tvRefundMoney)
	TextView tvRefundMoney;
	@Bind(R.id.ivIsReview)
	ImageView ivIsReview;
	@Bind(R.id.tvIsReview)
	TextView tvIsReview;
	@Bind(R.id.tvIsReviewTime)
	TextView tvIsReviewTime;
	@Bind(R.id.tvIsPassReview)
	TextView tvIsPassReview;
	@Bind(R.id.ivFinanceReview)
	ImageView ivFinanceReview;
	@Bind(R.id.tvFinanceReview)
	TextView tvFinanceReview;
	@Bind(R.id.tvFinanceReviewTime)
	TextView tvFinanceReviewTime;
	@Bind(R.id.tvIsFinanceReview)
	TextView tvIsFinanceReview;
	@Bind(R.id.ivFinishOrder)
	ImageView ivFinishOrder;
	@Bind(R.id.tvFinishOrder)
	TextView tvFinishOrder;
	@Bind(R.id.tvRefundOrder)
	TextView tvRefundOrder;

	/**
	 * Builds the launch Intent from the application context held by GlobalContext; the id travels
	 * as the long extra "longRentOrderId", the same key that init reads back.
	 */
	public static Intent newIntent(long longRentOrderId) {
		Intent intent = new Intent(GlobalContext.getInstance(), LongRentRefundDetailActivity.class);
		intent.putExtra("longRentOrderId", longRentOrderId);
		return intent;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_longshort_refundl;
	}

	@Override
	protected LongRentRefundDetailPresenter createPresenter() {
		return new LongRentRefundDetailPresenter();
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		// The back icon only finishes this activity and sets no result.
		viewTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
			@Override
			public void onClick(View button) {
				finish();
			}
		});
		viewTitle.setTitle("退款申请");

		// The right button passes a tel: URI with the configured service number to ACTION_DIAL,
		// which opens the dialer with the number filled in instead of placing the call.
		viewTitle.setRightButton("联系客服", new CustomTitleView.OnRightButtonClickListener() {
			@Override
			public void onClick(View button) {
				String phone = getString(R.string.app_config_tel_service);
				PublicIntentUtils.startActionIntent(LongRentRefundDetailActivity.this, Intent.ACTION_DIAL, "tel:" + phone);
			}
		});
		viewTitle.setRightButtonTextColor(Color.parseColor("#26B7BC"));

		// When the extra is missing, the id falls back to 0 and the presenter is still asked for
		// order 0.
		long orderId = getIntent().getLongExtra("longRentOrderId", 0);
		presenter.getLongRentRefundDetail(orderId);
	}

	/**
	 * Expects getCreate, getLsRent and getFinance to be non-null. Review codes work as follows: 0
	 * leaves both the review and finance steps untouched; 2 marks the review rejected and skips
	 * finance; any other value enters the else branch, where only 1 fills the review step but the
	 * finance step is updated for every such value. Example: lsRentAudit 1 with financeAudit 0
	 * shows the review as approved and only swaps the finance icon to icon_refund_time.
	 */
	@Override
	public void refundDetailResult(LongOrderRefundDetailBean bean) {
		// The amount is concatenated as it comes, so its formatting depends on the bean's getter.
		tvRefundMoney.setText("您退款金额为" + bean.getCreate().getRefundAmount() + "元");
		tvRefundTime.setText(bean.getCreate().getRefundTime());


		if (bean.getLsRent().getLsRentAudit() != 0) {
			if (bean.getLsRent().getLsRentAudit() == 2) {
				// This method only ever makes these views visible and never hides them.
				tvIsReviewTime.setVisibility(View.VISIBLE);
				tvIsPassReview.setVisibility(View.VISIBLE);
				ivIsReview.setImageResource(R.mipmap.icon_accident_delete_person);
				tvIsReview.setText("审核不通过");
				tvIsReviewTime.setText(bean.getLsRent().getLsRentAuditTime());
				// An empty cause becomes a single space, so the line that was just made visible
				// still holds text.
				tvIsPassReview.setText(TextUtils.isEmpty(bean.getLsRent().getLsRentAuditCause()) ? " " : bean.getLsRent().getLsRentAuditCause());
			} else {
				if (bean.getLsRent().getLsRentAudit() == 1) {
					tvIsReviewTime.setVisibility(View.VISIBLE);
					tvIsPassReview.setVisibility(View.VISIBLE);
					ivIsReview.setImageResource(R.mipmap.icon_refund_submit_succeed);
					tvIsReview.setText("审核通过");
					tvIsReviewTime.setText(bean.getLsRent().getLsRentAuditTime());
					// Unlike a rejection, an empty cause on approval falls back to a fixed
					// approval message.
					tvIsPassReview.setText(TextUtils.isEmpty(bean.getLsRent().getLsRentAuditCause()) ? "同意退款" : bean.getLsRent().getLsRentAuditCause());
				}

				// Finance codes other than 0, 1 and 2 change nothing in this step.
				if (bean.getFinance().getFinanceAudit() == 0) {
					ivFinanceReview.setImageResource(R.mipmap.icon_refund_time);
				} else if (bean.getFinance().getFinanceAudit()==2) {

					tvIsFinanceReview.setVisibility(View.VISIBLE);
					tvFinanceReviewTime.setVisibility(View.VISIBLE);
					ivFinanceReview.setImageResource(R.mipmap.icon_accident_delete_person);
					tvFinanceReview.setText("财务审核不通过");
					// As with the review step, a rejection with no cause shows a single space,
					// while an approval shows the fixed message.
					tvIsFinanceReview.setText(TextUtils.isEmpty(bean.getFinance().getFinanceAuditCause()) ? " " : bean.getFinance().getFinanceAuditCause());
					tvFinanceReviewTime.setText(bean.getFinance().getFinanceAutitTime());

				} else if (bean.getFinance().getFinanceAudit() ==1) {
					tvIsFinanceReview.setVisibility(View.VISIBLE);
					tvFinanceReviewTime.setVisibility(View.VISIBLE);
					ivFinanceReview.setImageResource(R.mipmap.icon_refund_submit_succeed);
					tvFinanceReview.setText("财务审核通过");
					tvIsFinanceReview.setText(TextUtils.isEmpty(bean.getFinance().getFinanceAuditCause()) ? "同意退款" : bean.getFinance().getFinanceAuditCause());
					tvFinanceReviewTime.setText(bean.getFinance().getFinanceAutitTime());
				}

			}

		}


	}
}
