/*
 * Connects InstantOrderEvaluateActivity's five view fields to the layout and sends clicks on
 * btnSure to submitEvaluate. bind looks up each id as a required view, failing with the quoted
 * description if it is missing or of the wrong type. unbind nulls the same five fields.
 */
package com.fendatix.changan.ui.activity.instant;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;

public class InstantOrderEvaluateActivity$$ViewBinder<T extends InstantOrderEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.rbStarNeat, "field 'rbStarNeat'");
    target.rbStarNeat = finder.castView(view, R.id.rbStarNeat, "field 'rbStarNeat'");
    view = finder.findRequiredView(source, R.id.rbStarPerformance, "field 'rbStarPerformance'");
    target.rbStarPerformance = finder.castView(view, R.id.rbStarPerformance, "field 'rbStarPerformance'");
    view = finder.findRequiredView(source, R.id.etEvaluateContent, "field 'etEvaluateContent'");
    target.etEvaluateContent = finder.castView(view, R.id.etEvaluateContent, "field 'etEvaluateContent'");
    view = finder.findRequiredView(source, R.id.linearForCommit, "field 'linearForCommit'");
    target.linearForCommit = finder.castView(view, R.id.linearForCommit, "field 'linearForCommit'");
    // btnSure is looked up only to attach the listener and is stored in no field, so unbind has
    // nothing to clear for it. The debouncing listener drops a quick repeat tap, so one double tap
    // does not call submitEvaluate twice.
    view = finder.findRequiredView(source, R.id.btnSure, "method 'submitEvaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submitEvaluate();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.rbStarNeat = null;
    target.rbStarPerformance = null;
    target.etEvaluateContent = null;
    target.linearForCommit = null;
  }
}
