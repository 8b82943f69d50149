/*
 * Binds a YueActivity's view fields to the views of its inflated layout and routes clicks from
 * seven of those views into the activity's single onClick method. bind looks up each id in source
 * through the ButterKnife Finder, casts the view to the field's type and stores it on the target.
 * unbind later clears the same fields. Every lookup uses findRequiredView, so bind must run after
 * the layout containing all these ids exists; the activity's onClick then switches on the view id
 * to tell the click sources apart.
 */
package com.fendatix.changan.ui.activity.yue;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

/**
 * Generic over T, so any subclass of YueActivity binds through the same code; ButterKnife calls it
 * through the ViewBinder contract.
 */
public class YueActivity$$ViewBinder<T extends YueActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for each id. The view is found, cast into its field and, for
   * clickable ids, given a listener. The quoted description strings only feed the error
   * ButterKnife raises when an id is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    // The unpicked time layout and the picked time layout both forward to the same onClick, so
    // tapping either one opens the time dialog.
    view = finder.findRequiredView(source, R.id.booking_btn_show_time_picker, "field 'layoutTimePickerDefaultLayout' and method 'onClick'");
    target.layoutTimePickerDefaultLayout = finder.castView(view, R.id.booking_btn_show_time_picker, "field 'layoutTimePickerDefaultLayout'");
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched
    // on the main thread, so a quick double tap does not open two dialogs or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.booking_layout_time_picked, "field 'layoutTimePickerPickedLayout' and method 'onClick'");
    target.layoutTimePickerPickedLayout = finder.castView(view, R.id.booking_layout_time_picked, "field 'layoutTimePickerPickedLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.booking_txt_time_day, "field 'txtDay'");
    target.txtDay = finder.castView(view, R.id.booking_txt_time_day, "field 'txtDay'");
    view = finder.findRequiredView(source, R.id.booking_txt_time_date, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.booking_txt_time_date, "field 'txtDate'");
    view = finder.findRequiredView(source, R.id.booking_txt_time_hour_minute, "field 'txtHour'");
    target.txtHour = finder.castView(view, R.id.booking_txt_time_hour_minute, "field 'txtHour'");
    // These address views are both display fields and click sources; their clicks open the pickers
    // whose results fill them again.
    view = finder.findRequiredView(source, R.id.booking_btn_start_address_picker, "field 'txtStartAddress' and method 'onClick'");
    target.txtStartAddress = finder.castView(view, R.id.booking_btn_start_address_picker, "field 'txtStartAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.booking_btn_end_address_picker, "field 'txtEndAddress' and method 'onClick'");
    target.txtEndAddress = finder.castView(view, R.id.booking_btn_end_address_picker, "field 'txtEndAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.booking_btn_show_profile, "field 'txtProfile' and method 'onClick'");
    target.txtProfile = finder.castView(view, R.id.booking_btn_show_profile, "field 'txtProfile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.booking_layout_show_city, "field 'txtCity'");
    target.txtCity = finder.castView(view, R.id.booking_layout_show_city, "field 'txtCity'");
    // The toggle is bound without a click listener here, because the activity sets its own toggle
    // callback in init.
    view = finder.findRequiredView(source, R.id.toggleButton, "field 'toggleButton'");
    target.toggleButton = finder.castView(view, R.id.toggleButton, "field 'toggleButton'");
    view = finder.findRequiredView(source, R.id.order_checkboxs, "field 'checkBoxLayout'");
    target.checkBoxLayout = finder.castView(view, R.id.order_checkboxs, "field 'checkBoxLayout'");
    view = finder.findRequiredView(source, R.id.order_miles, "field 'txtMiles' and method 'onClick'");
    target.txtMiles = finder.castView(view, R.id.order_miles, "field 'txtMiles'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_mobile, "field 'txtMobile'");
    target.txtMobile = finder.castView(view, R.id.order_mobile, "field 'txtMobile'");
    view = finder.findRequiredView(source, R.id.order_totol, "field 'txtTotal'");
    target.txtTotal = finder.castView(view, R.id.order_totol, "field 'txtTotal'");
    view = finder.findRequiredView(source, R.id.account_banlance, "field 'txtAccountBanlance'");
    target.txtAccountBanlance = finder.castView(view, R.id.account_banlance, "field 'txtAccountBanlance'");
    view = finder.findRequiredView(source, R.id.account_miles, "field 'txtAccountMiles'");
    target.txtAccountMiles = finder.castView(view, R.id.account_miles, "field 'txtAccountMiles'");
    // The submit button is bound only for its click and has no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the activity stops holding references to its views. The listeners
   * set in bind remain on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.layoutTimePickerDefaultLayout = null;
    target.layoutTimePickerPickedLayout = null;
    target.txtDay = null;
    target.txtDate = null;
    target.txtHour = null;
    target.txtStartAddress = null;
    target.txtEndAddress = null;
    target.txtProfile = null;
    target.txtCity = null;
    target.toggleButton = null;
    target.checkBoxLayout = null;
    target.txtMiles = null;
    target.txtMobile = null;
    target.txtTotal = null;
    target.txtAccountBanlance = null;
    target.txtAccountMiles = null;
  }
}
