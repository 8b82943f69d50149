/*
 * Binds the rental-request screen's views into fields of the activity and sends their clicks back
 * to it. bind looks up each required view by resource id in the source. It casts the view to the
 * field's declared type and stores it on the target. Four of the views also get a debouncing click
 * listener that forwards to the target's onClick. unbind later nulls the same fields, so the
 * activity may use them only between bind and unbind.
 */
package com.fendatix.changan.ui.activity.instant;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

/**
 * The type parameter lets the binder serve the activity or any subclass. Every assignment writes
 * straight to package-visible fields of the target, so the binder must stay in the activity's
 * package.
 */
public class InstantCarAskForActivity$$ViewBinder<T extends InstantCarAskForActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local slot is reused for every lookup, and each cast result is stored in its field
        // before the slot is overwritten.
        View view;
        // findRequiredView fails instead of returning null when the layout lacks the id, and the
        // quoted text names the member in that error. Removing a view from the layout or renaming
        // a field therefore breaks binding as soon as the screen starts.
        view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.tvPreContractTxtTip, "field 'tvPreContractTxtTip'");
        target.tvPreContractTxtTip = finder.castView(view, R.id.tvPreContractTxtTip, "field 'tvPreContractTxtTip'");
        view = finder.findRequiredView(source, R.id.linearCarMessageForBook, "field 'linearCarMessageForBook'");
        target.linearCarMessageForBook = finder.castView(view, R.id.linearCarMessageForBook, "field 'linearCarMessageForBook'");
        view = finder.findRequiredView(source, R.id.tvInstantCarNum, "field 'tvInstantCarNum'");
        target.tvInstantCarNum = finder.castView(view, R.id.tvInstantCarNum, "field 'tvInstantCarNum'");
        view = finder.findRequiredView(source, R.id.tvInstantCarType, "field 'tvInstantCarType'");
        target.tvInstantCarType = finder.castView(view, R.id.tvInstantCarType, "field 'tvInstantCarType'");
        view = finder.findRequiredView(source, R.id.tvInstantCarTakeLet, "field 'tvInstantCarTakeLet'");
        target.tvInstantCarTakeLet = finder.castView(view, R.id.tvInstantCarTakeLet, "field 'tvInstantCarTakeLet'");
        // This view is both stored in a field and given a listener, which is why the description
        // names the field and the method together.
        view = finder.findRequiredView(source, R.id.flReturnCarLet, "field 'flReturnCarLet' and method 'onClick'");
        target.flReturnCarLet = finder.castView(view, R.id.flReturnCarLet, "field 'flReturnCarLet'");
        // The debouncing base class drops clicks that arrive right after one it has already
        // handled, so a double tap starts one map screen, not two. The click ends in the same
        // onClick switch as the other three clickable views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvInstantCarReturnLet, "field 'tvInstantCarReturnLet'");
        target.tvInstantCarReturnLet = finder.castView(view, R.id.tvInstantCarReturnLet, "field 'tvInstantCarReturnLet'");
        view = finder.findRequiredView(source, R.id.linearInstantTakeCarTime, "field 'linearInstantTakeCarTime' and method 'onClick'");
        target.linearInstantTakeCarTime = finder.castView(view, R.id.linearInstantTakeCarTime, "field 'linearInstantTakeCarTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvInstantTakeCarTime, "field 'tvInstantTakeCarTime'");
        target.tvInstantTakeCarTime = finder.castView(view, R.id.tvInstantTakeCarTime, "field 'tvInstantTakeCarTime'");
        view = finder.findRequiredView(source, R.id.linearInstantReturnCarTime, "field 'linearInstantReturnCarTime' and method 'onClick'");
        target.linearInstantReturnCarTime = finder.castView(view, R.id.linearInstantReturnCarTime, "field 'linearInstantReturnCarTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvInstantReturnCarTime, "field 'tvInstantReturnCarTime'");
        target.tvInstantReturnCarTime = finder.castView(view, R.id.tvInstantReturnCarTime, "field 'tvInstantReturnCarTime'");
        view = finder.findRequiredView(source, R.id.rgInstantCarProFile, "field 'rgInstantCarProFile'");
        target.rgInstantCarProFile = finder.castView(view, R.id.rgInstantCarProFile, "field 'rgInstantCarProFile'");
        view = finder.findRequiredView(source, R.id.etOtherProFile, "field 'etOtherProFile'");
        target.etOtherProFile = finder.castView(view, R.id.etOtherProFile, "field 'etOtherProFile'");
        view = finder.findRequiredView(source, R.id.cbInstantNotResponsibilityForPreContract, "field 'cbInstantNotResponsibilityForPreContract'");
        target.cbInstantNotResponsibilityForPreContract = finder.castView(view, R.id.cbInstantNotResponsibilityForPreContract, "field 'cbInstantNotResponsibilityForPreContract'");
        view = finder.findRequiredView(source, R.id.linearForInstantMayBeMoney, "field 'linearForInstantMayBeMoney'");
        target.linearForInstantMayBeMoney = finder.castView(view, R.id.linearForInstantMayBeMoney, "field 'linearForInstantMayBeMoney'");
        view = finder.findRequiredView(source, R.id.tvInstantMayBeMoney, "field 'tvInstantMayBeMoney'");
        target.tvInstantMayBeMoney = finder.castView(view, R.id.tvInstantMayBeMoney, "field 'tvInstantMayBeMoney'");
        // The submit button is looked up only to attach its listener. It has no field, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears only the seventeen view fields assigned in bind. The click listeners stay attached to
     * the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mTitle = null;
        target.tvPreContractTxtTip = null;
        target.linearCarMessageForBook = null;
        target.tvInstantCarNum = null;
        target.tvInstantCarType = null;
        target.tvInstantCarTakeLet = null;
        target.flReturnCarLet = null;
        target.tvInstantCarReturnLet = null;
        target.linearInstantTakeCarTime = null;
        target.tvInstantTakeCarTime = null;
        target.linearInstantReturnCarTime = null;
        target.tvInstantReturnCarTime = null;
        target.rgInstantCarProFile = null;
        target.etOtherProFile = null;
        target.cbInstantNotResponsibilityForPreContract = null;
        target.linearForInstantMayBeMoney = null;
        target.tvInstantMayBeMoney = null;
    }
}
