/*
 * Home screen that hosts four tab fragments in one container and switches between them by hiding
 * all four and showing the chosen one in a single transaction. init and onNewIntent choose between
 * showing the login dialog and asking the presenter for user info and the unread message count.
 * The presenter reports back through the HomeView callbacks, such as userInfoMessage,
 * messageCountResult, bannerListValue and updateApp. The top bar carries the city or site title,
 * which opens a site picker whose result (request 101) is pushed into static state on two
 * fragments, and a message icon whose return (request 102) refreshes the unread badge. The static
 * needApproval and userTag flags expose the last loaded member state to other classes.
 */
package com.fendatix.changan.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.AppVersionBean;
import com.fendatix.changan.bean.BannerImageBean;
import com.fendatix.changan.bean.LongOrShortHostBean;
import com.fendatix.changan.bean.MemberInfoBean;
import com.fendatix.changan.bean.MessageCountBean;
import com.fendatix.changan.bean.ShareMessageBean;
import com.fendatix.changan.presenter.HomePresenter;
import com.fendatix.changan.rxapp.DkBaseFragmentActivity;
import com.fendatix.changan.service.DownloadApkService;
import com.fendatix.changan.support.CheckUserMessageUtil;
import com.fendatix.changan.support.SPUtils;
import com.fendatix.changan.ui.activity.longshortrent.LongShortSelectCityActivity;
import com.fendatix.changan.ui.activity.user.ActiveForUserActivity;
import com.fendatix.changan.ui.fragment.CarInfoFragment;
import com.fendatix.changan.ui.fragment.IntelligentTravelFragment;
import com.fendatix.changan.ui.fragment.LongOrShortRentFragment;
import com.fendatix.changan.ui.fragment.TestDriveFragment;
import com.fendatix.changan.view.HomeView;
import com.fendatix.changan.widget.SlideShowView;
import com.fendatix.common.support.ActivityManagerHelper;
import com.fendatix.common.support.EventBusHelper;
import com.fendatix.common.utils.java.DateTimeUtils;

import java.util.Calendar;
import java.util.List;

/**
 * init calls the presenter, so the instance from createPresenter must already be set when init
 * runs.
 */
public class HomeActivity extends DkBaseFragmentActivity<HomeView, HomePresenter>
        implements HomeView, View.OnClickListener {
    @Bind(R.id.id_card_top)
    CardView cardTop;
    @Bind(R.id.tvMainTitleHost)
    TextView tvMainTitleHost;
    @Bind(R.id.rgMainTab)
    RadioGroup rgMainTab;
    @Bind(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @Bind(R.id.imgRightMessageCount)
    ImageView imgRightMessageCount;
    /**
     * 碎片存储表
     */
    private SparseArray<Fragment> holderFragments =
            new SparseArray<Fragment>();
    /**
     * Start tab taken from the "tabIndex" extra, default 0; switchCategory uses it as a child
     * position in rgMainTab, so it must match a RadioButton child.
     */
    private int tabIndex = 0;
    FragmentTransaction ft;
    /**
     * Set in checkActiveBanner and read again in bannerListValue, so the stored date is the day
     * the check ran, not the day the banner arrived.
     */
    private Calendar cal;
    /**
     * Static, so the value is shared by every instance and read through getNeedApproval; it stays
     * false until userInfoMessage receives a member.
     */
    private static boolean needApproval;  //用户信息(审批$流程)
    private static boolean userTag = false;//用户信息（是否有实名认证等信息)
    private boolean isShowLoginDialog;

    public static Intent newIntent() {
        Intent intent = new Intent(GlobalContext.getInstance(), HomeActivity.class);
        return intent;
    }

    /**
     * The flag is read in init when the activity is created, and in onNewIntent when an existing
     * instance receives the intent.
     */
    public static Intent newIntent(boolean isShowLoginDialog) {
        Intent intent = new Intent(GlobalContext.getInstance(), HomeActivity.class);
        intent.putExtra("isShowLoginDialog", isShowLoginDialog);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        isShowLoginDialog = getIntent().getBooleanExtra("isShowLoginDialog", false);
        // When the login dialog is requested, neither user info nor the message count is fetched
        // here.
        if (isShowLoginDialog) {
            LoginDialog.showLoginDialog(this);
        } else {
            if (GlobalContext.getInstance().isLogining()) {
                presenter.getUserInfo();
                presenter.getMessageCount();
            } else {
                // Passing null hides the unread badge for a user who is not logged in.
                messageCountResult(null);
            }
        }

        // The listener is set before switchCategory, so toggling an unchecked tab there fires it
        // and runs the first fragment transaction.
        rgMainTab.setOnCheckedChangeListener(checkChangeListener);
        tabIndex = getIntent().getIntExtra("tabIndex", 0);
        // Slots 0 to 3 are filled before any switch. The getters reuse a fragment the
        // FragmentManager already holds under its class-name tag, as after re-creation, instead of
        // adding a duplicate.
        holderFragments.append(0, getCarInfoFragment());
        holderFragments.append(1, getTestDriveFragment());
        holderFragments.append(2, getIntelligentTravelFragment());
        holderFragments.append(3, getLongOrShortRentFragment());

        switchCategory(tabIndex);
        checkActiveBanner();
        setEnableDoubleClickExitApplication(true);

        //检测更新
        presenter.getAppUpdate();
        //禁用侧滑
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START);

        // Swiping is allowed only while the drawer is open (see openDrawerLayout); closing it
        // relocks the drawer so it cannot be swiped open again.
        drawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Unlike init, the login-dialog path here also hides the badge, and the tab fragments are
        // neither rebuilt nor switched.
        super.onNewIntent(intent);
        isShowLoginDialog = intent.getBooleanExtra("isShowLoginDialog", false);
        if (isShowLoginDialog) {
            LoginDialog.showLoginDialog(this);
            messageCountResult(null);
        } else {
            if (GlobalContext.getInstance().isLogining()) {
                presenter.getUserInfo();
                presenter.getMessageCount();
            } else {
                messageCountResult(null);
            }
        }
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        }

        LongOrShortRentFragment.loadLongShortRentFragmentData = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void messageCountResult(MessageCountBean messageCountBean) {
        // The badge shows only for a non-null total above zero. A null bean, a null total, 0 or a
        // negative value all hide it; for example, a total of 3 shows it and 0 hides it.
        if (messageCountBean == null) {
            imgRightMessageCount.setVisibility(View.GONE);
        } else if (messageCountBean.getTotalCount() != null && messageCountBean.getTotalCount() > 0) {
            imgRightMessageCount.setVisibility(View.VISIBLE);
        } else {
            imgRightMessageCount.setVisibility(View.GONE);
        }
    }

    /**
     * 封装点击同一个地方切换页签监听器
     */
    public RadioGroup.OnCheckedChangeListener checkChangeListener = (group, checkedId) -> {
        // For each tab, the fragment is added to flTabContent under its class-name tag only the
        // first time (isAdded false), and then showFragment commits. The append writes the same
        // object back to its slot, so the array is unchanged. A checkedId not listed leaves the
        // new transaction uncommitted.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switch (checkedId) {
            case R.id.rbInstantRent:
                //即刻租车
                CarInfoFragment carInfoFragment = (CarInfoFragment) holderFragments.get(0);
                if (!carInfoFragment.isAdded()) {
                    ft.add(R.id.flTabContent, carInfoFragment, CarInfoFragment.class.getName());
                }
                holderFragments.append(0, carInfoFragment);
                showFragment(ft, holderFragments.get(0));
                break;
            case R.id.rbTestDrive:
                //试驾
                TestDriveFragment testDriveFragment = (TestDriveFragment) holderFragments.get(1);
                if (!testDriveFragment.isAdded()) {
                    ft.add(R.id.flTabContent, testDriveFragment, TestDriveFragment.class.getName());
                }
                holderFragments.append(1, testDriveFragment);
                showFragment(ft, holderFragments.get(1));
                break;
            case R.id.rbIntelligentTravel:
                //智能出行
                IntelligentTravelFragment intelligentTravelFragment = (IntelligentTravelFragment) holderFragments.get(2);
                if (!intelligentTravelFragment.isAdded()) {
                    ft.add(R.id.flTabContent, intelligentTravelFragment, IntelligentTravelFragment.class.getName());
                }
                holderFragments.append(2, intelligentTravelFragment);
                showFragment(ft, holderFragments.get(2));
                break;
            case R.id.rbLongOrShortCar:
                //长短租
                LongOrShortRentFragment longOrShortRentFragment = (LongOrShortRentFragment) holderFragments.get(3);
                if (!longOrShortRentFragment.isAdded()) {
                    ft.add(R.id.flTabContent, longOrShortRentFragment, LongOrShortRentFragment.class.getName());
                }
                holderFragments.append(3, longOrShortRentFragment);
                showFragment(ft, holderFragments.get(3));
                break;
        }

    };

    private void checkActiveBanner() {
        cal = Calendar.getInstance();
        // The "000" default never equals a yyyy-MM-dd string, so the first launch always requests
        // the banner. Once bannerListValue stores today's date, later checks on the same day skip
        // the request.
        String todayFirstUseApp = (String) SPUtils.get(GlobalContext.getInstance(), "todayFirstUseApp", "000");
        String toDay = DateTimeUtils.formatDate(cal.getTime(), "yyyy-MM-dd");
        if (!todayFirstUseApp.equals(toDay)) {
            presenter.loadActiveBanner(3);
        }
    }

    /**
     * {@link HomeView#userInfoMessage}
     */
    @Override
    public void userInfoMessage(MemberInfoBean member) {
        if (member != null) {
            // Only an isapproved value of exactly 1 sets needApproval; any other value clears it.
            needApproval = (member.getIsapproved() == 1 ? true : false);
            // Tests bit value 4. For example, userTag 5 (binary 101) gives true and 3 (binary 011)
            // gives false.
            userTag = (member.getUserTag() & 4) == 4;
            // The agreement list is requested only after a non-null member arrives.
            presenter.getAgreementList();//获取用户协议列表
        }
    }

    public static boolean getNeedApproval() {
        return needApproval;
    }

    public static boolean isUserTag() {
        return userTag;
    }

    /**
     * Overwrites the value derived in userInfoMessage until the next member load replaces it.
     */
    public static void setUserTag(boolean userTag) {
        HomeActivity.userTag = userTag;
    }

    /**
     * {@link HomeView#bannerListValue}
     * 启动页广告
     */
    @Override
    public void bannerListValue(List<BannerImageBean> bannerImageBeanList) {
        // The date is written only when this callback runs, so if it never does, the banner is
        // requested again on the next launch that day.
        SPUtils.put(GlobalContext.getInstance(), "todayFirstUseApp", DateTimeUtils.formatDate(cal.getTime(), "yyyy-MM-dd"));
        showBannerDialog(bannerImageBeanList);
    }

    private void showBannerDialog(List<BannerImageBean> bannerImageBeanList) {
        final Dialog mBannerDialog = new Dialog(this, R.style.DialogStyleBottom);
        // Inflated without a parent, so the root layout_* attributes in the XML are ignored.
        View view = LayoutInflater.from(GlobalContext.getInstance()).inflate(
                R.layout.public_banner_dialog, null);
        SlideShowView slideView = (SlideShowView) view.findViewById(R.id.slide);
        slideView.getInstance(getViewContext(), bannerImageBeanList, true, true);
        final ImageView imgClose = (ImageView) view.findViewById(R.id.img_cancel);
        imgClose.setOnClickListener(v -> {
            mBannerDialog.dismiss();
        });
        mBannerDialog.setContentView(view);
        mBannerDialog.show();
    }


    //========app升级
    @Override
    public void updateApp(AppVersionBean appVersonBean) {
        // The bean is stored globally even when no dialog follows.
        GlobalContext.getInstance().setAppVersonBean(appVersonBean);
        if (!TextUtils.isEmpty(appVersonBean.getVersion())) {
            // The remote version is parsed as a double and compared numerically; for example,
            // "1.3" against a current 1.2 shows a dialog, and an empty version skips the
            // comparison entirely.
            double versionNow = Double.parseDouble(appVersonBean.getVersion());
            double versionCurrent = GlobalContext.getInstance().getCurrentVersion();
            if (versionNow > versionCurrent) {
                // An upgradeFlag of 1 gives a non-cancelable dialog whose only action starts the
                // download and finishes the whole application. Any other value gives a prompt the
                // user can decline.
                if (appVersonBean.getUpgradeFlag() == 1) {
                    //强制更新
                    new MaterialDialog.Builder(this)
                            .title("更新提示")
                            .cancelable(false)
                            .content(appVersonBean.getContent())
                            .positiveText("立即更新")
                            .onPositive((dialog, which) -> {
                                // With an empty file url, the download is not started and the
                                // application is not finished.
                                if (!TextUtils.isEmpty(appVersonBean.getFileUrl())) {
                                    Toast.makeText(HomeActivity.this, "请更新完成后再打开" + getString(R.string.app_name) + "应用", Toast.LENGTH_LONG).show();
                                    Intent intent = new Intent(HomeActivity.this, DownloadApkService.class);
                                    intent.putExtra("url", appVersonBean.getFileUrl());
                                    startService(intent);
                                    // The download service is started before finishApplication
                                    // runs, so the request is already made when the activities
                                    // close.
                                    ActivityManagerHelper.getInstance().finishApplication();
                                }
                            }).build().show();
                } else {
                    //非强制更新
                    new MaterialDialog.Builder(this)
                            .title("更新提示")
                            .content(appVersonBean.getContent())
                            .positiveText("立即更新")
                            .negativeText("暂不更新")
                            .onPositive((dialog, which) -> {
                                if (!TextUtils.isEmpty(appVersonBean.getFileUrl())) {
                                    Intent intent = new Intent(HomeActivity.this, DownloadApkService.class);
                                    intent.putExtra("url", appVersonBean.getFileUrl());
                                    startService(intent);
                                }
                            }).build().show();
                }
            }
        }
    }

    //打开邀请好友页面
    @Override
    public void shareAppMessageResult(ShareMessageBean shareMessageBean) {
        // Opens the invitation page in BaseWebActivity, using a fixed title and the url from the
        // result.
        startActivity(BaseWebActivity.newIntent("邀请好友", shareMessageBean.getInvitation_url(), ""));
    }


    /**
     * 显示Fragment
     */
    private void showFragment(FragmentTransaction ft, Fragment target) {
        //隐藏所有的Fragment
        ft.hide(holderFragments.get(0));
        // The target is hidden along with the others and then shown. Because both steps are in one
        // transaction, only the final show takes effect; all four slots must hold fragments.
        ft.hide(holderFragments.get(3));
        ft.hide(holderFragments.get(1));
        ft.hide(holderFragments.get(2));
        //显示需要显示的Fragment
        ft.show(target);
        // commit is asynchronous: the switch applies when the main thread runs pending
        // transactions, and this transaction cannot be reused afterwards.
        ft.commit();
    }

    /**
     * 设置主界面显示
     */
    public void switchCategory(int index) {
        // toggle checks an unchecked button, which fires checkChangeListener and shows that tab.
        // If the button is already checked, toggle leaves it checked and no transaction runs.
        RadioButton child = (RadioButton) rgMainTab.getChildAt(index);
        child.toggle();
    }

    /**
     * 打开抽屉布局 显示个人信息
     */
    private void openDrawerLayout() {
        // Reached only from the avatar click, and only when member info is already loaded.
        if (!drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.openDrawer(Gravity.START);
            //打开后允许侧滑关闭
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.START);
        }
    }

    /**
     * Looks for an instance the FragmentManager kept under the class-name tag used in
     * checkChangeListener, so a restored activity reuses it rather than adding a second copy. The
     * three getters below follow the same pattern.
     */
    public CarInfoFragment getCarInfoFragment() {
        CarInfoFragment fragment = (CarInfoFragment) getSupportFragmentManager()
                .findFragmentByTag(CarInfoFragment.class.getName());
        if (fragment == null) {
            fragment = CarInfoFragment.newInstance();
        }
        return fragment;
    }

    public IntelligentTravelFragment getIntelligentTravelFragment() {
        IntelligentTravelFragment fragment = (IntelligentTravelFragment) getSupportFragmentManager()
                .findFragmentByTag(IntelligentTravelFragment.class.getName());
        if (fragment == null) {
            fragment = IntelligentTravelFragment.newInstance();
        }
        return fragment;
    }

    public TestDriveFragment getTestDriveFragment() {
        TestDriveFragment fragment = (TestDriveFragment) getSupportFragmentManager()
                .findFragmentByTag(TestDriveFragment.class.getName());
        if (fragment == null) {
            fragment = TestDriveFragment.newInstance();
        }
        return fragment;
    }

    public LongOrShortRentFragment getLongOrShortRentFragment() {
        LongOrShortRentFragment fragment = (LongOrShortRentFragment) getSupportFragmentManager()
                .findFragmentByTag(LongOrShortRentFragment.class.getName());
        if (fragment == null) {
            fragment = LongOrShortRentFragment.newInstance();
        }
        return fragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed is back passed to the
        // base class.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @OnClick({R.id.tvMainTitleHost, R.id.imgLeftAvater, R.id.imgRightMessage})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvMainTitleHost:
                // Without a loaded city bean, the click posts the "CarInfoFragmentGoLoadCityAgain"
                // event over EventBusHelper. Otherwise the picker opens with request 101, which
                // onActivityResult handles.
                if (CarInfoFragment.longShortRentCityBean == null) {
                    EventBusHelper.post("CarInfoFragmentGoLoadCityAgain");
                } else {
                    startActivityForResult(LongShortSelectCityActivity.newIntent(CarInfoFragment.longShortRentCityBean), 101);
                }
                break;
            case R.id.imgLeftAvater://侧滑菜单
                if (CheckUserMessageUtil.checkLogin(this)) {
                    // A logged-in user with no cached member info triggers a refetch instead, and
                    // the drawer does not open on this click. userInfoMessage does not open it
                    // either.
                    if (GlobalContext.getInstance().getMemberInfo() == null) {
                        //尝试重新获取用户数据
                        presenter.getUserInfo();
                    } else {
                        openDrawerLayout();
                    }
                }
                break;
            case R.id.imgRightMessage: //右上角消息
                if (CheckUserMessageUtil.checkLogin(this)) {
                    // Request 102 makes onActivityResult refresh the badge when this screen
                    // returns.
                    startActivityForResult(ActiveForUserActivity.newIntent(), 102);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data from request 101 is applied. The chosen site updates
        // CarInfoFragment's host id, the title text, and the current site held statically by both
        // rent fragments.
        if (resultCode == Activity.RESULT_OK && requestCode == 101 && data != null) {
            LongOrShortHostBean currentSelectHost = data.getParcelableExtra("selectHost");
            //设置城市的站点id
            CarInfoFragment.setHostId(currentSelectHost.getShId());
            //首页上方显示切换长短租的城市
            tvMainTitleHost.setText(currentSelectHost.getShName());
            //更新当前显示的站点
            CarInfoFragment.setCurrentSelectHost(currentSelectHost);
            LongOrShortRentFragment.setCurrentSelectHost(currentSelectHost);
        }

        // Request 102 refreshes the badge whatever the result code or data, and hides it if the
        // user is no longer logged in.
        if (requestCode == 102) {
            if (GlobalContext.getInstance().isLogining()) {
                //刷新消息数量提醒
                presenter.getMessageCount();
            } else {
                messageCountResult(null);
            }
        }
    }

    /*
    * 显示首页顶部布局
    * */
    public void showCardTop() {
        cardTop.setVisibility(View.VISIBLE);
    }

    /*
    * 隐藏首页顶部布局
    * */
    public void hideCardTop() {
        cardTop.setVisibility(View.GONE);
    }

    //设置首页顶部显示的城市
    public void setCity(String city) {
        // An empty or null city leaves the title unchanged.
        if (!TextUtils.isEmpty(city)) {
            tvMainTitleHost.setText(city);
            System.out.println("设置城市" + city);
        }
    }

    //获取当前显示的城市名称
    public String getCityName() {
        // Returns whatever the title shows, including a site name set in onActivityResult, not
        // only values passed to setCity.
        String name = tvMainTitleHost.getText().toString();
        return name;
    }
}
