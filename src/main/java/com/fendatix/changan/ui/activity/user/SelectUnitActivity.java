/*
 * Lets the user find a unit and then go on to choose one of its departments. Started without a
 * unit, it shows a search layout: goSearch sends the typed name to the presenter, which answers
 * through unitDeptResult with the matching units. Started with a unit, it shows that unit as the
 * only row and fills the search box with its name. Tapping any row opens SelectDepartmentActivity
 * for that unit. This screen closes itself when the FINISHACTIVITYSTRING event comes back over the
 * event bus.
 */
package com.fendatix.changan.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.UnitBean;
import com.fendatix.changan.presenter.user.SelectUnitPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.view.user.SelectUnitView;
import com.fendatix.common.adapter.OnItemClickListener;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 查询单位/选择单位+部门
 */

public class SelectUnitActivity extends DkBaseActivity<SelectUnitView, SelectUnitPresenter> implements SelectUnitView {

    /**
     * Runs on the main thread for String events. Only a value equal to FINISHACTIVITYSTRING closes
     * the screen, so other strings, such as "SelectAreaAndUnitForUserActivity", are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThisActivity(String finishSelectUnitActivity) {
        if (finishSelectUnitActivity.equals(FINISHACTIVITYSTRING)) {
            this.finish();
        }
    }

    @Bind(R.id.etSearch)
    EditText mEtSearch;
    @Bind(R.id.linearForSearch)
    LinearLayout mLinearForSearch;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * SelectDepartmentActivity posts this value after a department is picked, which closes this
     * screen behind it.
     */
    public static final String FINISHACTIVITYSTRING = "SelectUnitActivity";


    public static Intent newIntent() {
        Intent intent = new Intent(GlobalContext.getInstance(), SelectUnitActivity.class);
        return intent;
    }

    public static Intent newIntent(UnitBean unitBeanList) {
        Intent intent = new Intent(GlobalContext.getInstance(), SelectUnitActivity.class);
        intent.putExtra("unitBean", unitBeanList);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        // without a preselected unit the search layout is shown
        return getIntent().getParcelableExtra("unitBean") == null ? R.layout.activity_select_unit_for_edit : R.layout.activity_select_unit;
    }

    @Override
    protected SelectUnitPresenter createPresenter() {
        return new SelectUnitPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // The extra is read afresh at each use. A present unit gives a one-row list whose click
        // handler indexes that same list, so position 0 opens that unit's departments.
        if (getIntent().getParcelableExtra("unitBean") != null) {
            mEtSearch.setText(((UnitBean) getIntent().getParcelableExtra("unitBean")).getUnitName());
            final List<UnitBean> unitBeanList = new ArrayList<UnitBean>();
            unitBeanList.add(getIntent().getParcelableExtra("unitBean"));
            UserUnitAdapter userUnitAdapter = new UserUnitAdapter(this, unitBeanList, R.layout.custom_expand_view_item);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(userUnitAdapter);

            userUnitAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int viewType, int position) {
                    startActivity(SelectDepartmentActivity.newIntent(unitBeanList.get(position)));
                }
            });
        }
    }


    /**
     * Hides the soft keyboard when the screen loses the foreground, but only if some view holds
     * focus, since the window token comes from that view.
     */
    @Override
    protected void onPause() {
        super.onPause();
        InputMethodManager manager = ((InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        if (getCurrentFocus() != null)
            manager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * With a preselected unit, back first opens SelectAreaAndUnitForUserActivity and then finishes
     * this screen; without one, it only finishes.
     */
    @OnClick(R.id.left_btn)
    protected void goBack() {
        if (getIntent().getParcelableExtra("unitBean") != null) {
            startActivity(SelectAreaAndUnitForUserActivity.newIntent());
        }
        this.finish();
    }

    /**
     * The empty check uses the trimmed text, but the untrimmed text is what gets sent. So "  "
     * sends nothing, while " abc " is sent with its spaces.
     */
    @OnClick(R.id.tvOkSearch)
    protected void goSearch() {
        if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            presenter.getUnitDept(mEtSearch.getText().toString());
        }
    }


    /**
     * Each result replaces the adapter and the layout manager, so an earlier list disappears. The
     * listener reads from the list it was built with, which keeps positions in step with the rows
     * shown.
     */
    @Override
    public void unitDeptResult(final List<UnitBean> unitBeanList) {
        UserUnitAdapter userUnitAdapter = new UserUnitAdapter(this, unitBeanList, R.layout.custom_expand_view_item);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(userUnitAdapter);

        userUnitAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                startActivity(SelectDepartmentActivity.newIntent(unitBeanList.get(position)));
            }
        });
    }


    private class UserUnitAdapter extends SuperAdapter<UnitBean> {


        public UserUnitAdapter(Context context, List<UnitBean> list, int layoutResId) {
            super(context, list, layoutResId);
        }

        @Override
        public void onBind(SuperViewHolder holder, int viewType, int position, UnitBean item) {
            holder.setText(R.id.txt_view, item.getUnitName());
        }
    }
}
