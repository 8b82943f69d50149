/*
 * Binds the violation list screen's views on top of the base list activity's binder. The base
 * class's views are bound and unbound first, then the title, the summary strip and its three total
 * text views. No click handlers are set here; item clicks are handled by the base list class.
 */
package com.fendatix.changan.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fendatix.changan.R;
import com.fendatix.changan.rxapp.RxLceeListActivity$$ViewBinder;
import com.fendatix.changan.widget.CustomTitleView;

public class MyViolationListActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.user.MyViolationListActivity> extends RxLceeListActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Calling super first binds the fields owned by the base list activity before this screen's
    // own fields are set.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = (CustomTitleView) finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.linear_violation_top, "field 'mLinearViolationTop'");
    target.mLinearViolationTop = (LinearLayout) finder.castView(view, R.id.linear_violation_top, "field 'mLinearViolationTop'");
    view = finder.findRequiredView(source, R.id.tv_violation_count, "field 'mTvViolationCount'");
    target.mTvViolationCount = (TextView) finder.castView(view, R.id.tv_violation_count, "field 'mTvViolationCount'");
    // Uses the same ids as the detail screen, but they are looked up in this screen's layout, so
    // they refer to different views.
    view = finder.findRequiredView(source, R.id.tvViolationScore, "field 'mTvViolationScore'");
    target.mTvViolationScore = (TextView) finder.castView(view, R.id.tvViolationScore, "field 'mTvViolationScore'");
    view = finder.findRequiredView(source, R.id.tvViolationMoney, "field 'mTvViolationMoney'");
    target.mTvViolationMoney = (TextView) finder.castView(view, R.id.tvViolationMoney, "field 'mTvViolationMoney'");
  }

  @Override
  public void unbind(T target) {
    // The base class's fields are cleared first, then this screen's five fields.
    super.unbind(target);

    target.mTitle = null;
    target.mLinearViolationTop = null;
    target.mTvViolationCount = null;
    target.mTvViolationScore = null;
    target.mTvViolationMoney = null;
  }
}
