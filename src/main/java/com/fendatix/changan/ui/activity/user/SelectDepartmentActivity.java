/*
 * Shows the departments of one unit that is passed in through the intent, and lets the user pick
 * one. init reads the unit, puts its name in the title and its departments into the list adapter.
 * Tapping a row publishes the chosen department with the unit name on the event bus, asks the
 * unit-selection screens to close, and finishes this screen. The empty view is revealed only when
 * the unit has no departments.
 */
package com.fendatix.changan.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.DepartmentBean;
import com.fendatix.changan.bean.UnitBean;
import com.fendatix.changan.bean.UnitNameAndDepart;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.adapter.OnItemClickListener;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.support.EventBusHelper;

import java.util.List;

public class SelectDepartmentActivity extends DkBaseActivity {
    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.emptyView)
    View mEmptyView;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private List<DepartmentBean> departmentBeanList;


    private UnitBean unitBean;

    /**
     * The unit travels as a Parcelable under the key "unitBean", which init reads back under the
     * same key.
     */
    public static Intent newIntent(UnitBean unitBeanList) {
        Intent intent = new Intent(GlobalContext.getInstance(), SelectDepartmentActivity.class);
        intent.putExtra("unitBean", unitBeanList);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_department;
    }

    /**
     * No presenter is supplied, because this screen only reads intent data and talks through the
     * event bus.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        unitBean = getIntent().getParcelableExtra("unitBean");

        // The same list reference feeds both the adapter and the click handler, so a clicked
        // position indexes the row that was shown.
        departmentBeanList = unitBean.getDepartmentList();

        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTitle.setTitle(unitBean.getUnitName());

        DepartmentAdapter departmentAdapter = new DepartmentAdapter(this,departmentBeanList, R.layout.custom_expand_view_item);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(departmentAdapter);

        departmentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {

                // Tapping the second row, for example, builds a UnitNameAndDepart holding
                // departmentBeanList.get(1) and this unit's name. It is posted before the close
                // requests and before finish.
                UnitNameAndDepart unitNameAndDepart = new UnitNameAndDepart();
                unitNameAndDepart.setDepartmentBean(departmentBeanList.get(position));
                unitNameAndDepart.setUnitName(unitBean.getUnitName());

                EventBusHelper.post(unitNameAndDepart);
                // ask the unit selection screens to close as well
                EventBusHelper.post(SelectUnitActivity.FINISHACTIVITYSTRING);
                // Every String subscriber receives this value too, but SelectUnitActivity's
                // handler ignores it because it differs from FINISHACTIVITYSTRING.
                EventBusHelper.post("SelectAreaAndUnitForUserActivity");
                finish();
            }
        });

        // Visibility is changed only here, and only to VISIBLE, for a null or empty list;
        // otherwise the empty view keeps whatever the layout set.
        if (departmentBeanList==null||departmentBeanList.size()==0){
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }


    private class DepartmentAdapter extends SuperAdapter<DepartmentBean> {


        public DepartmentAdapter(Context context, List<DepartmentBean> list, int layoutResId) {
            super(context, list, layoutResId);
        }

        /**
         * Each row shows just the department name, in txt_view of custom_expand_view_item.
         */
        @Override
        public void onBind(SuperViewHolder holder, int viewType, int position, DepartmentBean item) {
            holder.setText(R.id.txt_view, item.getDeptName());
        }
    }

}
