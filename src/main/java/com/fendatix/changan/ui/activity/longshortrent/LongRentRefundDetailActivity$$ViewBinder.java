/*
 * Copies the views of the inflated layout into the fifteen @Bind fields of
 * LongRentRefundDetailActivity, and clears them again. bind runs one find-then-cast pair per field
 * and reuses one local variable. unbind sets the same fields back to null so the activity no
 * longer holds the views. The fields and ids here must match the activity's @Bind declarations one
 * for one, because a field added there without a pair here stays null.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;

/**
 * T is typed so that one binder serves the activity or any subclass of it; the fields are assigned
 * directly, so in the activity they must not be private.
 */
public class LongRentRefundDetailActivity$$ViewBinder<T extends LongRentRefundDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // Holds only the view from the current lookup until it is cast into its field.
        View view;
        // findRequiredView fails with a message that names the quoted field when the id is absent
        // from source, so every id below must exist in the layout; castView fails in the same way
        // when the view is not of the field's type.
        view = finder.findRequiredView(source, R.id.view_title, "field 'viewTitle'");
        target.viewTitle = (CustomTitleView) finder.castView(view, R.id.view_title, "field 'viewTitle'");
        view = finder.findRequiredView(source, R.id.ivRefundOder, "field 'ivRefundOder'");
        target.ivRefundOder = (ImageView) finder.castView(view, R.id.ivRefundOder, "field 'ivRefundOder'");
        view = finder.findRequiredView(source, R.id.tvRefundTime, "field 'tvRefundTime'");
        target.tvRefundTime = (TextView) finder.castView(view, R.id.tvRefundTime, "field 'tvRefundTime'");
        view = finder.findRequiredView(source, R.id.tvRefundMoney, "field 'tvRefundMoney'");
        target.tvRefundMoney = (TextView) finder.castView(view, R.id.tvRefundMoney, "field 'tvRefundMoney'");
        // ivIsReview through tvIsPassReview make up the review step that refundDetailResult fills
        // in from the lsRent audit code.
        view = finder.findRequiredView(source, R.id.ivIsReview, "field 'ivIsReview'");
        target.ivIsReview = (ImageView) finder.castView(view, R.id.ivIsReview, "field 'ivIsReview'");
        view = finder.findRequiredView(source, R.id.tvIsReview, "field 'tvIsReview'");
        target.tvIsReview = (TextView) finder.castView(view, R.id.tvIsReview, "field 'tvIsReview'");
        view = finder.findRequiredView(source, R.id.tvIsReviewTime, "field 'tvIsReviewTime'");
        target.tvIsReviewTime = (TextView) finder.castView(view, R.id.tvIsReviewTime, "field 'tvIsReviewTime'");
        view = finder.findRequiredView(source, R.id.tvIsPassReview, "field 'tvIsPassReview'");
        target.tvIsPassReview = (TextView) finder.castView(view, R.id.tvIsPassReview, "field 'tvIsPassReview'");
        // These four pairs make up the finance-review step, which refundDetailResult updates only
        // when the review code is neither 0 nor 2.
        view = finder.findRequiredView(source, R.id.ivFinanceReview, "field 'ivFinanceReview'");
        target.ivFinanceReview = (ImageView) finder.castView(view, R.id.ivFinanceReview, "field 'ivFinanceReview'");
        view = finder.findRequiredView(source, R.id.tvFinanceReview, "field 'tvFinanceReview'");
        target.tvFinanceReview = (TextView) finder.castView(view, R.id.tvFinanceReview, "field 'tvFinanceReview'");
        view = finder.findRequiredView(source, R.id.tvFinanceReviewTime, "field 'tvFinanceReviewTime'");
        target.tvFinanceReviewTime = (TextView) finder.castView(view, R.id.tvFinanceReviewTime, "field 'tvFinanceReviewTime'");
        view = finder.findRequiredView(source, R.id.tvIsFinanceReview, "field 'tvIsFinanceReview'");
        target.tvIsFinanceReview = (TextView) finder.castView(view, R.id.tvIsFinanceReview, "field 'tvIsFinanceReview'");
        view = finder.findRequiredView(source, R.id.ivFinishOrder, "field 'ivFinishOrder'");
        target.ivFinishOrder = (ImageView) finder.castView(view, R.id.ivFinishOrder, "field 'ivFinishOrder'");
        view = finder.findRequiredView(source, R.id.tvFinishOrder, "field 'tvFinishOrder'");
        target.tvFinishOrder = (TextView) finder.castView(view, R.id.tvFinishOrder, "field 'tvFinishOrder'");
        view = finder.findRequiredView(source, R.id.tvRefundOrder, "field 'tvRefundOrder'");
        target.tvRefundOrder = (TextView) finder.castView(view, R.id.tvRefundOrder, "field 'tvRefundOrder'");
    }

    /**
     * Nulls every field that bind set, so the activity must not touch these views after this call;
     * calling it before bind only writes nulls.
     */
    @Override
    public void unbind(T target) {
        target.viewTitle = null;
        target.ivRefundOder = null;
        target.tvRefundTime = null;
        target.tvRefundMoney = null;
        target.ivIsReview = null;
        target.tvIsReview = null;
        target.tvIsReviewTime = null;
        target.tvIsPassReview = null;
        target.ivFinanceReview = null;
        target.tvFinanceReview = null;
        target.tvFinanceReviewTime = null;
        target.tvIsFinanceReview = null;
        target.ivFinishOrder = null;
        target.tvFinishOrder = null;
        target.tvRefundOrder = null;
    }
}
