/*
 * Copies FeedbackActivity's title bar, feedback text box and type radio group from the layout
 * source into the activity's fields, and sends taps on the submit button to submitFeedBack. bind
 * must run before the activity uses those fields. unbind sets the three fields back to null.
 */
package com.fendatix.changan.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is required, so a layout without one of these ids fails here, and the quoted
        // field or method name is used in the error.
        view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.etFeedBack, "field 'etFeedBack'");
        target.etFeedBack = finder.castView(view, R.id.etFeedBack, "field 'etFeedBack'");
        view = finder.findRequiredView(source, R.id.rgFeedBackType, "field 'rgFeedBackType'");
        target.rgFeedBackType = finder.castView(view, R.id.rgFeedBackType, "field 'rgFeedBackType'");
        // The submit button is not stored in a field, which is why unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.btnSubmitFeedBack, "method 'submitFeedBack'");
        // The debouncing listener drops a second tap that comes in while the first click is still
        // being handled, so one quick double tap gives a single submitFeedBack call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitFeedBack();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTitle = null;
        target.etFeedBack = null;
        target.rgFeedBackType = null;
    }
}
