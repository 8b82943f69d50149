/*
 * Wires RedPacketsActivity's views after the parent list binder has run. It stores the title bar
 * and the bottom text view in the activity's fields. It routes taps on that bottom text and on the
 * detail text to the activity's single onClick. Unbinding lets the parent clear its own fields
 * first, then clears these two.
 */
package com.fendatix.changan.ui.activity.usermoney;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;
import com.fendatix.changan.rxapp.RxLceeListActivity$$ViewBinder;

public class RedPacketsActivity$$ViewBinder<T extends RedPacketsActivity> extends RxLceeListActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Parent bindings run first, so the inherited list views are set before this screen's own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tvBeyondRedPacketsBottom, "field 'mTvBeyondRedPacketsBottom' and method 'onClick'");
    target.mTvBeyondRedPacketsBottom = finder.castView(view, R.id.tvBeyondRedPacketsBottom, "field 'mTvBeyondRedPacketsBottom'");
    // Rapid repeated taps are dropped, so one press opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    // The detail text is needed only for its click, so it is not stored in a field and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tvRedPacketsDetail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTitle = null;
    target.mTvBeyondRedPacketsBottom = null;
  }
}
