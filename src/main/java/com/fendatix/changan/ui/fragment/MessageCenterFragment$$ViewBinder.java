/*
 * Connects a MessageCenterFragment to its inflated layout. bind looks up the four count labels by
 * id and stores them in the target's fields, then attaches click handlers to four row containers
 * that all forward to the target's single onClick. unbind clears the label fields so the target
 * stops holding those views. bind must run before the target touches any label field.
 */
package com.fendatix.changan.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class MessageCenterFragment$$ViewBinder<T extends com.fendatix.changan.ui.fragment.MessageCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // missing any of these views breaks binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tvOrderCount, "field 'tvOrderCount'");
    target.tvOrderCount = finder.castView(view, R.id.tvOrderCount, "field 'tvOrderCount'");
    view = finder.findRequiredView(source, R.id.tvGoodActive, "field 'tvGoodActive'");
    target.tvGoodActive = finder.castView(view, R.id.tvGoodActive, "field 'tvGoodActive'");
    view = finder.findRequiredView(source, R.id.tvViolationCase, "field 'tvViolationCase'");
    target.tvViolationCase = finder.castView(view, R.id.tvViolationCase, "field 'tvViolationCase'");
    view = finder.findRequiredView(source, R.id.tvSystemMessage, "field 'tvSystemMessage'");
    target.tvSystemMessage = finder.castView(view, R.id.tvSystemMessage, "field 'tvSystemMessage'");
    view = finder.findRequiredView(source, R.id.linearOrderMessage, "method 'onClick'");
    // Each row gets its own debouncing listener that passes the clicked view on, so the target
    // tells rows apart by the view's id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linearActiveMessage, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linearViolationMessage, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linearSystemMessage, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the label fields are cleared; the row listeners stay attached to their views.
    target.tvOrderCount = null;
    target.tvGoodActive = null;
    target.tvViolationCase = null;
    target.tvSystemMessage = null;
  }
}
