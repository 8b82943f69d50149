/*
 * Lets the user pick a destination and returns it to the calling screen. init sets up the title
 * bar with the title extra from the intent and subscribes to the expandable address view. When
 * that view reports a choice, onRefresh returns the area text and the chosen YueAddressBean with
 * RESULT_OK and closes. Going back closes the screen without setting a result, so the caller
 * receives the default cancelled result.
 */
package com.fendatix.changan.ui.activity.yue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.YueAddressBean;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.changan.widget.ExpandForEndAddressView;
import com.fendatix.common.base.BasePresenter;

/**
 * 到哪里去
 */
public class YueEndAddressActivity extends DkBaseActivity {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.expandtab_view)
    ExpandForEndAddressView mExpandView;

    public static Intent newIntent() {
        Intent intent = new Intent(GlobalContext.getInstance(), YueEndAddressActivity.class);
        return intent;
    }

    /**
     * Of these three extras, only title is read by this class's own code.
     */
    public static Intent newIntent(String title, String hint, String city) {
        Intent intent = newIntent();
        intent.putExtra("title", title);
        intent.putExtra("hint", hint);
        intent.putExtra("city", city);
        return intent;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_yue_end_adress;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used here; the screen's work is done by the listeners set in init.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        mTitle.hiddenRightButton();
        mTitle.hiddenRightImgButton();
        mTitle.setTitle(getIntent().getStringExtra("title"));

        mExpandView.setOnSelectListener(new ExpandForEndAddressView.OnSelectListener() {
            @Override
            public void getValue(String areaText, YueAddressBean showItem) {
                onRefresh(areaText, showItem);
            }
        });
    }

    private void onRefresh(String areaText, YueAddressBean showItem) {
        Intent mIntent = new Intent();
        // The caller must read the result back under the keys areaText and showItem; because
        // showItem is passed as an extra, YueAddressBean must be Parcelable or Serializable.
        mIntent.putExtra("areaText", areaText);
        mIntent.putExtra("showItem", showItem);
        // 设置结果，并进行传送
        this.setResult(RESULT_OK, mIntent);
        finish();
    }

}
