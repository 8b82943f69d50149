/*
 * Wires the report screen's views into the activity's fields and routes clicks to its onClick.
 * bind looks each view up by id in source through the finder, casts it to the field's type and,
 * for the three clickable views, attaches a debouncing listener that forwards to target.onClick.
 * unbind only clears the fields it set, and the click listeners stay on the views. The text passed
 * with each lookup names the field or method and is what the finder puts in its error messages.
 */
package com.fendatix.changan.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.changan.widget.FlowRadioGroup;
import com.fendatix.changan.widget.GridViewForScrollView;

public class ReportAccidentActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.user.ReportAccidentActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup here is a required one, so a layout missing any of these ids fails during
     * binding instead of leaving a null field for the activity to trip over later.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.rgCarAccidentSituation, "field 'rgCarAccidentSituation'");
        target.rgCarAccidentSituation = finder.castView(view, R.id.rgCarAccidentSituation, "field 'rgCarAccidentSituation'");
        view = finder.findRequiredView(source, R.id.linearForMoreCarAccident, "field 'linearForMoreCarAccident'");
        target.linearForMoreCarAccident = finder.castView(view, R.id.linearForMoreCarAccident, "field 'linearForMoreCarAccident'");
        view = finder.findRequiredView(source, R.id.rgPersonContact, "field 'rgPersonContact'");
        target.rgPersonContact = finder.castView(view, R.id.rgPersonContact, "field 'rgPersonContact'");
        view = finder.findRequiredView(source, R.id.rgPersonWoundSituation, "field 'rgPersonWoundSituation'");
        target.rgPersonWoundSituation = finder.castView(view, R.id.rgPersonWoundSituation, "field 'rgPersonWoundSituation'");
        view = finder.findRequiredView(source, R.id.etPersonWoundDescribe, "field 'etPersonWoundDescribe'");
        target.etPersonWoundDescribe = finder.castView(view, R.id.etPersonWoundDescribe, "field 'etPersonWoundDescribe'");
        view = finder.findRequiredView(source, R.id.noScrollGridView, "field 'noScrollGridView'");
        target.noScrollGridView = finder.castView(view, R.id.noScrollGridView, "field 'noScrollGridView'");
        // This view is both a bound field and a click target, so one lookup serves the field
        // assignment and the listener.
        view = finder.findRequiredView(source, R.id.imgAddResponsibilityPhoto, "field 'imgAddResponsibilityPhoto' and method 'onClick'");
        target.imgAddResponsibilityPhoto = finder.castView(view, R.id.imgAddResponsibilityPhoto, "field 'imgAddResponsibilityPhoto'");
        // DebouncingOnClickListener drops a click that arrives right after another click handled
        // by any such listener, and passes the rest to doClick, which hands the view to the
        // activity's shared onClick.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // This view and the submit button are needed only for their clicks, so no field is
        // assigned for them.
        view = finder.findRequiredView(source, R.id.tvAddPersonContact, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Nulls every field set in bind so the activity stops holding the views; nothing here detaches
     * the listeners.
     */
    @Override public void unbind(T target) {
        target.mTitle = null;
        target.rgCarAccidentSituation = null;
        target.linearForMoreCarAccident = null;
        target.rgPersonContact = null;
        target.rgPersonWoundSituation = null;
        target.etPersonWoundDescribe = null;
        target.noScrollGridView = null;
        target.imgAddResponsibilityPhoto = null;
    }
}
