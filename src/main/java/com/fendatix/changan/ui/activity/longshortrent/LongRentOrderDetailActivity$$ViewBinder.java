/*
 * Connects the order-detail screen's widgets to the activity. bind looks up each view id under
 * source, casts the view into the matching field of target, and gives the clickable views a
 * listener that forwards to the activity's single onClick method. unbind sets the same fields back
 * to null. A required lookup fails as soon as an id is missing, so every id bound here must exist
 * in the views inflated for the screen.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

/**
 * The bound type may be the detail activity or any subclass. Fields are assigned directly on
 * target, so the activity's bound fields cannot be private.
 */
public class LongRentOrderDetailActivity$$ViewBinder<T extends LongRentOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Finder hides whether views are found in an activity or in a view; source is whatever object
   * was handed to the bind call. Each field takes two calls: findRequiredView returns a non-null
   * view or fails with the quoted description, and castView converts it to the field's declared
   * type. A failed cast names the field in its message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener block attaches to it straight after the
    // cast, before the next lookup reassigns it.
    View view;
    // A plain entry only stores the view. If the layout id is missing or has the wrong widget
    // type, bind stops here, and none of the later fields are set.
    view = finder.findRequiredView(source, R.id.tvLongOrderTip, "field 'tvLongOrderTip'");
    target.tvLongOrderTip = finder.castView(view, R.id.tvLongOrderTip, "field 'tvLongOrderTip'");
    view = finder.findRequiredView(source, R.id.tvLongOrderId, "field 'tvLongOrderId'");
    target.tvLongOrderId = finder.castView(view, R.id.tvLongOrderId, "field 'tvLongOrderId'");
    view = finder.findRequiredView(source, R.id.tvLongOrderStatus, "field 'tvLongOrderStatus'");
    target.tvLongOrderStatus = finder.castView(view, R.id.tvLongOrderStatus, "field 'tvLongOrderStatus'");
    view = finder.findRequiredView(source, R.id.tvCarModel, "field 'tvCarModel'");
    target.tvCarModel = finder.castView(view, R.id.tvCarModel, "field 'tvCarModel'");
    // When a description names both the field and 'onClick', the view is stored and also wired to
    // the click handler. The description text is used only in failure messages and does not change
    // the binding.
    view = finder.findRequiredView(source, R.id.tvTakeLongRentStore, "field 'tvTakeLongRentStore' and method 'onClick'");
    target.tvTakeLongRentStore = finder.castView(view, R.id.tvTakeLongRentStore, "field 'tvTakeLongRentStore'");
    // DebouncingOnClickListener ignores further clicks, on this view or on any other debounced
    // view, until a re-enable task posted to the main thread has run. A fast double tap therefore
    // cannot open the store route screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // target is final so the anonymous listener can capture it. Every wired view calls the
          // same onClick, which tells the sources apart by v.getId().
          target.onClick(p0);
        }
      });
    // Same wiring as the take-store entry. In the activity, this id opens a route map to the
    // return store's coordinates.
    view = finder.findRequiredView(source, R.id.tvReturnLongRentStore, "field 'tvReturnLongRentStore' and method 'onClick'");
    target.tvReturnLongRentStore = finder.castView(view, R.id.tvReturnLongRentStore, "field 'tvReturnLongRentStore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The phone views both show text and act as dial triggers. onClick builds the tel: URI from
    // the order data it holds, not from the text currently shown in the view.
    view = finder.findRequiredView(source, R.id.tvTakeLongRentStorePhone, "field 'tvTakeLongRentStorePhone' and method 'onClick'");
    target.tvTakeLongRentStorePhone = finder.castView(view, R.id.tvTakeLongRentStorePhone, "field 'tvTakeLongRentStorePhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvReturnLongRentStorePhone, "field 'tvReturnLongRentStorePhone' and method 'onClick'");
    target.tvReturnLongRentStorePhone = finder.castView(view, R.id.tvReturnLongRentStorePhone, "field 'tvReturnLongRentStorePhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Label and value pairs are bound separately because the activity rewrites the label (planned
    // versus actual time) as well as the value, depending on the order status.
    view = finder.findRequiredView(source, R.id.tvLongRentTakeTimeTxt, "field 'tvLongRentTakeTimeTxt'");
    target.tvLongRentTakeTimeTxt = finder.castView(view, R.id.tvLongRentTakeTimeTxt, "field 'tvLongRentTakeTimeTxt'");
    view = finder.findRequiredView(source, R.id.tvLongRentTakeTime, "field 'tvLongRentTakeTime'");
    target.tvLongRentTakeTime = finder.castView(view, R.id.tvLongRentTakeTime, "field 'tvLongRentTakeTime'");
    view = finder.findRequiredView(source, R.id.tvLongRentReturnTimeTxt, "field 'tvLongRentReturnTimeTxt'");
    target.tvLongRentReturnTimeTxt = finder.castView(view, R.id.tvLongRentReturnTimeTxt, "field 'tvLongRentReturnTimeTxt'");
    view = finder.findRequiredView(source, R.id.tvLongRentReturnTime, "field 'tvLongRentReturnTime'");
    target.tvLongRentReturnTime = finder.castView(view, R.id.tvLongRentReturnTime, "field 'tvLongRentReturnTime'");
    // The container rows are bound only so they can be shown or hidden. Their child text fields
    // have their own entries below.
    view = finder.findRequiredView(source, R.id.linearLongRentActualTakeTime, "field 'linearLongRentActualTakeTime'");
    target.linearLongRentActualTakeTime = finder.castView(view, R.id.linearLongRentActualTakeTime, "field 'linearLongRentActualTakeTime'");
    view = finder.findRequiredView(source, R.id.tvLongRentActualTakeTime, "field 'tvLongRentActualTakeTime'");
    target.tvLongRentActualTakeTime = finder.castView(view, R.id.tvLongRentActualTakeTime, "field 'tvLongRentActualTakeTime'");
    view = finder.findRequiredView(source, R.id.linearLongRentActualReturnTime, "field 'linearLongRentActualReturnTime'");
    target.linearLongRentActualReturnTime = finder.castView(view, R.id.linearLongRentActualReturnTime, "field 'linearLongRentActualReturnTime'");
    view = finder.findRequiredView(source, R.id.tvLongRentActualReturnTime, "field 'tvLongRentActualReturnTime'");
    target.tvLongRentActualReturnTime = finder.castView(view, R.id.tvLongRentActualReturnTime, "field 'tvLongRentActualReturnTime'");
    view = finder.findRequiredView(source, R.id.tvLongRentDays, "field 'tvLongRentDays'");
    target.tvLongRentDays = finder.castView(view, R.id.tvLongRentDays, "field 'tvLongRentDays'");
    // The plate container is hidden for orders that have not been taken yet. The plate text inside
    // it is bound next, with a click handler.
    view = finder.findRequiredView(source, R.id.linearCarNo, "field 'linearCarNo'");
    target.linearCarNo = finder.castView(view, R.id.linearCarNo, "field 'linearCarNo'");
    // A click on the plate opens the plate history only when the order holds more than one plate.
    // With zero or one plate, onClick returns without doing anything.
    view = finder.findRequiredView(source, R.id.tvLongRentCarNo, "field 'tvLongRentCarNo' and method 'onClick'");
    target.tvLongRentCarNo = finder.castView(view, R.id.tvLongRentCarNo, "field 'tvLongRentCarNo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The report area is shown only for orders in use. Its two clickable report views are wired at
    // the end of bind.
    view = finder.findRequiredView(source, R.id.linearForReport, "field 'linearForReport'");
    target.linearForReport = finder.castView(view, R.id.linearForReport, "field 'linearForReport'");
    view = finder.findRequiredView(source, R.id.tvPaymentCycleType, "field 'tvPaymentCycleType'");
    target.tvPaymentCycleType = finder.castView(view, R.id.tvPaymentCycleType, "field 'tvPaymentCycleType'");
    view = finder.findRequiredView(source, R.id.linearLongRentSendCarToHome, "field 'linearLongRentSendCarToHome'");
    target.linearLongRentSendCarToHome = finder.castView(view, R.id.linearLongRentSendCarToHome, "field 'linearLongRentSendCarToHome'");
    view = finder.findRequiredView(source, R.id.tvLongRentSendCarToHomeMoney, "field 'tvLongRentSendCarToHomeMoney'");
    target.tvLongRentSendCarToHomeMoney = finder.castView(view, R.id.tvLongRentSendCarToHomeMoney, "field 'tvLongRentSendCarToHomeMoney'");
    view = finder.findRequiredView(source, R.id.tvLongRentSendCarToHomeAddress, "field 'tvLongRentSendCarToHomeAddress'");
    target.tvLongRentSendCarToHomeAddress = finder.castView(view, R.id.tvLongRentSendCarToHomeAddress, "field 'tvLongRentSendCarToHomeAddress'");
    view = finder.findRequiredView(source, R.id.linearLongRentGoHomeTakeCar, "field 'linearLongRentGoHomeTakeCar'");
    target.linearLongRentGoHomeTakeCar = finder.castView(view, R.id.linearLongRentGoHomeTakeCar, "field 'linearLongRentGoHomeTakeCar'");
    view = finder.findRequiredView(source, R.id.tvLongRentGoHomeTakeCarMoney, "field 'tvLongRentGoHomeTakeCarMoney'");
    target.tvLongRentGoHomeTakeCarMoney = finder.castView(view, R.id.tvLongRentGoHomeTakeCarMoney, "field 'tvLongRentGoHomeTakeCarMoney'");
    // The checkbox is bound as a field only. Its check listener is installed by the activity each
    // time order data arrives, not here.
    view = finder.findRequiredView(source, R.id.cbLongRentGoHomeTakeCar, "field 'cbLongRentGoHomeTakeCar'");
    target.cbLongRentGoHomeTakeCar = finder.castView(view, R.id.cbLongRentGoHomeTakeCar, "field 'cbLongRentGoHomeTakeCar'");
    view = finder.findRequiredView(source, R.id.tvLongRentGoHomeTakeCarAddress, "field 'tvLongRentGoHomeTakeCarAddress'");
    target.tvLongRentGoHomeTakeCarAddress = finder.castView(view, R.id.tvLongRentGoHomeTakeCarAddress, "field 'tvLongRentGoHomeTakeCarAddress'");
    // The total-fee text and the prepay link both lead to the same payment-cycle screen in
    // onClick.
    view = finder.findRequiredView(source, R.id.tvLongOrderAllFee, "field 'tvLongOrderAllFee' and method 'onClick'");
    target.tvLongOrderAllFee = finder.castView(view, R.id.tvLongOrderAllFee, "field 'tvLongOrderAllFee'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvGoPrePay, "field 'tvGoPrePay' and method 'onClick'");
    target.tvGoPrePay = finder.castView(view, R.id.tvGoPrePay, "field 'tvGoPrePay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // This block and the three fields after it show the instalment that is currently due. They are
    // hidden when the order has no due instalment.
    view = finder.findRequiredView(source, R.id.linearNeedPay, "field 'linearNeedPay'");
    target.linearNeedPay = finder.castView(view, R.id.linearNeedPay, "field 'linearNeedPay'");
    view = finder.findRequiredView(source, R.id.tvNeedPayTxt, "field 'tvNeedPayTxt'");
    target.tvNeedPayTxt = finder.castView(view, R.id.tvNeedPayTxt, "field 'tvNeedPayTxt'");
    view = finder.findRequiredView(source, R.id.tvNeedPayMoney, "field 'tvNeedPayMoney'");
    target.tvNeedPayMoney = finder.castView(view, R.id.tvNeedPayMoney, "field 'tvNeedPayMoney'");
    view = finder.findRequiredView(source, R.id.tvNeedPayTime, "field 'tvNeedPayTime'");
    target.tvNeedPayTime = finder.castView(view, R.id.tvNeedPayTime, "field 'tvNeedPayTime'");
    view = finder.findRequiredView(source, R.id.linearLongRentTimeOutFee, "field 'linearLongRentTimeOutFee'");
    target.linearLongRentTimeOutFee = finder.castView(view, R.id.linearLongRentTimeOutFee, "field 'linearLongRentTimeOutFee'");
    view = finder.findRequiredView(source, R.id.tvLongRentTimeFeeFee, "field 'tvLongRentTimeFeeFee'");
    target.tvLongRentTimeFeeFee = finder.castView(view, R.id.tvLongRentTimeFeeFee, "field 'tvLongRentTimeFeeFee'");
    view = finder.findRequiredView(source, R.id.linearLongRentLateFee, "field 'linearLongRentLateFee'");
    target.linearLongRentLateFee = finder.castView(view, R.id.linearLongRentLateFee, "field 'linearLongRentLateFee'");
    view = finder.findRequiredView(source, R.id.tvLongRentLateFee, "field 'tvLongRentLateFee'");
    target.tvLongRentLateFee = finder.castView(view, R.id.tvLongRentLateFee, "field 'tvLongRentLateFee'");
    view = finder.findRequiredView(source, R.id.linearLongRentTakeVisitFee, "field 'linearLongRentTakeVisitFee'");
    target.linearLongRentTakeVisitFee = finder.castView(view, R.id.linearLongRentTakeVisitFee, "field 'linearLongRentTakeVisitFee'");
    view = finder.findRequiredView(source, R.id.tvLongRentTakeVisitFee, "field 'tvLongRentTakeVisitFee'");
    target.tvLongRentTakeVisitFee = finder.castView(view, R.id.tvLongRentTakeVisitFee, "field 'tvLongRentTakeVisitFee'");
    view = finder.findRequiredView(source, R.id.linearLateFeeAndAll, "field 'linearLateFeeAndAll'");
    target.linearLateFeeAndAll = finder.castView(view, R.id.linearLateFeeAndAll, "field 'linearLateFeeAndAll'");
    view = finder.findRequiredView(source, R.id.tvNeedPayAndLateFeeAll, "field 'tvNeedPayAndLateFeeAll'");
    target.tvNeedPayAndLateFeeAll = finder.castView(view, R.id.tvNeedPayAndLateFeeAll, "field 'tvNeedPayAndLateFeeAll'");
    view = finder.findRequiredView(source, R.id.linearLongRentContinue, "field 'linearLongRentContinue'");
    target.linearLongRentContinue = finder.castView(view, R.id.linearLongRentContinue, "field 'linearLongRentContinue'");
    view = finder.findRequiredView(source, R.id.tvLongRentContinueFee, "field 'tvLongRentContinueFee'");
    target.tvLongRentContinueFee = finder.castView(view, R.id.tvLongRentContinueFee, "field 'tvLongRentContinueFee'");
    view = finder.findRequiredView(source, R.id.tvLongRentContinueTime, "field 'tvLongRentContinueTime'");
    target.tvLongRentContinueTime = finder.castView(view, R.id.tvLongRentContinueTime, "field 'tvLongRentContinueTime'");
    view = finder.findRequiredView(source, R.id.linearLongRentViolationDeposition, "field 'linearLongRentViolationDeposition'");
    target.linearLongRentViolationDeposition = finder.castView(view, R.id.linearLongRentViolationDeposition, "field 'linearLongRentViolationDeposition'");
    view = finder.findRequiredView(source, R.id.tvLongRentViolationDeposition, "field 'tvLongRentViolationDeposition'");
    target.tvLongRentViolationDeposition = finder.castView(view, R.id.tvLongRentViolationDeposition, "field 'tvLongRentViolationDeposition'");
    view = finder.findRequiredView(source, R.id.linearLongRentNeedDifference, "field 'linearLongRentNeedDifference'");
    target.linearLongRentNeedDifference = finder.castView(view, R.id.linearLongRentNeedDifference, "field 'linearLongRentNeedDifference'");
    view = finder.findRequiredView(source, R.id.tvLongRentNeedDifference, "field 'tvLongRentNeedDifference'");
    target.tvLongRentNeedDifference = finder.castView(view, R.id.tvLongRentNeedDifference, "field 'tvLongRentNeedDifference'");
    view = finder.findRequiredView(source, R.id.tvDepositionCanPay, "field 'tvDepositionCanPay'");
    target.tvDepositionCanPay = finder.castView(view, R.id.tvDepositionCanPay, "field 'tvDepositionCanPay'");
    // The button gets a debounced forwarding listener here, but the activity replaces it with its
    // own listener each time it decides to show the button. onClick also has no case for this id.
    view = finder.findRequiredView(source, R.id.btnSurePay, "field 'btnSurePay' and method 'onClick'");
    target.btnSurePay = finder.castView(view, R.id.btnSurePay, "field 'btnSurePay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The refund button is shown only for order statuses 8 and 9. A click opens the refund detail
    // for the order id.
    view = finder.findRequiredView(source, R.id.btnRefundDetail, "field 'btnRefundDetail' and method 'onClick'");
    target.btnRefundDetail = finder.castView(view, R.id.btnRefundDetail, "field 'btnRefundDetail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // These two report views get listeners but no fields. unbind therefore has nothing of theirs
    // to clear.
    view = finder.findRequiredView(source, R.id.tvLongRentAccidentReport, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvLongRentCarReport, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears every field that bind assigned, in the same order. The click listeners stay attached to
   * their views and still hold a reference to target.
   */
  @Override
  public void unbind(T target) {
    // After this point the activity's bound fields are null. Any code that still runs against
    // them, such as a pending countdown tick, would find no views.
    target.tvLongOrderTip = null;
    target.tvLongOrderId = null;
    target.tvLongOrderStatus = null;
    target.tvCarModel = null;
    target.tvTakeLongRentStore = null;
    target.tvReturnLongRentStore = null;
    target.tvTakeLongRentStorePhone = null;
    target.tvReturnLongRentStorePhone = null;
    target.tvLongRentTakeTimeTxt = null;
    target.tvLongRentTakeTime = null;
    target.tvLongRentReturnTimeTxt = null;
    target.tvLongRentReturnTime = null;
    target.linearLongRentActualTakeTime = null;
    target.tvLongRentActualTakeTime = null;
    target.linearLongRentActualReturnTime = null;
    target.tvLongRentActualReturnTime = null;
    target.tvLongRentDays = null;
    target.linearCarNo = null;
    target.tvLongRentCarNo = null;
    target.linearForReport = null;
    target.tvPaymentCycleType = null;
    target.linearLongRentSendCarToHome = null;
    target.tvLongRentSendCarToHomeMoney = null;
    target.tvLongRentSendCarToHomeAddress = null;
    target.linearLongRentGoHomeTakeCar = null;
    target.tvLongRentGoHomeTakeCarMoney = null;
    target.cbLongRentGoHomeTakeCar = null;
    target.tvLongRentGoHomeTakeCarAddress = null;
    target.tvLongOrderAllFee = null;
    target.tvGoPrePay = null;
    target.linearNeedPay = null;
    target.tvNeedPayTxt = null;
    target.tvNeedPayMoney = null;
    target.tvNeedPayTime = null;
    target.linearLongRentTimeOutFee = null;
    target.tvLongRentTimeFeeFee = null;
    target.linearLongRentLateFee = null;
    target.tvLongRentLateFee = null;
    target.linearLongRentTakeVisitFee = null;
    target.tvLongRentTakeVisitFee = null;
    target.linearLateFeeAndAll = null;
    target.tvNeedPayAndLateFeeAll = null;
    target.linearLongRentContinue = null;
    target.tvLongRentContinueFee = null;
    target.tvLongRentContinueTime = null;
    target.linearLongRentViolationDeposition = null;
    target.tvLongRentViolationDeposition = null;
    target.linearLongRentNeedDifference = null;
    target.tvLongRentNeedDifference = null;
    target.tvDepositionCanPay = null;
    target.btnSurePay = null;
    target.btnRefundDetail = null;
  }
}
