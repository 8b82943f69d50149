/*
 * Wires the views of an InstantCarUsingActivity layout into the activity's fields and click
 * handling through ButterKnife. bind looks up each required view by resource id, casts it to the
 * field's widget type and stores it on the target. For the clickable views it also installs a
 * debouncing listener that calls the activity's single onClick(View). Twelve views share that
 * handler: six are also stored in fields and six are only listened to. unbind clears the 26 view
 * fields so the activity no longer points at the layout; it does not remove the click listeners.
 */
package com.fendatix.changan.ui.activity.instant;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.fendatix.changan.R;

/**
 * Generic over T so that any subclass of InstantCarUsingActivity is bound with the same lookups,
 * since every field is reached through target.
 */
public class InstantCarUsingActivity$$ViewBinder<T extends InstantCarUsingActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The finder decides how an id is resolved against source. A missing view makes
     * findRequiredView fail with the quoted description, and a view of the wrong type makes
     * castView fail, so layout ids and field types must agree.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each field takes two steps: find the view untyped, then cast it. The same view variable
        // is reused for every id, so each cast and listener must follow its own lookup before view
        // is reassigned.
        View view = (View) finder.findRequiredView(source, R.id.imgRightForFirstScanTip, "field 'imgRightForFirstScanTip'");
        target.imgRightForFirstScanTip = (ImageView) finder.castView(view, R.id.imgRightForFirstScanTip, "field 'imgRightForFirstScanTip'");
        view = (View) finder.findRequiredView(source, R.id.cbSomeCarReport, "field 'cbSomeCarReport'");
        target.cbSomeCarReport = (CheckBox) finder.castView(view, R.id.cbSomeCarReport, "field 'cbSomeCarReport'");
        view = (View) finder.findRequiredView(source, R.id.linearMoreReport, "field 'linearMoreReport'");
        target.linearMoreReport = (LinearLayout) finder.castView(view, R.id.linearMoreReport, "field 'linearMoreReport'");
        view = (View) finder.findRequiredView(source, R.id.flSimpleCarDetail, "field 'flSimpleCarDetail'");
        target.flSimpleCarDetail = (FrameLayout) finder.castView(view, R.id.flSimpleCarDetail, "field 'flSimpleCarDetail'");
        view = (View) finder.findRequiredView(source, R.id.linearMoreCarDetail, "field 'linearMoreCarDetail'");
        target.linearMoreCarDetail = (LinearLayout) finder.castView(view, R.id.linearMoreCarDetail, "field 'linearMoreCarDetail'");
        view = (View) finder.findRequiredView(source, R.id.tvForCarMessageLine, "field 'tvForCarMessageLine'");
        target.tvForCarMessageLine = (TextView) finder.castView(view, R.id.tvForCarMessageLine, "field 'tvForCarMessageLine'");
        view = (View) finder.findRequiredView(source, R.id.imgCarImageShow, "field 'imgCarImageShow'");
        target.imgCarImageShow = (ImageView) finder.castView(view, R.id.imgCarImageShow, "field 'imgCarImageShow'");
        view = (View) finder.findRequiredView(source, R.id.imgCarImageHide, "field 'imgCarImageHide'");
        target.imgCarImageHide = (ImageView) finder.castView(view, R.id.imgCarImageHide, "field 'imgCarImageHide'");
        view = (View) finder.findRequiredView(source, R.id.tvInstantOrderCarNo, "field 'tvInstantOrderCarNo'");
        target.tvInstantOrderCarNo = (TextView) finder.castView(view, R.id.tvInstantOrderCarNo, "field 'tvInstantOrderCarNo'");
        view = (View) finder.findRequiredView(source, R.id.tvCarModelName, "field 'tvCarModelName'");
        target.tvCarModelName = (TextView) finder.castView(view, R.id.tvCarModelName, "field 'tvCarModelName'");
        // The description names both the field and the method, so a lookup failure reports that
        // this id feeds a field and the onClick handler.
        view = (View) finder.findRequiredView(source, R.id.tvRightScan, "field 'tvRightScan' and method 'onClick'");
        target.tvRightScan = (TextView) finder.castView(view, R.id.tvRightScan, "field 'tvRightScan'");
        // DebouncingOnClickListener drops taps that arrive in quick succession and calls doClick
        // for the accepted one. Every such listener here forwards to target.onClick, which must
        // tell the sources apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvInstantOrderCarPower, "field 'tvInstantOrderCarPower'");
        target.tvInstantOrderCarPower = (TextView) finder.castView(view, R.id.tvInstantOrderCarPower, "field 'tvInstantOrderCarPower'");
        view = (View) finder.findRequiredView(source, R.id.tvInstantOrderCarChargingTxt, "field 'tvInstantOrderCarChargingTxt'");
        target.tvInstantOrderCarChargingTxt = (TextView) finder.castView(view, R.id.tvInstantOrderCarChargingTxt, "field 'tvInstantOrderCarChargingTxt'");
        view = (View) finder.findRequiredView(source, R.id.tvCanRunDistant, "field 'tvCanRunDistant'");
        target.tvCanRunDistant = (TextView) finder.castView(view, R.id.tvCanRunDistant, "field 'tvCanRunDistant'");
        // imgLimitCarRunOut is both stored and clickable, and follows the same find, cast, then
        // listen order as tvRightScan.
        view = (View) finder.findRequiredView(source, R.id.imgLimitCarRunOut, "field 'imgLimitCarRunOut' and method 'onClick'");
        target.imgLimitCarRunOut = (ImageView) finder.castView(view, R.id.imgLimitCarRunOut, "field 'imgLimitCarRunOut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvOrderUseTimeDur, "field 'tvOrderUseTimeDur'");
        target.tvOrderUseTimeDur = (TextView) finder.castView(view, R.id.tvOrderUseTimeDur, "field 'tvOrderUseTimeDur'");
        view = (View) finder.findRequiredView(source, R.id.tvOrderCarRunTime, "field 'tvOrderCarRunTime'");
        target.tvOrderCarRunTime = (TextView) finder.castView(view, R.id.tvOrderCarRunTime, "field 'tvOrderCarRunTime'");
        view = (View) finder.findRequiredView(source, R.id.tvOrderCurrentFee, "field 'tvOrderCurrentFee'");
        target.tvOrderCurrentFee = (TextView) finder.castView(view, R.id.tvOrderCurrentFee, "field 'tvOrderCurrentFee'");
        // tvOperateWhistle, tvOperateOpenCar and tvOperateCloseCar each get their own listener
        // instance, yet all three land in the same onClick.
        view = (View) finder.findRequiredView(source, R.id.tvOperateWhistle, "field 'tvOperateWhistle' and method 'onClick'");
        target.tvOperateWhistle = (TextView) finder.castView(view, R.id.tvOperateWhistle, "field 'tvOperateWhistle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvOperateOpenCar, "field 'tvOperateOpenCar' and method 'onClick'");
        target.tvOperateOpenCar = (TextView) finder.castView(view, R.id.tvOperateOpenCar, "field 'tvOperateOpenCar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvOperateCloseCar, "field 'tvOperateCloseCar' and method 'onClick'");
        target.tvOperateCloseCar = (TextView) finder.castView(view, R.id.tvOperateCloseCar, "field 'tvOperateCloseCar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // linearForBle and cbOperateBle are stored without listeners. Any change handling for the
        // CheckBox has to be attached by the activity itself.
        view = (View) finder.findRequiredView(source, R.id.linearForBle, "field 'linearForBle'");
        target.linearForBle = (LinearLayout) finder.castView(view, R.id.linearForBle, "field 'linearForBle'");
        view = (View) finder.findRequiredView(source, R.id.cbOperateBle, "field 'cbOperateBle'");
        target.cbOperateBle = (CheckBox) finder.castView(view, R.id.cbOperateBle, "field 'cbOperateBle'");
        view = (View) finder.findRequiredView(source, R.id.tvTakeCarTimeTip, "field 'tvTakeCarTimeTip'");
        target.tvTakeCarTimeTip = (TextView) finder.castView(view, R.id.tvTakeCarTimeTip, "field 'tvTakeCarTimeTip'");
        // btnSubmit is cast to Button, so the layout element with this id must be a Button or a
        // subclass of it.
        view = (View) finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = (Button) finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mapView is cast to the com.amap MapView type and gets no listener.
        view = (View) finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
        target.mapView = (MapView) finder.castView(view, R.id.mapView, "field 'mapView'");
        ((View) finder.findRequiredView(source, R.id.tvGoBack, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // tvGoBack and the five views after it are fetched only to attach a listener. No field
            // keeps them, so unbind has nothing of theirs to clear.
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.imgInstantGuide, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.imgCarReport, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.imgCarAccident, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.imgLocation, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tvInstantFeeDetailTip, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls each field that bind assigned, in the same order. Views referenced only by their
     * listeners are untouched, and the listeners still hold target.
     */
    public void unbind(T target) {
        target.imgRightForFirstScanTip = null;
        target.cbSomeCarReport = null;
        target.linearMoreReport = null;
        target.flSimpleCarDetail = null;
        target.linearMoreCarDetail = null;
        target.tvForCarMessageLine = null;
        target.imgCarImageShow = null;
        target.imgCarImageHide = null;
        target.tvInstantOrderCarNo = null;
        target.tvCarModelName = null;
        target.tvRightScan = null;
        target.tvInstantOrderCarPower = null;
        target.tvInstantOrderCarChargingTxt = null;
        target.tvCanRunDistant = null;
        target.imgLimitCarRunOut = null;
        target.tvOrderUseTimeDur = null;
        target.tvOrderCarRunTime = null;
        target.tvOrderCurrentFee = null;
        target.tvOperateWhistle = null;
        target.tvOperateOpenCar = null;
        target.tvOperateCloseCar = null;
        target.linearForBle = null;
        target.cbOperateBle = null;
        target.tvTakeCarTimeTip = null;
        target.btnSubmit = null;
        // mapView is only dropped from the field like the rest; no teardown call is made on the
        // map itself.
        target.mapView = null;
    }
}
