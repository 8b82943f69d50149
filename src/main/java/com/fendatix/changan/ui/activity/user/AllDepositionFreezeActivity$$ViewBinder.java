/*
 * Binds the freeze-detail activity's views into its fields and wires two of its labels to click
 * handlers. bind looks up each view by resource id with findRequiredView, converts it to the
 * field's declared type with castView, and assigns it to the target. The quoted text names the
 * field or method so that a missing view raises an error saying which binding failed. Two detail
 * labels get only a click listener and no field. unbind clears the nine view fields, but the click
 * listeners stay attached to their views.
 */
package com.fendatix.changan.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class AllDepositionFreezeActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.user.AllDepositionFreezeActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is assigned to its field or
        // given its listener before the next lookup replaces it.
        View view;
        // If the layout has no view with this id, findRequiredView raises an error and binding
        // stops there, so the activity never runs with a null mTitle.
        view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.tvInstantDepositionMoney, "field 'tvInstantDepositionMoney'");
        target.tvInstantDepositionMoney = finder.castView(view, R.id.tvInstantDepositionMoney, "field 'tvInstantDepositionMoney'");
        view = finder.findRequiredView(source, R.id.tvInstantDepositionUnion, "field 'tvInstantDepositionUnion'");
        target.tvInstantDepositionUnion = finder.castView(view, R.id.tvInstantDepositionUnion, "field 'tvInstantDepositionUnion'");
        view = finder.findRequiredView(source, R.id.tvTestDriveDepositionMoney, "field 'tvTestDriveDepositionMoney'");
        target.tvTestDriveDepositionMoney = finder.castView(view, R.id.tvTestDriveDepositionMoney, "field 'tvTestDriveDepositionMoney'");
        view = finder.findRequiredView(source, R.id.tvTestDriveDepositionUnion, "field 'tvTestDriveDepositionUnion'");
        target.tvTestDriveDepositionUnion = finder.castView(view, R.id.tvTestDriveDepositionUnion, "field 'tvTestDriveDepositionUnion'");
        view = finder.findRequiredView(source, R.id.tvLongRentDepositionMoney, "field 'tvLongRentDepositionMoney'");
        target.tvLongRentDepositionMoney = finder.castView(view, R.id.tvLongRentDepositionMoney, "field 'tvLongRentDepositionMoney'");
        view = finder.findRequiredView(source, R.id.tvLongRentDepositionUnion, "field 'tvLongRentDepositionUnion'");
        target.tvLongRentDepositionUnion = finder.castView(view, R.id.tvLongRentDepositionUnion, "field 'tvLongRentDepositionUnion'");
        // The container is kept as a field so that instantDepositionNotThawMessage can later
        // change its background.
        view = finder.findRequiredView(source, R.id.linearForInstantDepositionFreeze, "field 'linearForInstantDepositionFreeze'");
        target.linearForInstantDepositionFreeze = finder.castView(view, R.id.linearForInstantDepositionFreeze, "field 'linearForInstantDepositionFreeze'");
        view = finder.findRequiredView(source, R.id.tvInstantDepositionNotThawTxt, "field 'tvInstantDepositionNotThawTxt'");
        target.tvInstantDepositionNotThawTxt = finder.castView(view, R.id.tvInstantDepositionNotThawTxt, "field 'tvInstantDepositionNotThawTxt'");
        // The detail labels are not stored in fields, so unbind has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.tvTestDriveDepositionMoneyDetail, "method 'goTestDriveDepositionMoneyDetail'");
        // DebouncingOnClickListener ignores a second click that arrives before the first one has
        // been handled, so a double tap does not open two record lists.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goTestDriveDepositionMoneyDetail();
            }
        });
        view = finder.findRequiredView(source, R.id.tvTestDriveDepositionUnionDetail, "method 'goTestDriveDepositionUnionDetail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goTestDriveDepositionUnionDetail();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields means the activity no longer holds the views after unbind, in the
        // same order as bind assigned them.
        target.mTitle = null;
        target.tvInstantDepositionMoney = null;
        target.tvInstantDepositionUnion = null;
        target.tvTestDriveDepositionMoney = null;
        target.tvTestDriveDepositionUnion = null;
        target.tvLongRentDepositionMoney = null;
        target.tvLongRentDepositionUnion = null;
        target.linearForInstantDepositionFreeze = null;
        target.tvInstantDepositionNotThawTxt = null;
    }
}
