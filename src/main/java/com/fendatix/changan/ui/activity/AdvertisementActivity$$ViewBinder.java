/*
 * Binds AdvertisementActivity's views for Butter Knife. bind looks up each required view by id,
 * casts it into the matching field and sends the skip text's clicks to clickSkip. unbind clears
 * both fields.
 */
package com.fendatix.changan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class AdvertisementActivity$$ViewBinder<T extends AdvertisementActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails and reports the quoted field name if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.imgAdvertisement, "field 'imgAdvertisement'");
    target.imgAdvertisement = finder.castView(view, R.id.imgAdvertisement, "field 'imgAdvertisement'");
    view = finder.findRequiredView(source, R.id.tvSkipInstant, "field 'tvSkipInstant' and method 'clickSkip'");
    target.tvSkipInstant = finder.castView(view, R.id.tvSkipInstant, "field 'tvSkipInstant'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSkip();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the views be released once the screen is gone.
    target.imgAdvertisement = null;
    target.tvSkipInstant = null;
  }
}
