/*
 * Copies the booking-detail views into the activity's fields and clears them again. bind looks up
 * each of thirteen views in source by resource id, casts it to the field's declared type and
 * stores it on target. unbind sets the same thirteen fields back to null so the activity no longer
 * holds the views.
 */
package com.fendatix.changan.ui.activity.yue;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.changan.R;

public class YueDetailActivity$$ViewBinder<T extends YueDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent from source, and
        // the quoted field name is the text used in that failure message.
        view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
        // castView converts the found view to the field's type, for example CustomTitleView for
        // mTitle, so a layout that uses another view class for this id fails here.
        target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.layout_common, "field 'layout'");
        target.layout = finder.castView(view, R.id.layout_common, "field 'layout'");
        view = finder.findRequiredView(source, R.id.order_id, "field 'orderId'");
        target.orderId = finder.castView(view, R.id.order_id, "field 'orderId'");
        view = finder.findRequiredView(source, R.id.order_state, "field 'order_state'");
        target.order_state = finder.castView(view, R.id.order_state, "field 'order_state'");
        view = finder.findRequiredView(source, R.id.order_mobile, "field 'orderMobile'");
        target.orderMobile = finder.castView(view, R.id.order_mobile, "field 'orderMobile'");
        view = finder.findRequiredView(source, R.id.order_startTime, "field 'orderStartTime'");
        target.orderStartTime = finder.castView(view, R.id.order_startTime, "field 'orderStartTime'");
        view = finder.findRequiredView(source, R.id.order_startAdd, "field 'orderStartAdd'");
        target.orderStartAdd = finder.castView(view, R.id.order_startAdd, "field 'orderStartAdd'");
        view = finder.findRequiredView(source, R.id.order_toAdd, "field 'orderToAdd'");
        target.orderToAdd = finder.castView(view, R.id.order_toAdd, "field 'orderToAdd'");
        view = finder.findRequiredView(source, R.id.order_miles, "field 'orderMiles'");
        target.orderMiles = finder.castView(view, R.id.order_miles, "field 'orderMiles'");
        view = finder.findRequiredView(source, R.id.order_toal, "field 'orderToal'");
        target.orderToal = finder.castView(view, R.id.order_toal, "field 'orderToal'");
        view = finder.findRequiredView(source, R.id.order_share, "field 'orderShare'");
        target.orderShare = finder.castView(view, R.id.order_share, "field 'orderShare'");
        view = finder.findRequiredView(source, R.id.order_habit, "field 'orderHabit'");
        target.orderHabit = finder.castView(view, R.id.order_habit, "field 'orderHabit'");
        view = finder.findRequiredView(source, R.id.button, "field 'button'");
        target.button = finder.castView(view, R.id.button, "field 'button'");
    }

    @Override
    public void unbind(T target) {
        // Must list the same fields as bind, in any order; a field left out here keeps its view
        // reference after unbinding.
        target.mTitle = null;
        target.layout = null;
        target.orderId = null;
        target.order_state = null;
        target.orderMobile = null;
        target.orderStartTime = null;
        target.orderStartAdd = null;
        target.orderToAdd = null;
        target.orderMiles = null;
        target.orderToal = null;
        target.orderShare = null;
        target.orderHabit = null;
        target.button = null;
    }
}
