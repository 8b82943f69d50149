/*
 * Binds the Sesame Credit screen's title, background, image and state label to the target by id,
 * casting each to its field type. The image calls goSesameCredit through a debounced click
 * listener. unbind clears the four view fields; the image's listener stays on the view.
 */
package com.fendatix.changan.ui.activity.usermoney;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

// Generated code from Butter Knife. Do not modify!
public class SesameCreditActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.usermoney.SesameCreditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.linearSesameCreditBg, "field 'linearSesameCreditBg'");
    target.linearSesameCreditBg = finder.castView(view, R.id.linearSesameCreditBg, "field 'linearSesameCreditBg'");
    // The image is both stored and clickable, so its lookup description names the field and the
    // method.
    view = finder.findRequiredView(source, R.id.imgSesameCredit, "field 'imgSesameCredit' and method 'goSesameCredit'");
    target.imgSesameCredit = finder.castView(view, R.id.imgSesameCredit, "field 'imgSesameCredit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.goSesameCredit();
        }
      });
    // Any absent id makes findRequiredView throw, naming the field in the message.
    view = finder.findRequiredView(source, R.id.tvSesameCreditState, "field 'tvSesameCreditState'");
    target.tvSesameCreditState = finder.castView(view, R.id.tvSesameCreditState, "field 'tvSesameCreditState'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.linearSesameCreditBg = null;
    target.imgSesameCredit = null;
    target.tvSesameCreditState = null;
  }
}
