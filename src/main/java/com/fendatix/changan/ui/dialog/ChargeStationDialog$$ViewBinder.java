/*
 * Fills the @Bind view fields of ChargeStationDialog from its content view, and clears them again.
 * bind looks up each id with findRequiredView, which fails with an error naming the quoted field
 * when the layout lacks that id. castView then converts the view to the field's declared type.
 * unbind sets the same seventeen fields back to null. The dialog's constructor reaches bind
 * through ButterKnife.bind(this), called after setContentView, so every id here must exist in
 * layout_charge_state_detail_pop.
 */
package com.fendatix.changan.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.FlowRadioGroup;

/**
 * Writes the dialog's package-private fields directly, which works because both classes share a
 * package. Making a field private, renaming it, or adding one means matching changes both here and
 * in unbind.
 */
public class ChargeStationDialog$$ViewBinder<T extends ChargeStationDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One scratch reference is reused for every lookup. Its value only matters between a
    // findRequiredView call and the assignment that follows it.
    View view;
    // The third argument only describes the target in the error raised when the id is missing.
    // Lookups run in the listed order, so the first missing id is the one reported.
    view = finder.findRequiredView(source, R.id.station_name, "field 'stationName'");
    target.stationName = finder.castView(view, R.id.station_name, "field 'stationName'");
    view = finder.findRequiredView(source, R.id.station_address, "field 'stationAddress'");
    target.stationAddress = finder.castView(view, R.id.station_address, "field 'stationAddress'");
    view = finder.findRequiredView(source, R.id.id_txt_addr_distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.id_txt_addr_distance, "field 'distance'");
    view = finder.findRequiredView(source, R.id.station_fast_charge_state, "field 'stationFastChargeState'");
    target.stationFastChargeState = finder.castView(view, R.id.station_fast_charge_state, "field 'stationFastChargeState'");
    view = finder.findRequiredView(source, R.id.station_slow_charge_state, "field 'stationSlowChargeState'");
    target.stationSlowChargeState = finder.castView(view, R.id.station_slow_charge_state, "field 'stationSlowChargeState'");
    view = finder.findRequiredView(source, R.id.station_charge_price, "field 'chargePrice'");
    target.chargePrice = finder.castView(view, R.id.station_charge_price, "field 'chargePrice'");
    view = finder.findRequiredView(source, R.id.tvPriceForChargeEnd, "field 'tvPriceForChargeEnd'");
    target.tvPriceForChargeEnd = finder.castView(view, R.id.tvPriceForChargeEnd, "field 'tvPriceForChargeEnd'");
    // viewForOpenLine is declared as a plain View, so the found view is assigned without castView.
    // Giving the field a narrower type would need a cast added here.
    view = finder.findRequiredView(source, R.id.viewForOpenLine, "field 'viewForOpenLine'");
    target.viewForOpenLine = view;
    view = finder.findRequiredView(source, R.id.tvInstantChargeNoNeedMoney, "field 'tvInstantChargeNoNeedMoney'");
    target.tvInstantChargeNoNeedMoney = finder.castView(view, R.id.tvInstantChargeNoNeedMoney, "field 'tvInstantChargeNoNeedMoney'");
    // castView to FlowRadioGroup fails if the element with this id in the layout is some other
    // view class.
    view = finder.findRequiredView(source, R.id.rgInstantCarFeeDetail, "field 'rgInstantCarFeeDetail'");
    target.rgInstantCarFeeDetail = finder.castView(view, R.id.rgInstantCarFeeDetail, "field 'rgInstantCarFeeDetail'");
    view = finder.findRequiredView(source, R.id.linear_open_view, "field 'linearOpenView'");
    target.linearOpenView = finder.castView(view, R.id.linear_open_view, "field 'linearOpenView'");
    view = finder.findRequiredView(source, R.id.station_parking_price, "field 'parkingPrice'");
    target.parkingPrice = finder.castView(view, R.id.station_parking_price, "field 'parkingPrice'");
    view = finder.findRequiredView(source, R.id.station_pay_type, "field 'stationPayType'");
    target.stationPayType = finder.castView(view, R.id.station_pay_type, "field 'stationPayType'");
    view = finder.findRequiredView(source, R.id.station_mobile, "field 'stationMobile'");
    target.stationMobile = finder.castView(view, R.id.station_mobile, "field 'stationMobile'");
    view = finder.findRequiredView(source, R.id.station_working_time, "field 'workingTime'");
    target.workingTime = finder.castView(view, R.id.station_working_time, "field 'workingTime'");
    view = finder.findRequiredView(source, R.id.tvGoLookCarDetail, "field 'tvGoLookCarDetail'");
    target.tvGoLookCarDetail = finder.castView(view, R.id.tvGoLookCarDetail, "field 'tvGoLookCarDetail'");
    view = finder.findRequiredView(source, R.id.tvHideDetail, "field 'tvHideDetail'");
    target.tvHideDetail = finder.castView(view, R.id.tvHideDetail, "field 'tvHideDetail'");
  }

  /**
   * Drops every reference that bind set, so the dialog no longer holds its views. Dialog code that
   * runs after this sees null fields. This list must stay in step with bind so that no view is
   * left referenced.
   */
  @Override
  public void unbind(T target) {
    target.stationName = null;
    target.stationAddress = null;
    target.distance = null;
    target.stationFastChargeState = null;
    target.stationSlowChargeState = null;
    target.chargePrice = null;
    target.tvPriceForChargeEnd = null;
    target.viewForOpenLine = null;
    target.tvInstantChargeNoNeedMoney = null;
    target.rgInstantCarFeeDetail = null;
    target.linearOpenView = null;
    target.parkingPrice = null;
    target.stationPayType = null;
    target.stationMobile = null;
    target.workingTime = null;
    target.tvGoLookCarDetail = null;
    target.tvHideDetail = null;
  }
}
