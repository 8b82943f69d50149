/*
 * Binds OperateOrderActivity's layout views to its fields and wires its clickable views to its
 * onClick handler. bind finds each view by resource id in source through the Finder, casts it to
 * the field's type and stores it on the target. Six views (ask, open, close, whistle, search,
 * back) get debouncing listeners that all call target.onClick, so onClick must tell them apart by
 * the view it receives. unbind clears the eleven view fields but leaves the listeners on the
 * views.
 */
package com.fendatix.changan.ui.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomArcView;

public class OperateOrderActivity$$ViewBinder<T extends OperateOrderActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Routes clicks on the ask image to target.onClick. DebouncingOnClickListener drops further
     * clicks until its reset runs on the main thread, so a rapid double tap gives one doClick.
     */
    class AskClickListener extends DebouncingOnClickListener {
        final OperateOrderActivity target;

        AskClickListener(OperateOrderActivity operateOrderActivity) {
            this.target = operateOrderActivity;
        }

        @Override
        public void doClick(View p0) {
            this.target.onClick(p0);
        }
    }

    /**
     * Routes clicks on the open view to target.onClick, debounced like the other listeners here.
     */
    class OpenClickListener extends DebouncingOnClickListener {
        final OperateOrderActivity target;

        OpenClickListener(OperateOrderActivity operateOrderActivity) {
            this.target = operateOrderActivity;
        }

        @Override
        public void doClick(View p0) {
            this.target.onClick(p0);
        }
    }

    /**
     * Routes clicks on the close view to target.onClick, debounced like the other listeners here.
     */
    class CloseClickListener extends DebouncingOnClickListener {
        final OperateOrderActivity target;

        CloseClickListener(OperateOrderActivity operateOrderActivity) {
            this.target = operateOrderActivity;
        }

        @Override
        public void doClick(View p0) {
            this.target.onClick(p0);
        }
    }

    /**
     * Routes clicks on the whistle view to target.onClick, debounced like the other listeners
     * here.
     */
    class WhistleClickListener extends DebouncingOnClickListener {
        final OperateOrderActivity target;

        WhistleClickListener(OperateOrderActivity operateOrderActivity) {
            this.target = operateOrderActivity;
        }

        @Override
        public void doClick(View p0) {
            this.target.onClick(p0);
        }
    }

    /**
     * Routes clicks on the search view to target.onClick, debounced like the other listeners here.
     */
    class SearchClickListener extends DebouncingOnClickListener {
        final OperateOrderActivity target;

        SearchClickListener(OperateOrderActivity operateOrderActivity) {
            this.target = operateOrderActivity;
        }

        @Override
        public void doClick(View p0) {
            this.target.onClick(p0);
        }
    }

    /**
     * findRequiredView throws when an id is absent from source, and castView throws when the view
     * has the wrong type. The quoted strings name the field or method in those errors, so a
     * changed layout fails here at bind time rather than later with a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mCbBle = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.id_order_operating_cb, "field 'mCbBle'"), R.id.id_order_operating_cb, "field 'mCbBle'");
        // One lookup serves both the mImgAsk field and its listener, so the description names both
        // uses.
        View view = (View) finder.findRequiredView(source, R.id.id_order_operating_ask, "field 'mImgAsk' and method 'onClick'");
        target.mImgAsk = (ImageView) finder.castView(view, R.id.id_order_operating_ask, "field 'mImgAsk'");
        // This listener is attached to the view already found, so no second lookup is needed.
        view.setOnClickListener(new AskClickListener(target));
        target.mCustomArcView = (CustomArcView) finder.castView((View) finder.findRequiredView(source, R.id.id_order_operating_custom_arc, "field 'mCustomArcView'"), R.id.id_order_operating_custom_arc, "field 'mCustomArcView'");
        target.mTvOperateOrderCarModel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_operate_order_car_model, "field 'mTvOperateOrderCarModel'"), R.id.tv_operate_order_car_model, "field 'mTvOperateOrderCarModel'");
        target.mTvOperateOrderCarCarNo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_operate_order_car_carno, "field 'mTvOperateOrderCarCarNo'"), R.id.tv_operate_order_car_carno, "field 'mTvOperateOrderCarCarNo'");
        target.mTvOperateCarEndurance = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_operate_car_endurance, "field 'mTvOperateCarEndurance'"), R.id.tv_operate_car_endurance, "field 'mTvOperateCarEndurance'");
        target.mLinearOperateRentCar = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_operate_rentcar, "field 'mLinearOperateRentCar'"), R.id.linear_operate_rentcar, "field 'mLinearOperateRentCar'");
        target.mTvGoRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goright_text, "field 'mTvGoRight'"), R.id.tv_goright_text, "field 'mTvGoRight'");
        target.mRelativeOperateReturnCar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.relative_operate_returncar, "field 'mRelativeOperateReturnCar'"), R.id.relative_operate_returncar, "field 'mRelativeOperateReturnCar'");
        target.mTvReturnOk = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_returncar_success, "field 'mTvReturnOk'"), R.id.tv_returncar_success, "field 'mTvReturnOk'");
        // After this line every listed field is set; the remaining views are only given listeners
        // and are never stored on the target.
        target.mBtnReturnCar = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_operate_returncar, "field 'mBtnReturnCar'"), R.id.btn_operate_returncar, "field 'mBtnReturnCar'");
        ((View) finder.findRequiredView(source, R.id.tv_operate_car_open, "method 'onClick'")).setOnClickListener(new OpenClickListener(target));
        ((View) finder.findRequiredView(source, R.id.tv_operate_car_close, "method 'onClick'")).setOnClickListener(new CloseClickListener(target));
        ((View) finder.findRequiredView(source, R.id.tv_operate_car_whitle, "method 'onClick'")).setOnClickListener(new WhistleClickListener(target));
        ((View) finder.findRequiredView(source, R.id.tv_operate_car_search, "method 'onClick'")).setOnClickListener(new SearchClickListener(target));
        ((View) finder.findRequiredView(source, R.id.id_order_operating_back, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // The back view uses an anonymous listener, but like the others it only forwards to
            // target.onClick.
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls exactly the fields bind assigned, so any target code that runs after unbind must check
     * them for null.
     */
    @Override
    public void unbind(T target) {
        target.mCbBle = null;
        target.mImgAsk = null;
        target.mCustomArcView = null;
        target.mTvOperateOrderCarModel = null;
        target.mTvOperateOrderCarCarNo = null;
        target.mTvOperateCarEndurance = null;
        target.mLinearOperateRentCar = null;
        target.mTvGoRight = null;
        target.mRelativeOperateReturnCar = null;
        target.mTvReturnOk = null;
        target.mBtnReturnCar = null;
    }
}
