/*
 * Connects the rental form's views to the fragment and routes its clicks. bind looks up each
 * required view by resource id in source and casts it into the matching field of target. For nine
 * ids it also attaches a debounced listener that forwards the click to the target's single onClick
 * method, which then switches on the view id. unbind nulls the same 34 fields that bind filled, so
 * the fragment stops holding views once its layout is gone. bind must run before the fragment
 * reads any bound field.
 */
package com.fendatix.changan.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

/**
 * Generic over the fragment type, so a subclass of LongOrShortRentFragment binds with the same
 * lookups. The target's fields are assigned directly, so they must be visible from this package.
 */
public class LongOrShortRentFragment$$ViewBinder<T extends com.fendatix.changan.ui.fragment.LongOrShortRentFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed order, and finder decides how ids are resolved against source. If an id
   * is missing, findRequiredView fails and its error message carries the quoted description. A
   * layout that drops any of these ids therefore breaks binding as a whole rather than leaving one
   * field null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn. It is reassigned before every castView, so each
    // listener block below attaches to the view found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.linearAppointOrderMessage, "field 'linearAppointOrderMessage'");
    // castView converts the found View to the field's declared type, here LinearLayout. A view of
    // another type at this id fails at this point, and the error uses the same description.
    target.linearAppointOrderMessage = finder.castView(view, R.id.linearAppointOrderMessage, "field 'linearAppointOrderMessage'");
    view = finder.findRequiredView(source, R.id.tvAppointOrderMessageTxt, "field 'tvAppointOrderMessageTxt'");
    target.tvAppointOrderMessageTxt = finder.castView(view, R.id.tvAppointOrderMessageTxt, "field 'tvAppointOrderMessageTxt'");
    view = finder.findRequiredView(source, R.id.tvAppointOrderGoDoSomeThingIcon, "field 'tvAppointOrderGoDoSomeThingIcon'");
    target.tvAppointOrderGoDoSomeThingIcon = finder.castView(view, R.id.tvAppointOrderGoDoSomeThingIcon, "field 'tvAppointOrderGoDoSomeThingIcon'");
    // The layout id is recyclerView but the field is recyclerViewForTip. The description names the
    // field, so an error points at the Java field rather than the id.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerViewForTip'");
    target.recyclerViewForTip = finder.castView(view, R.id.recyclerView, "field 'recyclerViewForTip'");
    // The description names both the field and onClick because this view is stored and also
    // listened to. The listener goes onto the same view object right after the cast.
    view = finder.findRequiredView(source, R.id.linearSelectTakeCarStore, "field 'linearSelectTakeCarStore' and method 'onClick'");
    target.linearSelectTakeCarStore = finder.castView(view, R.id.linearSelectTakeCarStore, "field 'linearSelectTakeCarStore'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          // doClick only forwards to the fragment. DebouncingOnClickListener drops a click that
          // arrives before it re-enables itself, so a quick double tap on this row does not start
          // the store picker twice.
          @Override
          public void doClick(View view) {
            // target is the captured final parameter, so each listener keeps a reference to the
            // fragment for as long as the view holds the listener.
            target.onClick(view);
          }
        });
    view = finder.findRequiredView(source, R.id.tvTakeLongRentCity, "field 'tvTakeLongRentCity'");
    target.tvTakeLongRentCity = finder.castView(view, R.id.tvTakeLongRentCity, "field 'tvTakeLongRentCity'");
    view = finder.findRequiredView(source, R.id.tvTakeLongRentStore, "field 'tvTakeLongRentStore'");
    target.tvTakeLongRentStore = finder.castView(view, R.id.tvTakeLongRentStore, "field 'tvTakeLongRentStore'");
    view = finder.findRequiredView(source, R.id.linearSelectReturnCarStore, "field 'linearSelectReturnCarStore' and method 'onClick'");
    target.linearSelectReturnCarStore = finder.castView(view, R.id.linearSelectReturnCarStore, "field 'linearSelectReturnCarStore'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onClick(view);
          }
        });
    view = finder.findRequiredView(source, R.id.tvReturnLongRentCity, "field 'tvReturnLongRentCity'");
    target.tvReturnLongRentCity = finder.castView(view, R.id.tvReturnLongRentCity, "field 'tvReturnLongRentCity'");
    view = finder.findRequiredView(source, R.id.tvReturnLongRentStore, "field 'tvReturnLongRentStore'");
    target.tvReturnLongRentStore = finder.castView(view, R.id.tvReturnLongRentStore, "field 'tvReturnLongRentStore'");
    // The car-type row, price tip, tier toggle, call, submit and in-use controls below repeat the
    // field-plus-listener pattern. onClick tells them apart only by getId, so each id wired here
    // needs a matching case there, or its click does nothing.
    view = finder.findRequiredView(source, R.id.linearLongRentCarType, "field 'linearLongRentCarType' and method 'onClick'");
    target.linearLongRentCarType = finder.castView(view, R.id.linearLongRentCarType, "field 'linearLongRentCarType'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onClick(view);
          }
        });
    view = finder.findRequiredView(source, R.id.tvLongRentCarType, "field 'tvLongRentCarType'");
    target.tvLongRentCarType = finder.castView(view, R.id.tvLongRentCarType, "field 'tvLongRentCarType'");
    view = finder.findRequiredView(source, R.id.tvTakeLongCarDay, "field 'tvTakeLongCarDay'");
    target.tvTakeLongCarDay = finder.castView(view, R.id.tvTakeLongCarDay, "field 'tvTakeLongCarDay'");
    view = finder.findRequiredView(source, R.id.tvLongRentDayCount, "field 'tvLongRentDayCount'");
    target.tvLongRentDayCount = finder.castView(view, R.id.tvLongRentDayCount, "field 'tvLongRentDayCount'");
    view = finder.findRequiredView(source, R.id.tvReturnLongCarDay, "field 'tvReturnLongCarDay'");
    target.tvReturnLongCarDay = finder.castView(view, R.id.tvReturnLongCarDay, "field 'tvReturnLongCarDay'");
    view = finder.findRequiredView(source, R.id.linearUserMoney, "field 'linearUserMoney'");
    target.linearUserMoney = finder.castView(view, R.id.linearUserMoney, "field 'linearUserMoney'");
    // Although this is a TextView, it is clickable; through onClick it opens the price explanation
    // dialog.
    view = finder.findRequiredView(source, R.id.tvLongDayMoneyTip, "field 'tvLongDayMoneyTip' and method 'onClick'");
    target.tvLongDayMoneyTip = finder.castView(view, R.id.tvLongDayMoneyTip, "field 'tvLongDayMoneyTip'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onClick(view);
          }
        });
    view = finder.findRequiredView(source, R.id.tvAbortShortFee, "field 'tvAbortShortFee'");
    target.tvAbortShortFee = finder.castView(view, R.id.tvAbortShortFee, "field 'tvAbortShortFee'");
    view = finder.findRequiredView(source, R.id.tvLongRentDayMoney, "field 'tvLongRentDayMoney'");
    target.tvLongRentDayMoney = finder.castView(view, R.id.tvLongRentDayMoney, "field 'tvLongRentDayMoney'");
    // Tapping this text shows or hides the tier panel that is bound next as linearDayMoreMoney.
    view = finder.findRequiredView(source, R.id.tvDayForGetMoreMoney, "field 'tvDayForGetMoreMoney' and method 'onClick'");
    target.tvDayForGetMoreMoney = finder.castView(view, R.id.tvDayForGetMoreMoney, "field 'tvDayForGetMoreMoney'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onClick(view);
          }
        });
    view = finder.findRequiredView(source, R.id.linearDayMoreMoney, "field 'linearDayMoreMoney'");
    target.linearDayMoreMoney = finder.castView(view, R.id.linearDayMoreMoney, "field 'linearDayMoreMoney'");
    // The five row and label pairs from here down show the per-day price for the 0–29, 30–89,
    // 90–179, 180–359 and 360+ day tiers. dailyPriceByTermResult fills them in.
    view = finder.findRequiredView(source, R.id.linearDayMoneyForOneMonth, "field 'linearDayMoneyForOneMonth'");
    target.linearDayMoneyForOneMonth = finder.castView(view, R.id.linearDayMoneyForOneMonth, "field 'linearDayMoneyForOneMonth'");
    view = finder.findRequiredView(source, R.id.tvDayMoneyForOneMonth, "field 'tvDayMoneyForOneMonth'");
    target.tvDayMoneyForOneMonth = finder.castView(view, R.id.tvDayMoneyForOneMonth, "field 'tvDayMoneyForOneMonth'");
    view = finder.findRequiredView(source, R.id.linearDayMoneyForThreeMonth, "field 'linearDayMoneyForThreeMonth'");
    target.linearDayMoneyForThreeMonth = finder.castView(view, R.id.linearDayMoneyForThreeMonth, "field 'linearDayMoneyForThreeMonth'");
    view = finder.findRequiredView(source, R.id.tvDayMoneyForThreeMonth, "field 'tvDayMoneyForThreeMonth'");
    target.tvDayMoneyForThreeMonth = finder.castView(view, R.id.tvDayMoneyForThreeMonth, "field 'tvDayMoneyForThreeMonth'");
    view = finder.findRequiredView(source, R.id.linearDayMoneyForSixMonth, "field 'linearDayMoneyForSixMonth'");
    target.linearDayMoneyForSixMonth = finder.castView(view, R.id.linearDayMoneyForSixMonth, "field 'linearDayMoneyForSixMonth'");
    view = finder.findRequiredView(source, R.id.tvDayMoneyForSixMonth, "field 'tvDayMoneyForSixMonth'");
    target.tvDayMoneyForSixMonth = finder.castView(view, R.id.tvDayMoneyForSixMonth, "field 'tvDayMoneyForSixMonth'");
    view = finder.findRequiredView(source, R.id.linearDayMoneyForTwelveMonth, "field 'linearDayMoneyForTwelveMonth'");
    target.linearDayMoneyForTwelveMonth = finder.castView(view, R.id.linearDayMoneyForTwelveMonth, "field 'linearDayMoneyForTwelveMonth'");
    view = finder.findRequiredView(source, R.id.tvDayMoneyForTwelveMonth, "field 'tvDayMoneyForTwelveMonth'");
    target.tvDayMoneyForTwelveMonth = finder.castView(view, R.id.tvDayMoneyForTwelveMonth, "field 'tvDayMoneyForTwelveMonth'");
    view = finder.findRequiredView(source, R.id.linearDayMoneyForMoreYear, "field 'linearDayMoneyForMoreYear'");
    target.linearDayMoneyForMoreYear = finder.castView(view, R.id.linearDayMoneyForMoreYear, "field 'linearDayMoneyForMoreYear'");
    view = finder.findRequiredView(source, R.id.tvDayMoneyForMoreYear, "field 'tvDayMoneyForMoreYear'");
    target.tvDayMoneyForMoreYear = finder.castView(view, R.id.tvDayMoneyForMoreYear, "field 'tvDayMoneyForMoreYear'");
    view = finder.findRequiredView(source, R.id.tvLongRentCall, "field 'tvLongRentCall' and method 'onClick'");
    target.tvLongRentCall = finder.castView(view, R.id.tvLongRentCall, "field 'tvLongRentCall'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onClick(view);
          }
        });
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onClick(view);
          }
        });
    // btnUseLongShortRentCar takes the place of btnSubmit when the fragment learns of an order in
    // use. Only one of the two is visible at a time.
    view = finder.findRequiredView(source, R.id.btnUseLongShortRentCar, "field 'btnUseLongShortRentCar' and method 'onClick'");
    target.btnUseLongShortRentCar = finder.castView(view, R.id.btnUseLongShortRentCar, "field 'btnUseLongShortRentCar'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onClick(view);
          }
        });
    // This view is only a click source and no field receives it. unbind therefore has nothing to
    // clear for it, and the fragment cannot reach this view through a field.
    view = finder.findRequiredView(source, R.id.linearLongRentSelectTime, "method 'onClick'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onClick(view);
          }
        });
  }

  /**
   * Clears every field that bind set, in the same order, so the fragment no longer refers to views
   * of a destroyed layout. The click listeners are not removed here. Fragment code that reads
   * these fields after this point sees null.
   */
  @Override
  public void unbind(T target) {
    target.linearAppointOrderMessage = null;
    target.tvAppointOrderMessageTxt = null;
    target.tvAppointOrderGoDoSomeThingIcon = null;
    target.recyclerViewForTip = null;
    target.linearSelectTakeCarStore = null;
    target.tvTakeLongRentCity = null;
    target.tvTakeLongRentStore = null;
    target.linearSelectReturnCarStore = null;
    target.tvReturnLongRentCity = null;
    target.tvReturnLongRentStore = null;
    target.linearLongRentCarType = null;
    target.tvLongRentCarType = null;
    target.tvTakeLongCarDay = null;
    target.tvLongRentDayCount = null;
    target.tvReturnLongCarDay = null;
    target.linearUserMoney = null;
    target.tvLongDayMoneyTip = null;
    target.tvAbortShortFee = null;
    target.tvLongRentDayMoney = null;
    target.tvDayForGetMoreMoney = null;
    target.linearDayMoreMoney = null;
    target.linearDayMoneyForOneMonth = null;
    target.tvDayMoneyForOneMonth = null;
    target.linearDayMoneyForThreeMonth = null;
    target.tvDayMoneyForThreeMonth = null;
    target.linearDayMoneyForSixMonth = null;
    target.tvDayMoneyForSixMonth = null;
    target.linearDayMoneyForTwelveMonth = null;
    target.tvDayMoneyForTwelveMonth = null;
    target.linearDayMoneyForMoreYear = null;
    target.tvDayMoneyForMoreYear = null;
    target.tvLongRentCall = null;
    target.btnSubmit = null;
    target.btnUseLongShortRentCar = null;
  }
}
