/*
 * Loads areas with their units from LoginDao.getAreasUnitDept on an IO thread and stores them as
 * parallel structures: area names in groups and each area's units in children, under the same
 * index. Once the response or error arrives on the main thread, init inflates the layout and
 * attaches two adapters. Clicking an area copies its units into the shared childrenItem list and
 * refreshes the right adapter. Clicking a unit sends the area name and the unit to
 * OnSelectListener. The request is cancelled on detach and is sent again on attach only if the
 * lists were never built.
 */
package com.fendatix.changan.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.AreaBean;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.UnitBean;
import com.fendatix.changan.dao.LoginDao;
import com.fendatix.changan.support.SPUtils;
import com.fendatix.changan.ui.adapter.DepartmentTextAdapter;
import com.fendatix.changan.ui.adapter.UnitAdapter;
import com.fendatix.changan.ui.fragment.CarInfoFragment;
import com.fendatix.common.api.ManagerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Two linked lists: area names on the left and the units of the chosen area on the right. The
 * layout is only inflated once the area request has finished.
 */
public class ExpandView extends LinearLayout {
    private ListView regionListView;// 区域列表
    private UnitAdapter earaListViewAdapter;// 左边适配器
    private ListView plateListView;// 单位列表
    private DepartmentTextAdapter plateListViewAdapter;// 右边适配器
    private OnSelectListener mOnSelectListener;// 选择回调
    private UnitBean showItem;// 单位对象
    private ArrayList<String> groups = new ArrayList<>();// 区域名称列表
    /**
     * The same list object is handed to DepartmentTextAdapter and read by the unit click listener,
     * so it is cleared and refilled in place rather than replaced; that keeps click positions
     * matching the rows on screen.
     */
    private LinkedList<UnitBean> childrenItem = new LinkedList<>();// 当前区域的单位列表
    /**
     * Keyed by the area's index in groups, so groups.get(i) and children.get(i) describe the same
     * area.
     */
    private SparseArray<LinkedList<UnitBean>> children = new SparseArray<LinkedList<UnitBean>>();// 各区域的单位列表
    /**
     * Starting selections; nothing shown here changes them, so both lists open at index 0.
     */
    private int tEaraPosition = 0;// 左边指向
    private int tBlockPosition = 0;// 右边指向
    private Subscription mSubscription;

    public ExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Views are built in the response or error callback, so the list fields stay null until
        // the request has finished.
        loadDataTask(context);
    }

    public ExpandView(Context context) {
        super(context);
        loadDataTask(context);
    }

    private void loadDataTask(final Context context) {
        String userName = (String) SPUtils.get(context, "userName", "");
        HashMap<String, Object> params = new HashMap<>();
        // hostId is sent only when it is positive; zero or a negative value leaves it out of the
        // request.
        if (CarInfoFragment.getHostId() > 0) {
            params.put("hostId", CarInfoFragment.getHostId());
        }
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        mSubscription = ManagerFactory
                .getFactory()
                .getManager(LoginDao.class)
                .getAreasUnitDept(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonResultBean<List<AreaBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Tells the user, and inflates with whatever data is present so the lists
                        // still appear.
                        Toast.makeText(context, "单位加载失败", Toast.LENGTH_SHORT).show();
                        // Skips inflation when onNext has already built the views, so the layout
                        // is not added to this view twice.
                        if (regionListView == null) {
                            init(context);
                        }
                    }

                    @Override
                    public void onNext(CommonResultBean<List<AreaBean>> resultBean) {
                        List<AreaBean> list = resultBean.getData().get("list");
                        for (int x = 0; x < list.size(); x++) {
                            groups.add(list.get(x).getAreaName());
                            LinkedList<UnitBean> tItem = new LinkedList<>();
                            List<UnitBean> tempList = list.get(x).getUnitList();
                            for (UnitBean tempUnit : tempList) {
                                tItem.add(tempUnit);
                            }
                            // Storing under x, the same index the name got in groups, keeps the
                            // two structures aligned.
                            ExpandView.this.children.put(x, tItem);
                        }
                        // observeOn puts this on the main thread, where inflating is allowed. On
                        // error the layout is inflated with empty lists.
                        init(context);
                    }
                });
    }

    /**
     * 初始化
     */
    private void init(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_expand_view, this, true);
        regionListView = (ListView) findViewById(R.id.listView);
        plateListView = (ListView) findViewById(R.id.listView2);

        // 初始化控件 设置数据源 绑定监听器
        earaListViewAdapter = new UnitAdapter(context, groups,
                Color.parseColor("#F4F4F4"),
                getResources().getColor(R.color.white));
        earaListViewAdapter.setTextSize(15);
        // Sets the highlight without a refresh, because the adapter has not been attached to a
        // ListView yet.
        earaListViewAdapter.setSelectedPositionNoNotify(tEaraPosition);
        regionListView.setAdapter(earaListViewAdapter);
        earaListViewAdapter.setOnItemClickListener((view1, position) -> {
            // Ignores indices with no unit list. For example, after a failed load children is
            // empty, so every click is a no-op.
            if (position < children.size()) {
                childrenItem.clear();
                childrenItem.addAll(children.get(position));
                plateListViewAdapter.replaceAll(childrenItem);
            }
        });
        // Fills the right list for the default area before its adapter is built. With empty data
        // the list simply starts empty.
        if (tEaraPosition < children.size()) {
            childrenItem.addAll(children.get(tEaraPosition));
        }
        // 初始化控件 设置数据源 绑定监听器
        plateListViewAdapter = new DepartmentTextAdapter(context,
                childrenItem, R.layout.custom_expand_view_item,
                getResources().getColor(R.color.white),
                Color.parseColor("#F4F4F4"));
        plateListViewAdapter.setTextSize(15);
        plateListViewAdapter.setSelectedPositionNoNotify(tBlockPosition);
        plateListView.setAdapter(plateListViewAdapter);

        // position indexes childrenItem directly, and the area name comes from the left adapter's
        // current selection rather than from this list.
        plateListView.setOnItemClickListener((parent, view1, position, id) -> {
            showItem = childrenItem.get(position);
            if (mOnSelectListener != null) {
                mOnSelectListener.getValue(groups.get(earaListViewAdapter.getSelectedPosition()), showItem);
            }
        });
        // Presets showItem to the default unit when that index exists, so it holds a value before
        // any click.
        if (tBlockPosition < childrenItem.size()) {
            showItem = childrenItem.get(tBlockPosition);
        }

        // 设置默认选项
        setDefaultSelect();

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // If a detach cancelled the request before it answered, this sends it again. On the first
        // attach the constructor's request is still live, so it is not sent twice.
        if (regionListView == null && (mSubscription == null || mSubscription.isUnsubscribed())) {
            loadDataTask(getContext());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unsubscribing stops any later onNext or onError, so init never runs on a view that has
        // left the window.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 设置默认选中項
     */
    public void setDefaultSelect() {
        // Needs init to have run first; until then both list fields are null.
        regionListView.setSelection(tEaraPosition);
        plateListView.setSelection(tBlockPosition);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void getValue(String areaName, UnitBean unit);
    }
}
