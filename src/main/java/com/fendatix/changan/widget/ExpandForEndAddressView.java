/*
 * A two-list address picker: the left list shows area names and the right list shows the addresses
 * of the selected area. On construction or attach it requests the areas for the Activity intent's
 * "city" extra. It fills groups with area names and children with each area's addresses under the
 * same index, then inflates and binds the lists. Tapping an area refills the right list, and
 * tapping an address reports the selected area name and the address to OnSelectListener. The
 * request is cancelled on detach and started again on attach if the lists were never built.
 */
package com.fendatix.changan.widget;

import android.app.Activity;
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
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.YueAddressAreaBean;
import com.fendatix.changan.bean.YueAddressBean;
import com.fendatix.changan.dao.YueDao;
import com.fendatix.changan.ui.adapter.AreaPlateTextAdapter;
import com.fendatix.changan.ui.adapter.UnitAdapter;
import com.fendatix.common.api.ManagerFactory;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExpandForEndAddressView extends LinearLayout {

    private ListView regionListView; // 大区
    private ListView plateListView; // 分区
    private OnSelectListener mOnSelectListener; // 接口

//    地址数组, 分组
    private ArrayList<String> groups = new ArrayList<>();
//      地址数组, 内容
    private LinkedList<YueAddressBean> childrenItem = new LinkedList<>();
    //      地址数组, 内容
    private SparseArray<LinkedList<YueAddressBean>> children = new SparseArray<>();

    //     大区控件数据
    private UnitAdapter earaListViewAdapter;
    private AreaPlateTextAdapter plateListViewAdapter;
    private YueAddressBean showItem; // 内容，是一个对象

    /**
     * Both start at 0 and serve as the initial selection and scroll position of the two lists in
     * init and setDefaultSelect.
     */
    private int tEaraPosition = 0;
    private int tBlockPosition = 0;

    /**
     * The pending address request; onDetachedFromWindow cancels it, and onAttachedToWindow checks
     * it to avoid starting a second one.
     */
    private Subscription mSubscription;

    public ExpandForEndAddressView(Context context) {
        super(context);
        // The layout is inflated only after the address request has finished, so until then the
        // view has no children and both ListViews are null.
        loadDataTask(context);
    }

    public ExpandForEndAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadDataTask(context);
    }

    /**
     * The context must be an Activity, or the cast throws. The request runs on the io scheduler
     * and results arrive on the main thread, so init touches views on the UI thread.
     */
    private void loadDataTask(final Context context){
        String access_token = GlobalContext.getInstance().getDefaultToken();
        mSubscription = ManagerFactory
                .getFactory()
                .getManager(YueDao.class)
                .getGoalAddress(access_token, ((Activity) context).getIntent().getStringExtra("city"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonResultBean<List<YueAddressAreaBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are reported to the user and the view is shown empty.
                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, "地址加载失败", Toast.LENGTH_SHORT).show();
                        // Builds the empty layout only if it does not exist yet, so an error after
                        // a successful build does not inflate a second copy.
                        if (regionListView == null) {
                            groups.clear();
                            children.clear();
                            init(context);
                        }
                    }

                    @Override
                    public void onNext(CommonResultBean<List<YueAddressAreaBean>> listCommonResultBean) {
                        // The "list" entry of the result data is cast to the area list. A null
                        // entry makes size() throw in the loop.
                        List<YueAddressAreaBean> yueAddressAreaBeanBeans = (List<YueAddressAreaBean>) listCommonResultBean.getData().get("list");
                        for (int i = 0; i < yueAddressAreaBeanBeans.size(); i++) {
                            groups.add((yueAddressAreaBeanBeans.get(i)).getName());
                            LinkedList<YueAddressBean> tItem = new LinkedList<>();
                            for (YueAddressBean item : yueAddressAreaBeanBeans.get(i).getAddress()) {
                                tItem.add(item);
                            }
                            // Keyed by the same index i as the area name in groups, so a tap at
                            // area position i maps to its address list.
                            children.put(i, tItem);
                        }
                        init(context);
                    }
                });
    }

    private void init(final Context context) {
        LayoutInflater flater = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so each call adds another copy of the layout; the guards in
        // onError and onAttachedToWindow keep it to one call.
        flater.inflate(R.layout.custom_expand_view, this,true);
        regionListView = (ListView) this.findViewById(R.id.listView);
        plateListView = (ListView) this.findViewById(R.id.listView2);

        //为第一个ListView绑定数据
        earaListViewAdapter = new UnitAdapter(context, groups, Color.parseColor("#F4F4F4"), getResources().getColor(R.color.white));
        earaListViewAdapter.setTextSize(17);
        earaListViewAdapter.setSelectedPositionNoNotify(tEaraPosition);
        regionListView.setAdapter(earaListViewAdapter);

        //　监听 大区列表
        earaListViewAdapter.setOnItemClickListener(new UnitAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // children holds keys 0..n-1 for n groups, so this guard only skips positions past
                // the loaded areas.
                if (position < children.size()) {
                    childrenItem.clear();
                    // Refills the same childrenItem list that the address click handler indexes,
                    // so positions stay in step with what the adapter shows.
                    childrenItem.addAll(children.get(position));
                    plateListViewAdapter.replaceAll(childrenItem);
                }
            }
        });

        //为第二个ListView绑定数据
        if (tEaraPosition < children.size()) {
            childrenItem.addAll(children.get(tEaraPosition));
        }

        // 子地址 适配器
        plateListViewAdapter = new AreaPlateTextAdapter(context, childrenItem, R.layout.custom_expand_view_item, getResources().getColor(R.color.white), getResources().getColor(R.color.white));
        plateListViewAdapter.setTextSize(15);
        plateListViewAdapter.setSelectedPositionNoNotify(tBlockPosition);
        plateListView.setAdapter(plateListViewAdapter);

        // 监听 地址列表 列表
        plateListView.setOnItemClickListener((parent, view, position, id) -> {
            showItem = childrenItem.get(position);
            if (mOnSelectListener != null) {
                mOnSelectListener.getValue(groups.get(earaListViewAdapter.getSelectedPosition()), showItem);
            }
        });

        // showItem starts as the default address only when that index exists; otherwise it stays
        // null until a tap.
        if (tBlockPosition < childrenItem.size())
            showItem = childrenItem.get(tBlockPosition);
        setDefaultSelect();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Example: detaching mid-request unsubscribes it; reattaching then finds no lists and a
        // cancelled subscription, so the request starts again.
        if (regionListView == null && (mSubscription == null || mSubscription.isUnsubscribed())) {
            loadDataTask(getContext());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a late result from inflating views or showing a toast after the view has left the
        // window.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 设置默认选择项
     */
    public void setDefaultSelect() {
        // Both ListViews exist only after init has run, so this throws when called earlier.
        regionListView.setSelection(tEaraPosition);
        plateListView.setSelection(tBlockPosition);
    }

    //　监听接口
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        // Can be set before the data loads, because the click handler reads this field at click
        // time.
        mOnSelectListener = onSelectListener;
    }

    // 更新所选地址接口
    public interface OnSelectListener {
        void getValue(String groupValue, YueAddressBean showItem);
    }
}
