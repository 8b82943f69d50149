/*
 * Shows walking and driving routes between two points of interest as two swipeable pages, each
 * holding a path list and a loading layout. Launch data arrives through newIntent extras. init
 * reads them, builds the pages, creates the RouteSearch client and then starts both searches,
 * whose asynchronous callbacks fill the lists. isReverse is shared by the labels, the searches and
 * the detail launch: it swaps the direction shown and searched, while fromPoi and toPoi keep their
 * roles. routeType is kept equal to the ViewPager page and selects which tab label is highlighted.
 */
package com.fendatix.changan.ui.activity.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.Path;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.ui.adapter.MapRouteViewPagerAdapter;
import com.fendatix.changan.ui.adapter.RouteDrivePathAdapter;
import com.fendatix.changan.ui.adapter.RouteWalkPathAdapter;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class RouteMapListActivity extends DkBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, RouteSearch.OnRouteSearchListener {
    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.from_arror)
    ImageView imgFromArror;
    @Bind(R.id.from_add)
    TextView txtFromAdd;
    @Bind(R.id.to_add)
    TextView txtToAdd;
    @Bind(R.id.to_arror)
    ImageView imgToArror;
    @Bind(R.id.exchange)
    ImageView imgExchange;
    @Bind(R.id.tv_walk)
    TextView mTvWalk;
    @Bind(R.id.tv_drive)
    TextView mTvDrive;
    @Bind(R.id.pager)
    ViewPager viewPager;

    /**
     * Request code for the address picker; its result always replaces fromPoi, whichever label was
     * tapped.
     */
    private static final int REQUEST_CODE_FROM = 1001;
    private PoiItem fromPoi, toPoi;
    private String poiCity;
    /**
     * Also the ViewPager page index, since page 0 is the walk list and page 1 the drive list.
     */
    private int routeType = 0;//0 ：步行  1：驾车

    private RouteSearch routeSearch;
    /**
     * When true, toPoi is shown and searched as the start and fromPoi as the destination; the
     * exchange button toggles it.
     */
    private boolean isReverse = false;

    /**
     * Holds the two page views in the order walk, drive; this order must match the routeType
     * values.
     */
    private List<View> listViewPagers = new ArrayList<View>();
    private MapRouteViewPagerAdapter adapter;
    private ListView listViewWalk, listViewDrive;
    private RelativeLayout searchLoadWalk, searchLoadDrive;

    /**
     * The extra keys written here are the ones init reads back, and routeType also picks the first
     * page shown.
     */
    public static Intent newIntent(PoiItem fromPoi, PoiItem toPoi, String city, int routeType) {
        Intent intent = new Intent(GlobalContext.getInstance(), RouteMapListActivity.class);
        intent.putExtra("from", fromPoi);
        intent.putExtra("to", toPoi);
        intent.putExtra("city", city);
        intent.putExtra("type", routeType);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_route_map_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View mLeftButton) {
                finish();
            }
        });
        mTitle.setTitle("查看路线");

        poiCity = getIntent().getStringExtra("city");
        // Both points are read without a null check and searchRouteResult dereferences them below,
        // so callers must supply both.
        fromPoi = getIntent().getParcelableExtra("from");
        toPoi = getIntent().getParcelableExtra("to");
        routeType = getIntent().getIntExtra("type", 0);

        // Order matters: setViewPagerAdapter creates the lists and loading layouts that
        // initListViewClick and searchRouteResult use. init() creates the RouteSearch client the
        // search needs, so both must precede the final search call.
        buildInterface();

        setViewPagerAdapter();
        buildViewPager();

        // Shows the page for the requested type; the tab colours were already set by
        // buildViewPager from the same routeType.
        viewPager.setCurrentItem(routeType);

        init();

        initListViewClick();

        searchRouteResult(fromPoi.getLatLonPoint(), toPoi.getLatLonPoint());
    }

    /**
     * 渲染出地址页面
     */
    private void buildInterface() {
        // The arrow marks the label that currently shows fromPoi, which is also the only label
        // onClick lets the user tap to pick a new start. For example, after one exchange the lower
        // label shows fromPoi and gets the arrow.
        if (!isReverse) {
            txtFromAdd.setText(fromPoi.getTitle());
            imgFromArror.setVisibility(View.VISIBLE);

            txtToAdd.setText(toPoi.getTitle());
            imgToArror.setVisibility(View.GONE);

        } else {
            txtFromAdd.setText(toPoi.getTitle());
            imgFromArror.setVisibility(View.GONE);

            txtToAdd.setText(fromPoi.getTitle());
            imgToArror.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 渲染出大切换模块
     */
    private void buildViewPager() {
        // Highlights the chosen tab in the accent colour and greys the other; a value other than 0
        // or 1 leaves both colours as they were.
        switch (routeType) {
            case 0:
                mTvWalk.setTextColor(Color.parseColor("#FFFF6946"));
                mTvDrive.setTextColor(Color.parseColor("#FF696969"));
                break;
            case 1:
                mTvWalk.setTextColor(Color.parseColor("#FF696969"));
                mTvDrive.setTextColor(Color.parseColor("#FFFF6946"));
                break;
        }
    }

    /**
     * 骑行路线逻辑，目前没有此功能
     *
     * @param result
     * @param errorCode
     */
    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {

    }

    /**
     * 设置viewpager切换
     */
    private void setViewPagerAdapter() {
        // The same content layout is inflated twice so each page owns a separate list and loading
        // layout.
        View viewWalk = getLayoutInflater().inflate(R.layout.activity_route_map_list_content, null);
        listViewWalk = (ListView) viewWalk.findViewById(R.id.map_route_list_view);
        searchLoadWalk = (RelativeLayout) viewWalk.findViewById(R.id.map_route_load_layout);

        View viewDrive = getLayoutInflater().inflate(R.layout.activity_route_map_list_content, null);
        listViewDrive = (ListView) viewDrive.findViewById(R.id.map_route_list_view);
        searchLoadDrive = (RelativeLayout) viewDrive.findViewById(R.id.map_route_load_layout);

        listViewPagers.add(viewWalk);
        listViewPagers.add(viewDrive);
        adapter = new MapRouteViewPagerAdapter(listViewPagers);
        viewPager.setAdapter(adapter);
        // A swipe, or setCurrentItem changing the page, updates routeType and the tab colours so
        // they stay in step with the visible page.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                routeType = position;
                buildViewPager();
            }

            @Override
            public void onPageScrollStateChanged(int status) {
            }
        });
    }

    /**
     * 初始化
     */
    private void init() {
        // Results for every query started on this client arrive through this activity's listener
        // methods.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
    }


    /**
     * 初始化list的点击事件
     */
    private void initListViewClick() {
        listViewWalk.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on onWalkRouteSearched giving this list a RouteWalkPathAdapter
                // built from WalkPath items. The drive list below depends on RouteDrivePathAdapter
                // in the same way.
                startRouteMapActivity((WalkPath)parent.getAdapter().getItem(position));
            }
        });
        listViewDrive.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startRouteMapActivity((DrivePath)parent.getAdapter().getItem(position));
            }
        });
    }

    /**
     * 路径详细页面传值
     *
     * @param path
     */
    private void startRouteMapActivity(Path path) {
        // Passes the points in the displayed order, matching the direction searchRouteResult used,
        // so the detail map shows the same route the list described.
        if (!isReverse) {
            startActivity(RouteMapActivity.newIntent(fromPoi, toPoi, path));
        } else {
            startActivity(RouteMapActivity.newIntent(toPoi, fromPoi, path));
        }
    }

    /**
     * 0 ：步行  1：驾车
     *
     * @param v
     */
    @Override
    @OnClick({R.id.exchange, R.id.from_add, R.id.to_add, R.id.tv_walk, R.id.tv_drive})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exchange:
                // fromPoi and toPoi are passed unchanged because searchRouteResult swaps them
                // itself when isReverse is set; both pages go back to loading.
                isReverse = !isReverse;
                buildInterface();
                searchRouteResult(fromPoi.getLatLonPoint(), toPoi.getLatLonPoint());
                break;
            case R.id.from_add:
                // Only the label showing fromPoi opens the picker: the top one normally, and the
                // bottom one after an exchange (case below).
                if (!isReverse) {
                    startActivityForResult(SelectAddressFromMapActivity.newIntent(), REQUEST_CODE_FROM);
                }
                break;
            case R.id.to_add:
                if (isReverse) {
                    startActivityForResult(SelectAddressFromMapActivity.newIntent(), REQUEST_CODE_FROM);
                }
                break;
            case R.id.tv_walk:
                // When the page actually changes, setCurrentItem also triggers the page listener,
                // which writes the same routeType and recolours again.
                routeType = 0;
                buildViewPager();
                viewPager.setCurrentItem(routeType);
                break;
            case R.id.tv_drive:
                routeType = 1;
                buildViewPager();
                viewPager.setCurrentItem(routeType);
                break;
        }
    }

    /**
     * 拿取到起始地址的PoiItem
     * Get SelectAddressFromMapActivity PoiItem
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a null result intent leaves everything as it was.
        if (resultCode == RESULT_OK && null != data) {
            PoiItem poiItem = data.getParcelableExtra("PoiItem");
            switch (requestCode) {
                case REQUEST_CODE_FROM:
                    // Only the start point is replaced; the labels and both searches are redone so
                    // isReverse still applies to the new point.
                    fromPoi = poiItem;
                    buildInterface();
                    searchRouteResult(fromPoi.getLatLonPoint(), toPoi.getLatLonPoint());
                    break;
            }
        }
    }

    /**
     * 开始搜索结果，同时有加载状态
     * 默认推荐路线
     *
     * @param startPoint
     * @param endPoint
     */
    public void searchRouteResult(LatLonPoint startPoint, LatLonPoint endPoint) {
        // Example: with isReverse true and A (fromPoi) and B (toPoi) passed in, the query runs
        // from B to A, matching the labels built by buildInterface.
        RouteSearch.FromAndTo fromAndTo;
        if (!isReverse) {
            fromAndTo = new RouteSearch.FromAndTo(
                    startPoint, endPoint);
        } else {
            fromAndTo = new RouteSearch.FromAndTo(
                    endPoint, startPoint);
        }
        //显示
        searchLoadWalk.setVisibility(View.VISIBLE);
        // Each page keeps its loading layout until its own callback hides it, since the two
        // searches finish independently.
        searchLoadDrive.setVisibility(View.VISIBLE);
        listViewWalk.setVisibility(View.GONE);
        listViewDrive.setVisibility(View.GONE);
        //初始化
        //步行
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
        // Both queries run asynchronously and return through onWalkRouteSearched and
        // onDriveRouteSearched.
        routeSearch.calculateWalkRouteAsyn(query);//开始搜索结果
        //驾车
        RouteSearch.DriveRouteQuery queryDrive = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
        // No waypoints, avoid areas or avoided road are given, so only the start and end constrain
        // the drive route.
        routeSearch.calculateDriveRouteAsyn(queryDrive);//开始搜索结果
    }


    /**
     * 公交路线逻辑,目前没有此功能
     *
     * @param result
     * @param errorCode
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        // 1000 is the success code tested by every callback here. Among failures, only 27 and 32
        // produce a message: network error and key error respectively.
        if (errorCode != 1000) {
            if (errorCode == 27) {
                toastS("网络错误");
            } else if (errorCode == 32) {
                toastS("密钥错误");
            }
        }
    }

    /**
     * 驾车路线逻辑
     *
     * @param result
     * @param errorCode
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Hidden for every error code. On a failure code the list also stays hidden, so the page
        // is blank.
        searchLoadDrive.setVisibility(View.GONE);
        // Only on success is the list shown; a search that returns no paths still counts as
        // success and takes the empty-view branch.
        if (errorCode == 1000) {
            listViewDrive.setVisibility(View.VISIBLE);
            if (null != result && null != result.getPaths() && result.getPaths().size() > 0) {
                listViewDrive.setAdapter(new RouteDrivePathAdapter(
                        RouteMapListActivity.this, result.getPaths(), R.layout.map_route_list_item));
            } else {
                // Clearing the adapter removes paths left from an earlier search, for example
                // after an exchange, before the empty view is attached.
                listViewDrive.setAdapter(null);
                View emptyView = getLayoutInflater().inflate(R.layout.common_empty_view, null);
                LinearLayout linView = (LinearLayout) emptyView.findViewById(R.id.emptyView);
                linView.setVisibility(View.VISIBLE);
                listViewDrive.setEmptyView(emptyView);
            }
        }
    }

    /**
     * 步行路线逻辑
     *
     * @param result
     * @param errorCode
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        // As in the drive callback, the loader is hidden for any code and the list is shown only
        // for 1000.
        searchLoadWalk.setVisibility(View.GONE);
        if (errorCode == 1000) {
            listViewWalk.setVisibility(View.VISIBLE);
            if (null != result && null != result.getPaths() && result.getPaths().size() > 0) {
                // Each successful search builds a new adapter from the new paths rather than
                // updating the old one.
                listViewWalk.setAdapter(new RouteWalkPathAdapter(
                        RouteMapListActivity.this, result.getPaths(), R.layout.map_route_list_item));
            } else {
                listViewWalk.setAdapter(null);
                View emptyView = getLayoutInflater().inflate(R.layout.common_empty_view, null);
                LinearLayout linView = (LinearLayout) emptyView.findViewById(R.id.emptyView);
                linView.setVisibility(View.VISIBLE);
                listViewWalk.setEmptyView(emptyView);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is supplied to DkBaseActivity for this screen.
        return null;
    }
}
