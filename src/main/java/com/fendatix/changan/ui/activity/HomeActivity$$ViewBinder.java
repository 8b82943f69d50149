/*
 * Wires HomeActivity's views for ButterKnife. bind looks up each required view by id in source,
 * casts it into the matching target field, and attaches a debouncing click listener that forwards
 * to target.onClick for the title, avatar and message views. unbind clears the five view fields,
 * so the activity stops holding those views; the avatar and message views get listeners but no
 * field, so there is nothing for unbind to clear for them.
 */
package com.fendatix.changan.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class HomeActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so each of these
    // views must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.id_card_top, "field 'cardTop'");
    target.cardTop = finder.castView(view, R.id.id_card_top, "field 'cardTop'");
    view = finder.findRequiredView(source, R.id.tvMainTitleHost, "field 'tvMainTitleHost' and method 'onClick'");
    target.tvMainTitleHost = finder.castView(view, R.id.tvMainTitleHost, "field 'tvMainTitleHost'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before passing the view to doClick,
    // so double taps do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rgMainTab, "field 'rgMainTab'");
    target.rgMainTab = finder.castView(view, R.id.rgMainTab, "field 'rgMainTab'");
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawerLayout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.imgRightMessageCount, "field 'imgRightMessageCount'");
    target.imgRightMessageCount = finder.castView(view, R.id.imgRightMessageCount, "field 'imgRightMessageCount'");
    view = finder.findRequiredView(source, R.id.imgLeftAvater, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgRightMessage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners set in bind stay on the views.
    target.cardTop = null;
    target.tvMainTitleHost = null;
    target.rgMainTab = null;
    target.drawerLayout = null;
    target.imgRightMessageCount = null;
  }
}
