/*
 * Connects RouteMapListActivity to its layout. bind looks up nine views by resource id, casts each
 * into the matching activity field, and attaches click listeners to five of them. Each of those
 * listeners calls the activity's single onClick, which then branches on the view id. unbind clears
 * the same nine fields again. bind must therefore run after the layout is in place and before the
 * activity touches any of these fields.
 */
package com.fendatix.changan.ui.activity.order;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;

public class RouteMapListActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.order.RouteMapListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when the id is absent from
   * source. A layout missing any of these views therefore stops binding instead of leaving a field
   * null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = (CustomTitleView) finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.from_add, "field 'txtFromAdd' and method 'onClick'");
    target.txtFromAdd = (TextView) finder.castView(view, R.id.from_add, "field 'txtFromAdd'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap on
    // an address or tab view starts only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.from_arror, "field 'imgFromArror'");
    target.imgFromArror = (ImageView) finder.castView(view, R.id.from_arror, "field 'imgFromArror'");
    view = finder.findRequiredView(source, R.id.to_add, "field 'txtToAdd' and method 'onClick'");
    target.txtToAdd = (TextView) finder.castView(view, R.id.to_add, "field 'txtToAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.to_arror, "field 'imgToArror'");
    target.imgToArror = (ImageView) finder.castView(view, R.id.to_arror, "field 'imgToArror'");
    view = finder.findRequiredView(source, R.id.exchange, "field 'imgExchange' and method 'onClick'");
    target.imgExchange = (ImageView) finder.castView(view, R.id.exchange, "field 'imgExchange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_walk, "field 'mTvWalk' and method 'onClick'");
    target.mTvWalk = (TextView) finder.castView(view, R.id.tv_walk, "field 'mTvWalk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_drive, "field 'mTvDrive' and method 'onClick'");
    target.mTvDrive = (TextView) finder.castView(view, R.id.tv_drive, "field 'mTvDrive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    // The ViewPager gets no listener here; the activity sets its adapter and page listener itself
    // in init.
    view = finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.pager, "field 'viewPager'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views and still
   * reference target.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.txtFromAdd = null;
    target.imgFromArror = null;
    target.txtToAdd = null;
    target.imgToArror = null;
    target.imgExchange = null;
    target.mTvWalk = null;
    target.mTvDrive = null;
    target.viewPager = null;
  }
}
