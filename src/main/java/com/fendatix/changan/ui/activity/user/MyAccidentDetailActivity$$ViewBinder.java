/*
 * Looks up each view the accident detail screen needs by its resource id in source and stores it,
 * cast to the field's declared type, into the matching field of the target activity. unbind clears
 * those same ten fields. ButterKnife's Finder does the lookup. findRequiredView fails, naming the
 * quoted field, when the layout lacks the id, so removing a view from the layout breaks binding at
 * once instead of leaving a null field. bind has to run after the layout is in place.
 */
package com.fendatix.changan.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.changan.widget.FlowRadioGroup;
import com.fendatix.changan.widget.GridViewForScrollView;

public class MyAccidentDetailActivity$$ViewBinder<T extends MyAccidentDetailActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each pair of lines finds a view and then casts it, reusing the single local view. The quoted
     * field text only labels the error if the id is missing or the view's class does not match the
     * field's type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
        view = (View) finder.findRequiredView(source, R.id.tvAccidentChannelAndOrderId, "field 'tvAccidentChannelAndOrderId'");
        target.tvAccidentChannelAndOrderId = finder.castView(view, R.id.tvAccidentChannelAndOrderId, "field 'tvAccidentChannelAndOrderId'");
        view = (View) finder.findRequiredView(source, R.id.tvAccidentTypeTxt, "field 'tvAccidentTypeTxt'");
        target.tvAccidentTypeTxt = finder.castView(view, R.id.tvAccidentTypeTxt, "field 'tvAccidentTypeTxt'");
        view = (View) finder.findRequiredView(source, R.id.tvForMorePersonContact, "field 'tvForMorePersonContact'");
        target.tvForMorePersonContact = finder.castView(view, R.id.tvForMorePersonContact, "field 'tvForMorePersonContact'");
        view = (View) finder.findRequiredView(source, R.id.rgPersonContactValue, "field 'rgPersonContactValue'");
        target.rgPersonContactValue = finder.castView(view, R.id.rgPersonContactValue, "field 'rgPersonContactValue'");
        view = (View) finder.findRequiredView(source, R.id.tvHasHeartPerson, "field 'tvHasHeartPerson'");
        target.tvHasHeartPerson = finder.castView(view, R.id.tvHasHeartPerson, "field 'tvHasHeartPerson'");
        view = (View) finder.findRequiredView(source, R.id.tvAccidentDescribe, "field 'tvAccidentDescribe'");
        target.tvAccidentDescribe = finder.castView(view, R.id.tvAccidentDescribe, "field 'tvAccidentDescribe'");
        view = (View) finder.findRequiredView(source, R.id.noScrollGridView, "field 'noScrollGridView'");
        target.noScrollGridView = finder.castView(view, R.id.noScrollGridView, "field 'noScrollGridView'");
        view = (View) finder.findRequiredView(source, R.id.imgAddResponsibilityPhotoPreview, "field 'imgAddResponsibilityPhotoPreview'");
        target.imgAddResponsibilityPhotoPreview = finder.castView(view, R.id.imgAddResponsibilityPhotoPreview, "field 'imgAddResponsibilityPhotoPreview'");
        view = (View) finder.findRequiredView(source, R.id.tvHasAddAccidentOrNo, "field 'tvHasAddAccidentOrNo'");
        target.tvHasAddAccidentOrNo = finder.castView(view, R.id.tvHasAddAccidentOrNo, "field 'tvHasAddAccidentOrNo'");
    }

    /**
     * Nulls every field that bind filled, in the same order. A view added to bind needs a matching
     * line here, or the activity keeps a reference to a view after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mTitle = null;
        target.tvAccidentChannelAndOrderId = null;
        target.tvAccidentTypeTxt = null;
        target.tvForMorePersonContact = null;
        target.rgPersonContactValue = null;
        target.tvHasHeartPerson = null;
        target.tvAccidentDescribe = null;
        target.noScrollGridView = null;
        target.imgAddResponsibilityPhotoPreview = null;
        target.tvHasAddAccidentOrNo = null;
    }
}
