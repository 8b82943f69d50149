/*
 * Connects the pay screen's views to the activity for ButterKnife. bind looks up each view in
 * source by id and casts it into the matching target field. It gives the four payment checkboxes
 * and the submit button a debouncing click listener that forwards to target.onClick. unbind clears
 * the nine view fields afterwards. Every lookup is required, so a layout missing any of these ids
 * fails during bind instead of leaving a field null.
 */
package com.fendatix.changan.ui.activity.testdrive;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class TestDriveRechargeOrOrderPayActivity$$ViewBinder<T extends TestDriveRechargeOrOrderPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tvRechargeTxt, "field 'tvRechargeTxt'");
    target.tvRechargeTxt = finder.castView(view, R.id.tvRechargeTxt, "field 'tvRechargeTxt'");
    view = finder.findRequiredView(source, R.id.tvNeedRecharge, "field 'tvNeedRecharge'");
    target.tvNeedRecharge = finder.castView(view, R.id.tvNeedRecharge, "field 'tvNeedRecharge'");
    view = finder.findRequiredView(source, R.id.linearLeftMoneyPayOrder, "field 'linearLeftMoneyPayOrder'");
    target.linearLeftMoneyPayOrder = finder.castView(view, R.id.linearLeftMoneyPayOrder, "field 'linearLeftMoneyPayOrder'");
    view = finder.findRequiredView(source, R.id.viewLeftMoneyLine, "field 'viewLeftMoneyLine'");
    // viewLeftMoneyLine is declared as a plain View, so it is assigned without a cast.
    target.viewLeftMoneyLine = view;
    view = finder.findRequiredView(source, R.id.cbLeftMoney, "field 'cbLeftMoney' and method 'onClick'");
    target.cbLeftMoney = finder.castView(view, R.id.cbLeftMoney, "field 'cbLeftMoney'");
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a double tap reaches
    // onClick once. All five listeners call the same target.onClick, which tells the views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cbAliPay, "field 'cbAplipay' and method 'onClick'");
    target.cbAplipay = finder.castView(view, R.id.cbAliPay, "field 'cbAplipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cbWeChat, "field 'cbWeChat' and method 'onClick'");
    target.cbWeChat = finder.castView(view, R.id.cbWeChat, "field 'cbWeChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cbUnion, "field 'cbUnion' and method 'onClick'");
    target.cbUnion = finder.castView(view, R.id.cbUnion, "field 'cbUnion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button has no field and is looked up only to attach its listener, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.tvRechargeTxt = null;
    target.tvNeedRecharge = null;
    target.linearLeftMoneyPayOrder = null;
    target.viewLeftMoneyLine = null;
    target.cbLeftMoney = null;
    target.cbAplipay = null;
    target.cbWeChat = null;
    target.cbUnion = null;
  }
}
