/*
 * Drives the left navigation drawer header and its menu. initNavigationUserInfo reads the member
 * info cached in GlobalContext, fills the avatar, name and company, and toggles the identify-state
 * and approval items. It runs at init and again whenever the event bus delivers the
 * Left_User_Drawer_User_Info string on the main thread. Menu taps reach onClick through the
 * binder. Most taps start an activity chosen by view id, but two ask the presenter instead, and
 * the share result comes back in shareAppMessageResult.
 */
package com.fendatix.changan.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.MemberInfoBean;
import com.fendatix.changan.bean.ShareMessageBean;
import com.fendatix.changan.presenter.fragment.LeftUserDrawerPresenter;
import com.fendatix.changan.rxapp.DkBaseFragment;
import com.fendatix.changan.ui.activity.BaseWebActivity;
import com.fendatix.changan.ui.activity.approval.ApprovalUnitListActivity;
import com.fendatix.changan.ui.activity.longshortrent.MyOrderActivity;
import com.fendatix.changan.ui.activity.order.AllOrderActivity;
import com.fendatix.changan.ui.activity.order.PayedItemActivity;
import com.fendatix.changan.ui.activity.user.ChargingMapActivity;
import com.fendatix.changan.ui.activity.user.HelpForUserActivity;
import com.fendatix.changan.ui.activity.user.MyAccidentListActivity;
import com.fendatix.changan.ui.activity.user.MyViolationListActivity;
import com.fendatix.changan.ui.activity.user.UserHomeMoreActivity;
import com.fendatix.changan.ui.activity.user.UserInfoActivity;
import com.fendatix.changan.ui.activity.usermoney.UserMoneyCouponRedPacketsActivity;
import com.fendatix.changan.view.fragment.LeftUserDrawerView;
import com.fendatix.changan.widget.CircleTransform;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LeftUserDrawerFragment extends DkBaseFragment<LeftUserDrawerView, LeftUserDrawerPresenter> implements LeftUserDrawerView, View.OnClickListener {
    /**
     * Posted on the event bus as a plain String. updateUserInfo ignores any other String it
     * receives.
     */
    public static final String Left_User_Drawer_User_Info = "LeftUserDrawerFragmentUpdateUserInfo";
    @Bind(R.id.imgUserAvatar)
    public ImageView imgUserAvatar;
    @Bind(R.id.tvUserName)
    public TextView tvUserName;
    @Bind(R.id.tvUserCompany)
    public TextView tvUserCompany;
    @Bind(R.id.tvUserIdentifyState)
    public TextView tvUserIdentifyState;
    @Bind(R.id.tvUserApproval)
    public TextView tvUserApproval;
    @Bind(R.id.tvUserAccount)
    public TextView tvUserAccount;
    @Bind(R.id.tvUserOrder)
    public TextView tvUserOrder;
    @Bind(R.id.tvUserViolation)
    public TextView tvUserViolation;
    @Bind(R.id.tvHelping)
    public TextView tvHelping;
    @Bind(R.id.tvSettings)
    public TextView tvSettings;
    @Bind(R.id.tvShareFriendForGreen)
    public TextView tvShareFriendForGreen;

    /**
     * Uses the main thread mode because the handler updates views directly, whichever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(String key) {
        // Only this key triggers a refresh, so unrelated String events delivered to this
        // subscriber have no effect.
        if (key.equals(Left_User_Drawer_User_Info)) {
            initNavigationUserInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.drawer_nav_header_main;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected LeftUserDrawerPresenter createPresenter() {
        return new LeftUserDrawerPresenter();
    }

    @Override
    protected void init() {
        super.init();
        // Fills the header once on startup; later changes to the member info reach the header only
        // through the event.
        initNavigationUserInfo();
    }

    private void initNavigationUserInfo() {//动态设置左边运营导航头部信息
        // Logged out there is no member info yet: the header is filled once it arrives.
        MemberInfoBean memberInfoBean = GlobalContext.getInstance().getMemberInfo();
        if (memberInfoBean == null) return;
        // A non-empty avatar URL is loaded remotely and falls back to the default icon on error.
        // With no URL the default icon itself is loaded, so it still gets the same fit, crop and
        // circle transform.
        if (!TextUtils.isEmpty(memberInfoBean.getHeaderImg())) {
            Picasso.with(GlobalContext.getInstance()).load(memberInfoBean.getHeaderImg()).fit().centerCrop().transform(new CircleTransform()).error(R.mipmap.icon_user_avatar_normal).into(imgUserAvatar);
        } else {
            Picasso.with(GlobalContext.getInstance()).load(R.mipmap.icon_user_avatar_normal).fit().centerCrop().transform(new CircleTransform()).error(R.mipmap.icon_user_avatar_normal).into(imgUserAvatar);
        }
        // Falls back to the app name when the member has no name, so the header never shows a
        // blank name.
        tvUserName.setText(TextUtils.isEmpty(memberInfoBean.getName()) ? getString(R.string.app_name) : memberInfoBean.getName());
        // The identify-state item shows when either getVreal or getVdrive is non-null and equals 0
        // or 3. For example, vreal 1 with vdrive 3 shows it, while both null hides it. The null
        // checks come first because these getters return boxed values that would fail to unbox.
        if ((memberInfoBean.getVreal() != null && (memberInfoBean.getVreal() == 0 || memberInfoBean.getVreal() == 3)) || (memberInfoBean.getVdrive() != null && (memberInfoBean.getVdrive() == 0 || memberInfoBean.getVdrive() == 3))) {
            tvUserIdentifyState.setVisibility(View.VISIBLE);
        } else {
            tvUserIdentifyState.setVisibility(View.GONE);
        }
        // The company line needs both conditions: audit state exactly 2 and a non-empty unit name.
        // Otherwise it is hidden rather than left showing an old name.
        if (memberInfoBean.getUnitAuditState() == 2 && !TextUtils.isEmpty(memberInfoBean.getUnitName())) {
            tvUserCompany.setText(memberInfoBean.getUnitName());
            tvUserCompany.setVisibility(View.VISIBLE);
        } else
            tvUserCompany.setVisibility(View.GONE);

        // Tests bit 2 of the tag with mask 1 << 2 = 4. Tag 6 (binary 110) shows the approval item,
        // tag 3 (binary 011) hides it, and the other bits are ignored.
        boolean isUserTag = (memberInfoBean.getUserTag() & (1 << 2)) == (1 << 2);
        if (isUserTag)
            tvUserApproval.setVisibility(View.VISIBLE);
        else
            tvUserApproval.setVisibility(View.GONE);
    }

    /**
     * Each id listed here gets a debounced listener from the binder that lands in this method. An
     * id with no matching case falls to default and does nothing.
     */
    @OnClick({R.id.tvUserAccount, R.id.linearUserInfo, R.id.tvUserOrder
            , R.id.tvUserViolation, R.id.tvHelping, R.id.tvSettings, R.id.tvUserAccident,
            R.id.tvLongRentOrder, R.id.tvNeedPayedItem, R.id.tvUserApproval, R.id.tvChargingMap, R.id.tvTakeMoneyForRecommend, R.id.tvShareFriendForGreen})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearUserInfo:
                startActivity(UserInfoActivity.newIntent());
                break;
            case R.id.tvUserApproval://我的审批
                startActivity(ApprovalUnitListActivity.newIntent());
                break;
            case R.id.tvUserAccount://我的钱包
                startActivity(UserMoneyCouponRedPacketsActivity.newIntent());
                break;
            case R.id.tvUserOrder://我的订单
                startActivity(AllOrderActivity.newIntent());
                break;
            case R.id.tvUserViolation:/*我的违章*/
                startActivity(MyViolationListActivity.newIntent());
                break;
            case R.id.tvUserAccident://我的事故
                startActivity(MyAccidentListActivity.newIntent());
                break;
            case R.id.tvLongRentOrder://长租订单
                startActivity(MyOrderActivity.newIntent());
                break;
            case R.id.tvNeedPayedItem://待支付
                startActivity(PayedItemActivity.newIntent());
                break;
            case R.id.tvChargingMap://充电桩
                startActivity(ChargingMapActivity.newIntent());
                break;
            case R.id.tvHelping:
                // The help screen receives its title as a literal string rather than a resource.
                startActivity(HelpForUserActivity.newIntent("帮助"));
                break;
            case R.id.tvSettings://更多
                startActivity(UserHomeMoreActivity.newIntent());
                break;
            case R.id.tvTakeMoneyForRecommend:/*推荐有礼*/
                // The commission and share items start a presenter request instead of an activity.
                // For sharing, the screen opens only when the result arrives in
                // shareAppMessageResult.
                presenter.getCommissionUrl();
                break;
            case R.id.tvShareFriendForGreen:/*分享好友*/
                presenter.getShareMessage();
                break;
            default:
                break;
        }
    }

    @Override
    public void shareAppMessageResult(ShareMessageBean shareMessageBean) {
        // Opens the invitation URL from the share response in the web screen, passing an empty
        // string as the third argument.
        startActivity(BaseWebActivity.newIntent("邀请好友", shareMessageBean.getInvitation_url(), ""));
    }
}
