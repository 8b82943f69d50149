/*
 * Wires InstantReceiveRedPacketsActivity's three views into its fields and attaches the click
 * handler; a missing or wrongly typed view makes bind fail with the quoted description, and unbind
 * clears the fields.
 */
package com.fendatix.changan.ui.activity.instant;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;

public class InstantReceiveRedPacketsActivity$$ViewBinder<T extends InstantReceiveRedPacketsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tvGoReceiveRedPackets, "field 'tvGoReceiveRedPackets' and method 'receiveRedPackets'");
    target.tvGoReceiveRedPackets = finder.castView(view, R.id.tvGoReceiveRedPackets, "field 'tvGoReceiveRedPackets'");
    // The receive link gets both its field and a listener that calls receiveRedPackets;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap does not send the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.receiveRedPackets();
      }
    });
    view = finder.findRequiredView(source, R.id.flForRecieveRedPackets, "field 'flForRecieveRedPackets'");
    target.flForRecieveRedPackets = finder.castView(view, R.id.flForRecieveRedPackets, "field 'flForRecieveRedPackets'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.tvGoReceiveRedPackets = null;
    target.flForRecieveRedPackets = null;
  }
}
