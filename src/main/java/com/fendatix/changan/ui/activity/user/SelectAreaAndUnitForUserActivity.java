/*
 * Lets the user pick an area and unit with an expandable picker, then opens department selection
 * for the chosen unit. Focusing the search field opens a separate unit search screen instead of
 * searching here. There is no presenter. The screen closes on back, or when an EventBus string
 * event equal to FINISHACTIVITYSTRING arrives on the main thread, so a later screen in the flow
 * can close it.
 */
package com.fendatix.changan.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.UnitBean;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.widget.ExpandView;
import com.fendatix.common.base.BasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 地区与单位选择
 */
public class SelectAreaAndUnitForUserActivity extends DkBaseActivity {
    /**
     * 搜索布局
     */
    @Bind(R.id.linearForSearch)
    LinearLayout mLinearForSearch;
    /**
     * 搜索
     */
    @Bind(R.id.etSearch)
    EditText mEtSearch;
    /**
     * 确认搜索
     */
    @Bind(R.id.tvOkSearch)
    TextView mTvOkSearch;
    /**
     * 地区与单位选择控件
     */
    @Bind(R.id.expandtab_view)
    ExpandView mExpandView;

    //收到关闭标识时关闭该Activity
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThisActivity(String tag) {
        // Every String event reaches this method, and any value other than this class's tag is
        // ignored.
        if (tag.equals(SelectAreaAndUnitForUserActivity.FINISHACTIVITYSTRING)) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_area_for_user;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null because this screen has no presenter; all of its work happens in the
        // listeners set in init.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mEtSearch.setHint("请输入单位进行搜索");
        // The confirm button is hidden because searching happens on SelectUnitActivity, not here.
        mTvOkSearch.setVisibility(View.GONE);
        mEtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                // This fires only on gaining focus. onRestart clears focus, so the next tap after
                // returning gains focus again and reopens the search screen.
                if (b) {
                    startActivity(SelectUnitActivity.newIntent());
                }
            }
        });
        //确认选择
        mExpandView.setOnSelectListener(new ExpandView.OnSelectListener() {
            @Override
            public void getValue(final String showArea, final UnitBean unitBean) {
                // The listener fires once per confirmed pick and passes both the shown area text
                // and the unit.
                onRefresh(showArea, unitBean);
            }
        });
    }

    //启动该Activity的intent
    public static Intent newIntent() {
        Intent intent = new Intent(GlobalContext.getInstance(), SelectAreaAndUnitForUserActivity.class);
        return intent;
    }

    /**
     * Activity重启
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Without clearing focus the field would keep it, and tapping it again would not produce a
        // new focus gain.
        mEtSearch.clearFocus();
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when some view still holds focus, because the window token
        // is taken from that view.
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //返回
    @OnClick(R.id.left_btn)
    protected void goBack() {
        finish();
    }

    /**
     * 进入部门选择
     */
    private void onRefresh(String showArea, UnitBean unitBean) {
        // showArea is not used; only the unit is passed on to department selection.
        startActivity(SelectDepartmentActivity.newIntent(unitBean));
    }

    /**
     * 关闭该Activity的事件标识
     */
    public static final String FINISHACTIVITYSTRING = "SelectAreaAndUnitForUserActivity";
}
