/*
 * Binds the title bar and the two text views of the payment success screen into
 * PaySuccessActivity's fields by resource id, casting each view to its field's type. unbind sets
 * all three fields back to null. No click handlers are attached here; the back arrow is set up in
 * the activity itself.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;

public class PaySuccessActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.longshortrent.PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field is named mTitle while the id is view_title. The string only appears in the
        // error raised when the view is missing or has the wrong type.
        view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.tvPaySuccessTxt, "field 'tvPaySuccessTxt'");
        target.tvPaySuccessTxt = finder.castView(view, R.id.tvPaySuccessTxt, "field 'tvPaySuccessTxt'");
        view = finder.findRequiredView(source, R.id.tvPayCutDownTime, "field 'tvPayCutDownTime'");
        target.tvPayCutDownTime = finder.castView(view, R.id.tvPayCutDownTime, "field 'tvPayCutDownTime'");
    }

    @Override
    public void unbind(T target) {
        target.mTitle = null;
        target.tvPaySuccessTxt = null;
        target.tvPayCutDownTime = null;
    }
}
