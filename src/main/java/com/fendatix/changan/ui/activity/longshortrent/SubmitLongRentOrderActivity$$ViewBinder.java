/*
 * Connects the long-rent order screen's layout to the activity's fields and click handling. bind
 * looks up each view by id in the given source and casts it to the field's type. It stores the
 * result on the target, and for clickable views it attaches a debouncing listener that forwards to
 * target.onClick. unbind later nulls the same fields in the same order. bind must run only after
 * the layout exists in source, because an id that cannot be found stops binding with an error.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

/**
 * The type bound T lets this binder fill the fields of SubmitLongRentOrderActivity or any subclass
 * of it, since all it touches are that activity's package-visible fields and its onClick method.
 */
public class SubmitLongRentOrderActivity$$ViewBinder<T extends SubmitLongRentOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs each lookup in a fixed order. If one lookup throws partway through, the fields before it
   * are already set and the ones after it stay null, so the activity is left only partly bound.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused local holds each looked-up view. Every listener is attached to it before the next
    // lookup overwrites it.
    View view;
    // findRequiredView throws instead of returning null when the id is not in source. The quoted
    // description is used only to name the field in that error.
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    // castView converts the plain View to the field's declared type, here CustomTitleView. A
    // layout element of a different class fails here with a message that names the field.
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    // The description mentions both the field and the onClick method, because this view is stored
    // on the activity and also made clickable.
    view = finder.findRequiredView(source, R.id.tvSelectRentPayCycle, "field 'tvSelectRentPayCycle' and method 'onClick'");
    target.tvSelectRentPayCycle = finder.castView(view, R.id.tvSelectRentPayCycle, "field 'tvSelectRentPayCycle'");
    // The listener has to be attached now, while view still refers to this view; the next lookup
    // replaces it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          // Every clickable view in this binder forwards to the one onClick method, which tells
          // them apart by view id. A new clickable id therefore needs a case in that switch, or
          // its clicks fall through to default and do nothing.
          target.onClick(p0);
        }
      });
    // Once-pay block: the row, its checkbox, discount label, original-price label, discounted
    // price, expandable detail, total line and day count. It is followed by the two full-fee
    // containers, the deposit label and the rent-combination group.
    view = finder.findRequiredView(source, R.id.linearPayAllForOnce, "field 'linearPayAllForOnce'");
    target.linearPayAllForOnce = finder.castView(view, R.id.linearPayAllForOnce, "field 'linearPayAllForOnce'");
    view = finder.findRequiredView(source, R.id.cbPayAllForOnce, "field 'cbPayAllForOnce'");
    target.cbPayAllForOnce = finder.castView(view, R.id.cbPayAllForOnce, "field 'cbPayAllForOnce'");
    view = finder.findRequiredView(source, R.id.tvPayAllForOnceDiscount, "field 'tvPayAllForOnceDiscount'");
    target.tvPayAllForOnceDiscount = finder.castView(view, R.id.tvPayAllForOnceDiscount, "field 'tvPayAllForOnceDiscount'");
    view = finder.findRequiredView(source, R.id.tvPayAllForOnceBeforeMoney, "field 'tvPayAllForOnceBeforeMoney'");
    target.tvPayAllForOnceBeforeMoney = finder.castView(view, R.id.tvPayAllForOnceBeforeMoney, "field 'tvPayAllForOnceBeforeMoney'");
    view = finder.findRequiredView(source, R.id.tvPayAllForOnceDiscountMoney, "field 'tvPayAllForOnceDiscountMoney'");
    target.tvPayAllForOnceDiscountMoney = finder.castView(view, R.id.tvPayAllForOnceDiscountMoney, "field 'tvPayAllForOnceDiscountMoney'");
    view = finder.findRequiredView(source, R.id.linearPayAllForOnceDetail, "field 'linearPayAllForOnceDetail'");
    target.linearPayAllForOnceDetail = finder.castView(view, R.id.linearPayAllForOnceDetail, "field 'linearPayAllForOnceDetail'");
    view = finder.findRequiredView(source, R.id.tvAllPayForOnceMoney, "field 'tvAllPayForOnceMoney'");
    target.tvAllPayForOnceMoney = finder.castView(view, R.id.tvAllPayForOnceMoney, "field 'tvAllPayForOnceMoney'");
    view = finder.findRequiredView(source, R.id.tvOncePayDay, "field 'tvOncePayDay'");
    target.tvOncePayDay = finder.castView(view, R.id.tvOncePayDay, "field 'tvOncePayDay'");
    view = finder.findRequiredView(source, R.id.linearForAllFeeDetailPay, "field 'linearForAllFeeDetailPay'");
    target.linearForAllFeeDetailPay = finder.castView(view, R.id.linearForAllFeeDetailPay, "field 'linearForAllFeeDetailPay'");
    view = finder.findRequiredView(source, R.id.linearForAllFeeOncePay, "field 'linearForAllFeeOncePay'");
    target.linearForAllFeeOncePay = finder.castView(view, R.id.linearForAllFeeOncePay, "field 'linearForAllFeeOncePay'");
    view = finder.findRequiredView(source, R.id.tvLongRentDeposition, "field 'tvLongRentDeposition'");
    target.tvLongRentDeposition = finder.castView(view, R.id.tvLongRentDeposition, "field 'tvLongRentDeposition'");
    // The target field is a FlowRadioGroup, so castView checks the view against that class. The
    // activity later fills this group with one inflated row per daily price entry.
    view = finder.findRequiredView(source, R.id.rgShortRentDetail, "field 'rgShortRentDetail'");
    target.rgShortRentDetail = finder.castView(view, R.id.rgShortRentDetail, "field 'rgShortRentDetail'");
    view = finder.findRequiredView(source, R.id.viewOncePayLine, "field 'viewOncePayLine'");
    // No cast is needed here, because the field is declared as plain View.
    target.viewOncePayLine = view;
    // One-year block: the same row, checkbox, discount, original price, discounted price, detail
    // and total as the once-pay block. In place of a day count it ends with a RecyclerView for the
    // instalment list.
    view = finder.findRequiredView(source, R.id.linearPayAllForOneYear, "field 'linearPayAllForOneYear'");
    target.linearPayAllForOneYear = finder.castView(view, R.id.linearPayAllForOneYear, "field 'linearPayAllForOneYear'");
    view = finder.findRequiredView(source, R.id.cbPayAllForOneYear, "field 'cbPayAllForOneYear'");
    target.cbPayAllForOneYear = finder.castView(view, R.id.cbPayAllForOneYear, "field 'cbPayAllForOneYear'");
    view = finder.findRequiredView(source, R.id.tvPayAllForOneYearDiscount, "field 'tvPayAllForOneYearDiscount'");
    target.tvPayAllForOneYearDiscount = finder.castView(view, R.id.tvPayAllForOneYearDiscount, "field 'tvPayAllForOneYearDiscount'");
    view = finder.findRequiredView(source, R.id.tvPayAllForOneYearBeforeMoney, "field 'tvPayAllForOneYearBeforeMoney'");
    target.tvPayAllForOneYearBeforeMoney = finder.castView(view, R.id.tvPayAllForOneYearBeforeMoney, "field 'tvPayAllForOneYearBeforeMoney'");
    view = finder.findRequiredView(source, R.id.tvPayAllForOneYearDiscountMoney, "field 'tvPayAllForOneYearDiscountMoney'");
    target.tvPayAllForOneYearDiscountMoney = finder.castView(view, R.id.tvPayAllForOneYearDiscountMoney, "field 'tvPayAllForOneYearDiscountMoney'");
    view = finder.findRequiredView(source, R.id.linearPayAllForOneYearDetail, "field 'linearPayAllForOneYearDetail'");
    target.linearPayAllForOneYearDetail = finder.castView(view, R.id.linearPayAllForOneYearDetail, "field 'linearPayAllForOneYearDetail'");
    view = finder.findRequiredView(source, R.id.tvAllPayForOneYearMoney, "field 'tvAllPayForOneYearMoney'");
    target.tvAllPayForOneYearMoney = finder.castView(view, R.id.tvAllPayForOneYearMoney, "field 'tvAllPayForOneYearMoney'");
    view = finder.findRequiredView(source, R.id.recyclerViewForOneYearPay, "field 'recyclerViewForOneYearPay'");
    target.recyclerViewForOneYearPay = finder.castView(view, R.id.recyclerViewForOneYearPay, "field 'recyclerViewForOneYearPay'");
    // Half-year block. It repeats the one-year pattern of eight views with its own ids, ending
    // with its instalment RecyclerView.
    view = finder.findRequiredView(source, R.id.linearPayAllForHalfYear, "field 'linearPayAllForHalfYear'");
    target.linearPayAllForHalfYear = finder.castView(view, R.id.linearPayAllForHalfYear, "field 'linearPayAllForHalfYear'");
    view = finder.findRequiredView(source, R.id.cbPayAllForHalfYear, "field 'cbPayAllForHalfYear'");
    target.cbPayAllForHalfYear = finder.castView(view, R.id.cbPayAllForHalfYear, "field 'cbPayAllForHalfYear'");
    view = finder.findRequiredView(source, R.id.tvPayAllForHalfYearDiscount, "field 'tvPayAllForHalfYearDiscount'");
    target.tvPayAllForHalfYearDiscount = finder.castView(view, R.id.tvPayAllForHalfYearDiscount, "field 'tvPayAllForHalfYearDiscount'");
    view = finder.findRequiredView(source, R.id.tvPayAllForHalfYearBeforeMoney, "field 'tvPayAllForHalfYearBeforeMoney'");
    target.tvPayAllForHalfYearBeforeMoney = finder.castView(view, R.id.tvPayAllForHalfYearBeforeMoney, "field 'tvPayAllForHalfYearBeforeMoney'");
    view = finder.findRequiredView(source, R.id.tvPayAllForHalfYearDiscountMoney, "field 'tvPayAllForHalfYearDiscountMoney'");
    target.tvPayAllForHalfYearDiscountMoney = finder.castView(view, R.id.tvPayAllForHalfYearDiscountMoney, "field 'tvPayAllForHalfYearDiscountMoney'");
    view = finder.findRequiredView(source, R.id.linearPayAllForHalfYearDetail, "field 'linearPayAllForHalfYearDetail'");
    target.linearPayAllForHalfYearDetail = finder.castView(view, R.id.linearPayAllForHalfYearDetail, "field 'linearPayAllForHalfYearDetail'");
    view = finder.findRequiredView(source, R.id.tvAllPayForHalfYearMoney, "field 'tvAllPayForHalfYearMoney'");
    target.tvAllPayForHalfYearMoney = finder.castView(view, R.id.tvAllPayForHalfYearMoney, "field 'tvAllPayForHalfYearMoney'");
    view = finder.findRequiredView(source, R.id.recyclerViewForHalfYearPay, "field 'recyclerViewForHalfYearPay'");
    target.recyclerViewForHalfYearPay = finder.castView(view, R.id.recyclerViewForHalfYearPay, "field 'recyclerViewForHalfYearPay'");
    // Three-month block, in the same eight-view order.
    view = finder.findRequiredView(source, R.id.linearPayAllForThreeMonth, "field 'linearPayAllForThreeMonth'");
    target.linearPayAllForThreeMonth = finder.castView(view, R.id.linearPayAllForThreeMonth, "field 'linearPayAllForThreeMonth'");
    view = finder.findRequiredView(source, R.id.cbPayAllForThreeMonth, "field 'cbPayAllForThreeMonth'");
    target.cbPayAllForThreeMonth = finder.castView(view, R.id.cbPayAllForThreeMonth, "field 'cbPayAllForThreeMonth'");
    view = finder.findRequiredView(source, R.id.tvPayAllForThreeMonthDiscount, "field 'tvPayAllForThreeMonthDiscount'");
    target.tvPayAllForThreeMonthDiscount = finder.castView(view, R.id.tvPayAllForThreeMonthDiscount, "field 'tvPayAllForThreeMonthDiscount'");
    view = finder.findRequiredView(source, R.id.tvPayAllForThreeMonthBeforeMoney, "field 'tvPayAllForThreeMonthBeforeMoney'");
    target.tvPayAllForThreeMonthBeforeMoney = finder.castView(view, R.id.tvPayAllForThreeMonthBeforeMoney, "field 'tvPayAllForThreeMonthBeforeMoney'");
    view = finder.findRequiredView(source, R.id.tvPayAllForThreeMonthDiscountMoney, "field 'tvPayAllForThreeMonthDiscountMoney'");
    target.tvPayAllForThreeMonthDiscountMoney = finder.castView(view, R.id.tvPayAllForThreeMonthDiscountMoney, "field 'tvPayAllForThreeMonthDiscountMoney'");
    view = finder.findRequiredView(source, R.id.linearPayAllForThreeMonthDetail, "field 'linearPayAllForThreeMonthDetail'");
    target.linearPayAllForThreeMonthDetail = finder.castView(view, R.id.linearPayAllForThreeMonthDetail, "field 'linearPayAllForThreeMonthDetail'");
    view = finder.findRequiredView(source, R.id.tvAllPayForThreeMonthMoney, "field 'tvAllPayForThreeMonthMoney'");
    target.tvAllPayForThreeMonthMoney = finder.castView(view, R.id.tvAllPayForThreeMonthMoney, "field 'tvAllPayForThreeMonthMoney'");
    view = finder.findRequiredView(source, R.id.recyclerViewForThreeMonthPay, "field 'recyclerViewForThreeMonthPay'");
    target.recyclerViewForThreeMonthPay = finder.castView(view, R.id.recyclerViewForThreeMonthPay, "field 'recyclerViewForThreeMonthPay'");
    // One-month block, the last of the four instalment cycles, in the same eight-view order.
    view = finder.findRequiredView(source, R.id.linearPayAllForOneMonth, "field 'linearPayAllForOneMonth'");
    target.linearPayAllForOneMonth = finder.castView(view, R.id.linearPayAllForOneMonth, "field 'linearPayAllForOneMonth'");
    view = finder.findRequiredView(source, R.id.cbPayAllForOneMonth, "field 'cbPayAllForOneMonth'");
    target.cbPayAllForOneMonth = finder.castView(view, R.id.cbPayAllForOneMonth, "field 'cbPayAllForOneMonth'");
    view = finder.findRequiredView(source, R.id.tvPayAllForOneMonthDiscount, "field 'tvPayAllForOneMonthDiscount'");
    target.tvPayAllForOneMonthDiscount = finder.castView(view, R.id.tvPayAllForOneMonthDiscount, "field 'tvPayAllForOneMonthDiscount'");
    view = finder.findRequiredView(source, R.id.tvPayAllForOneMonthBeforeMoney, "field 'tvPayAllForOneMonthBeforeMoney'");
    target.tvPayAllForOneMonthBeforeMoney = finder.castView(view, R.id.tvPayAllForOneMonthBeforeMoney, "field 'tvPayAllForOneMonthBeforeMoney'");
    view = finder.findRequiredView(source, R.id.tvPayAllForOneMonthDiscountMoney, "field 'tvPayAllForOneMonthDiscountMoney'");
    target.tvPayAllForOneMonthDiscountMoney = finder.castView(view, R.id.tvPayAllForOneMonthDiscountMoney, "field 'tvPayAllForOneMonthDiscountMoney'");
    view = finder.findRequiredView(source, R.id.linearPayAllForOneMonthDetail, "field 'linearPayAllForOneMonthDetail'");
    target.linearPayAllForOneMonthDetail = finder.castView(view, R.id.linearPayAllForOneMonthDetail, "field 'linearPayAllForOneMonthDetail'");
    view = finder.findRequiredView(source, R.id.tvAllPayForOneMonthMoney, "field 'tvAllPayForOneMonthMoney'");
    target.tvAllPayForOneMonthMoney = finder.castView(view, R.id.tvAllPayForOneMonthMoney, "field 'tvAllPayForOneMonthMoney'");
    view = finder.findRequiredView(source, R.id.recyclerViewForOneMonthPay, "field 'recyclerViewForOneMonthPay'");
    target.recyclerViewForOneMonthPay = finder.castView(view, R.id.recyclerViewForOneMonthPay, "field 'recyclerViewForOneMonthPay'");
    // The insurance label is both kept as a field and made clickable. A click opens the
    // explanatory dialog handled in onClick.
    view = finder.findRequiredView(source, R.id.tvLongRentInsurance, "field 'tvLongRentInsurance' and method 'onClick'");
    target.tvLongRentInsurance = finder.castView(view, R.id.tvLongRentInsurance, "field 'tvLongRentInsurance'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // The deductible-service label is also clickable. Its click shows a dialog, while the related
    // checkbox below has no listener here.
    view = finder.findRequiredView(source, R.id.tvLongRentWithNotWrong, "field 'tvLongRentWithNotWrong' and method 'onClick'");
    target.tvLongRentWithNotWrong = finder.castView(view, R.id.tvLongRentWithNotWrong, "field 'tvLongRentWithNotWrong'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvLongRentWithNotWrongMoneyAndDay, "field 'tvLongRentWithNotWrongMoneyAndDay'");
    target.tvLongRentWithNotWrongMoneyAndDay = finder.castView(view, R.id.tvLongRentWithNotWrongMoneyAndDay, "field 'tvLongRentWithNotWrongMoneyAndDay'");
    // Only the checkbox's checked state matters: submitCreateOrder reads it to decide whether the
    // deductible fee is added.
    view = finder.findRequiredView(source, R.id.cbLongRentWithNotWrong, "field 'cbLongRentWithNotWrong'");
    target.cbLongRentWithNotWrong = finder.castView(view, R.id.cbLongRentWithNotWrong, "field 'cbLongRentWithNotWrong'");
    // Send-car-to-home block. The checkbox's change listener and the address label's click
    // listener are set by the activity itself in initSendCarToHomeData, not here.
    view = finder.findRequiredView(source, R.id.linearLongRentSendCarToHome, "field 'linearLongRentSendCarToHome'");
    target.linearLongRentSendCarToHome = finder.castView(view, R.id.linearLongRentSendCarToHome, "field 'linearLongRentSendCarToHome'");
    view = finder.findRequiredView(source, R.id.tvLongRentSendCarToHomeMoney, "field 'tvLongRentSendCarToHomeMoney'");
    target.tvLongRentSendCarToHomeMoney = finder.castView(view, R.id.tvLongRentSendCarToHomeMoney, "field 'tvLongRentSendCarToHomeMoney'");
    view = finder.findRequiredView(source, R.id.cbLongRentSendCarToHome, "field 'cbLongRentSendCarToHome'");
    target.cbLongRentSendCarToHome = finder.castView(view, R.id.cbLongRentSendCarToHome, "field 'cbLongRentSendCarToHome'");
    view = finder.findRequiredView(source, R.id.tvLongRentSendCarToHomeAddress, "field 'tvLongRentSendCarToHomeAddress'");
    target.tvLongRentSendCarToHomeAddress = finder.castView(view, R.id.tvLongRentSendCarToHomeAddress, "field 'tvLongRentSendCarToHomeAddress'");
    // Return-fare rows. The activity fills them with either the same-city or the remote fare, or
    // hides the outer row when neither fare is positive.
    view = finder.findRequiredView(source, R.id.linearAnotherReturnStoreMoney, "field 'linearAnotherReturnStoreMoney'");
    target.linearAnotherReturnStoreMoney = finder.castView(view, R.id.linearAnotherReturnStoreMoney, "field 'linearAnotherReturnStoreMoney'");
    view = finder.findRequiredView(source, R.id.linearAnotherReturnStore, "field 'linearAnotherReturnStore'");
    target.linearAnotherReturnStore = finder.castView(view, R.id.linearAnotherReturnStore, "field 'linearAnotherReturnStore'");
    view = finder.findRequiredView(source, R.id.tvAnotherReturnStoreTxt, "field 'tvAnotherReturnStoreTxt'");
    target.tvAnotherReturnStoreTxt = finder.castView(view, R.id.tvAnotherReturnStoreTxt, "field 'tvAnotherReturnStoreTxt'");
    view = finder.findRequiredView(source, R.id.tvLongRentReturnCarAnotherMoney, "field 'tvLongRentReturnCarAnotherMoney'");
    target.tvLongRentReturnCarAnotherMoney = finder.castView(view, R.id.tvLongRentReturnCarAnotherMoney, "field 'tvLongRentReturnCarAnotherMoney'");
    // The agreement checkbox gets no listener; onClick checks it only when the submit button is
    // pressed.
    view = finder.findRequiredView(source, R.id.cbUserAgreement, "field 'cbUserAgreement'");
    target.cbUserAgreement = finder.castView(view, R.id.cbUserAgreement, "field 'cbUserAgreement'");
    // The submit button is both a field and a click source. Its click path checks the agreement
    // box and then builds the order.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // The cycle title rows are bound only for clicks, so the description names just the method.
    // Having no field, they have nothing to clear in unbind.
    view = finder.findRequiredView(source, R.id.linearForOncePayTitle, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // The one-year title row. In onClick its click sets paymentCycleType to 2.
    view = finder.findRequiredView(source, R.id.linearForOneYearPayTitle, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // The half-year title row, which maps to paymentCycleType 3.
    view = finder.findRequiredView(source, R.id.linearForHalfYearPayTitle, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // The three-month title row, which maps to paymentCycleType 4.
    view = finder.findRequiredView(source, R.id.linearForThreeMonthPayTitle, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // The one-month title row, which maps to paymentCycleType 5. The once-pay row above maps to 1.
    view = finder.findRequiredView(source, R.id.linearForOneMonthPayTitle, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // The agreement text is bound only for clicks. Its click asks the presenter for the protocol
    // rather than toggling the agreement checkbox.
    view = finder.findRequiredView(source, R.id.tvUserAgreement, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Drops the activity's references to its views. Listeners set in bind are not removed, and views
   * bound only for clicks have no field to clear here.
   */
  @Override
  public void unbind(T target) {
    // Each field that bind assigned is nulled here, in the same order. Code that runs after unbind
    // and touches these fields will see null.
    target.mTitle = null;
    target.tvSelectRentPayCycle = null;
    target.linearPayAllForOnce = null;
    target.cbPayAllForOnce = null;
    target.tvPayAllForOnceDiscount = null;
    target.tvPayAllForOnceBeforeMoney = null;
    target.tvPayAllForOnceDiscountMoney = null;
    target.linearPayAllForOnceDetail = null;
    target.tvAllPayForOnceMoney = null;
    target.tvOncePayDay = null;
    target.linearForAllFeeDetailPay = null;
    target.linearForAllFeeOncePay = null;
    target.tvLongRentDeposition = null;
    target.rgShortRentDetail = null;
    target.viewOncePayLine = null;
    target.linearPayAllForOneYear = null;
    target.cbPayAllForOneYear = null;
    target.tvPayAllForOneYearDiscount = null;
    target.tvPayAllForOneYearBeforeMoney = null;
    target.tvPayAllForOneYearDiscountMoney = null;
    target.linearPayAllForOneYearDetail = null;
    target.tvAllPayForOneYearMoney = null;
    target.recyclerViewForOneYearPay = null;
    target.linearPayAllForHalfYear = null;
    target.cbPayAllForHalfYear = null;
    target.tvPayAllForHalfYearDiscount = null;
    target.tvPayAllForHalfYearBeforeMoney = null;
    target.tvPayAllForHalfYearDiscountMoney = null;
    target.linearPayAllForHalfYearDetail = null;
    target.tvAllPayForHalfYearMoney = null;
    target.recyclerViewForHalfYearPay = null;
    target.linearPayAllForThreeMonth = null;
    target.cbPayAllForThreeMonth = null;
    target.tvPayAllForThreeMonthDiscount = null;
    target.tvPayAllForThreeMonthBeforeMoney = null;
    target.tvPayAllForThreeMonthDiscountMoney = null;
    target.linearPayAllForThreeMonthDetail = null;
    target.tvAllPayForThreeMonthMoney = null;
    target.recyclerViewForThreeMonthPay = null;
    target.linearPayAllForOneMonth = null;
    target.cbPayAllForOneMonth = null;
    target.tvPayAllForOneMonthDiscount = null;
    target.tvPayAllForOneMonthBeforeMoney = null;
    target.tvPayAllForOneMonthDiscountMoney = null;
    target.linearPayAllForOneMonthDetail = null;
    target.tvAllPayForOneMonthMoney = null;
    target.recyclerViewForOneMonthPay = null;
    // The clickable labels, the service checkboxes and the send-car and return-fare views follow.
    // They are cleared exactly like the display-only fields.
    target.tvLongRentInsurance = null;
    target.tvLongRentWithNotWrong = null;
    target.tvLongRentWithNotWrongMoneyAndDay = null;
    target.cbLongRentWithNotWrong = null;
    target.linearLongRentSendCarToHome = null;
    target.tvLongRentSendCarToHomeMoney = null;
    target.cbLongRentSendCarToHome = null;
    target.tvLongRentSendCarToHomeAddress = null;
    target.linearAnotherReturnStoreMoney = null;
    target.linearAnotherReturnStore = null;
    target.tvAnotherReturnStoreTxt = null;
    target.tvLongRentReturnCarAnotherMoney = null;
    target.cbUserAgreement = null;
    // The submit button is the last field, matching the last field assignment in bind.
    target.btnSubmit = null;
  }
}
