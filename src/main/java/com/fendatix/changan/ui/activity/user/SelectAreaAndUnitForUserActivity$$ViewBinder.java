/*
 * Binds the search row, its text field, the confirm-search text and the area/unit picker to fields
 * of the target activity. Clicks on the back button are routed to goBack through a debouncing
 * listener. unbind clears the four view fields; the back button is never kept in a field.
 */
package com.fendatix.changan.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.ExpandView;

public class SelectAreaAndUnitForUserActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.user.SelectAreaAndUnitForUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linearForSearch, "field 'mLinearForSearch'");
    target.mLinearForSearch = (LinearLayout) finder.castView(view, R.id.linearForSearch, "field 'mLinearForSearch'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'mEtSearch'");
    target.mEtSearch = (EditText) finder.castView(view, R.id.etSearch, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.tvOkSearch, "field 'mTvOkSearch'");
    target.mTvOkSearch = (TextView) finder.castView(view, R.id.tvOkSearch, "field 'mTvOkSearch'");
    view = finder.findRequiredView(source, R.id.expandtab_view, "field 'mExpandView'");
    target.mExpandView = (ExpandView) finder.castView(view, R.id.expandtab_view, "field 'mExpandView'");
    // The layout must contain left_btn, and the error message names the method 'goBack' if it does
    // not. goBack is protected, but this binder lives in the same package, so it can call it.
    view = finder.findRequiredView(source, R.id.left_btn, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears each view field set in bind; the listener on left_btn stays attached.
    target.mLinearForSearch = null;
    target.mEtSearch = null;
    target.mTvOkSearch = null;
    target.mExpandView = null;
  }
}
