/*
 * Shows the signed-in user's profile header and three menu sections on a home tab, and turns taps
 * on menu rows into screen launches. init builds the first two sections and fills the header from
 * the cached member info, then asks the presenter for the message count and fresh user info. The
 * presenter answers through messageCountResult, which builds the third section, and through
 * userInfo, which caches the member and redraws the header. GlobalContext holds the shared member
 * info and token used by the header, the avatar tap and the refreshes. Results coming back from
 * child screens decide which of these loads runs again.
 */
package com.fendatix.changan.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.MemberInfoBean;
import com.fendatix.changan.bean.MessageCountBean;
import com.fendatix.changan.bean.ShareMessageBean;
import com.fendatix.changan.presenter.fragment.UserHomePresenter;
import com.fendatix.changan.rxapp.DkBaseFragment;
import com.fendatix.changan.support.SpannalbeStringUtils;
import com.fendatix.changan.ui.activity.BaseWebActivity;
import com.fendatix.changan.ui.activity.HomeActivity;
import com.fendatix.changan.ui.activity.user.HelpForUserActivity;
import com.fendatix.changan.ui.activity.user.MyViolationListActivity;
import com.fendatix.changan.ui.activity.user.UserHomeMoreActivity;
import com.fendatix.changan.ui.activity.user.UserInfoActivity;
import com.fendatix.changan.ui.activity.usermoney.UserMoneyCouponRedPacketsActivity;
import com.fendatix.changan.ui.activity.yue.YueOrderlistActivity;
import com.fendatix.changan.view.fragment.UserHomeView;
import com.fendatix.changan.widget.BasicItem;
import com.fendatix.changan.widget.CircleTransform;
import com.fendatix.changan.widget.UITableView;
import com.fendatix.common.utils.java.IntegerUtils;
import com.squareup.picasso.Picasso;

public class UserHomeFragment extends DkBaseFragment<UserHomeView, UserHomePresenter> implements UserHomeView {

    @Bind(R.id.imgUserAvatar)
    ImageView mImageUserAvatar;//用户头像
    @Bind(R.id.tv_user_username)
    TextView mTvUserName;//用户名和审核状态
    @Bind(R.id.homeTop)
    UITableView mUITVTop;//用车审批
    @Bind(R.id.homeMoney)
    UITableView mUITVMoney;//第二块区域
    @Bind(R.id.homeMore)
    UITableView mUITVMore;//第三块区域

    private MessageCountBean messageCountBean;
    private final CustomClickListener uiTableViewClick = new CustomClickListener();

    /**
     * The fragment gets an empty argument Bundle, so getArguments() is non-null for it.
     */
    public static UserHomeFragment newInstance() {
        UserHomeFragment fragment = new UserHomeFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_home;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected UserHomePresenter createPresenter() {
        return new UserHomePresenter();
    }

    @Override
    protected void init() {
        super.init();
        // The menu sections are built before the header; each step starts one presenter request,
        // so the message count and the user info are both fetched on every init.
        buildTopTabView();
        buildLayout();
    }

    /**
     * 构造用户数据
     */
    private void buildLayout() {
        // Fills the header from whatever member info is already cached, so something shows before
        // the network reply; with nothing cached the header keeps its layout defaults until
        // userInfo runs.
        MemberInfoBean member = GlobalContext.getInstance().getMemberInfo();
        if (member != null) {
            // An empty name falls back to the app name and the department follows after a space;
            // an empty department still leaves that trailing space, e.g. empty name and department
            // "Ops" gives the app name + " Ops".
            String nameStr = (TextUtils.isEmpty(member.getName())
                    ? getString(R.string.app_name) : member.getName())
                    + " " + (TextUtils.isEmpty(member.getDeptName()) ? "" : member.getDeptName());

            //用户名称和认证
            mTvUserName.setText(nameStr);
            // A null vdrive counts as 0 and shows the unverified label; 1 and any unlisted value
            // append nothing, e.g. vdrive 2 gives the name line + " 等待认证".
            switch (member.getVdrive() == null ? 0 : member.getVdrive()) {
                case 0:
                    mTvUserName.append(SpannalbeStringUtils.setTextColor(" 未认证", Color.parseColor("#ffb6312f")));
                    break;
                case 2:
                    mTvUserName.append(SpannalbeStringUtils.setTextColor(" 等待认证", Color.parseColor("#ffb6312f")));
                    break;
                case 3:
                    mTvUserName.append(SpannalbeStringUtils.setTextColor(" 认证失败", Color.parseColor("#ffb6312f")));
                    break;
            }

            //用户头像
            if (!TextUtils.isEmpty(member.getHeaderImg())) {
                // The default avatar shows while the URL loads and stays if the load fails.
                Picasso
                        .with(GlobalContext.getInstance())
                        .load(member.getHeaderImg())
                        .fit()
                        .centerCrop()
                        .transform(new CircleTransform())
                        .placeholder(R.mipmap.icon_user_avatar_normal)
                        .error(R.mipmap.icon_user_avatar_normal)
                        .into(mImageUserAvatar);
            } else {
                // With no image URL the bundled default avatar is loaded with the same circle
                // crop.
                Picasso
                        .with(GlobalContext.getInstance())
                        .load(R.mipmap.icon_user_avatar_normal)
                        .fit()
                        .centerCrop()
                        .transform(new CircleTransform())
                        .into(mImageUserAvatar);
            }
        }
        // 加载用户信息
        presenter.getUserInfo(GlobalContext.getInstance().getDefaultToken());
    }

    //构造头部tab
    private void buildTopTabView() {
        //按用户标记显示用车审批入口
        if (HomeActivity.isUserTag()) {
            // The approval row is added only when HomeActivity.isUserTag() is true; otherwise this
            // section is neither cleared nor committed here.
            mUITVTop.clear();
            mUITVTop.setClickListener(uiTableViewClick);
            // The last argument is a numeric string, and taps are dispatched on the numbers
            // CustomClickListener switches on, so a new row needs a matching case there.
            mUITVTop.addBasicItem(new BasicItem(
                    R.mipmap.icon_user_home_approval, "用车审批", null, null, true, "101"));
            mUITVTop.commit();
        }

        //请求消息中心数量
        presenter.getMessageCount();

        //第二块
        mUITVMoney.clear();
        // One shared listener serves all three sections, so the row ids must stay distinct across
        // them.
        mUITVMoney.setClickListener(uiTableViewClick);
        mUITVMoney.addBasicItem(new BasicItem(
                R.mipmap.icon_coupon_home, "购买即行券", null, null, true, "103"));
        mUITVMoney.addBasicItem(new BasicItem(
                R.mipmap.icon_my_packets, "我的账户", null, null, true, "109"));
        mUITVMoney.addBasicItem(new BasicItem(
                R.mipmap.icon_home_violet, "我的违章", null, null, true, "111"));
        mUITVMoney.addBasicItem(new BasicItem(
                R.mipmap.icon_order_home, "租车订单", null, null, true, "104"));
        mUITVMoney.addBasicItem(new BasicItem(
                R.mipmap.icon_order_home, "约车订单", null, null, true, "110"));
        // commit comes after every add; this second section is fixed and does not wait for any
        // server reply.
        mUITVMoney.commit();
    }

    /**
     * 加载用户信息的返回值
     */
    @Override
    public void userInfo(MemberInfoBean userInfo) {
        // Caching the member first lets userAvatar pass its null check and lets request code 100
        // redraw from this copy.
        GlobalContext.getInstance().setMemberInfo(userInfo);
        //用户名称和认证
        String nameStr = (TextUtils.isEmpty(userInfo.getName())
                ? getString(R.string.app_name) : userInfo.getName())
                + " " + (TextUtils.isEmpty(userInfo.getDeptName()) ? "" : userInfo.getDeptName());
        // setText replaces the whole line before the status is appended, so repeated calls do not
        // stack labels.
        mTvUserName.setText(nameStr);
        switch (userInfo.getVdrive() == null ? 0 : userInfo.getVdrive()) {
            case 0:
                // The colour here differs from the one buildLayout uses, so the status label
                // changes colour once the server reply arrives.
                mTvUserName.append(SpannalbeStringUtils.setTextColor(" 未认证", Color.parseColor("#FFFF6946")));
                break;
            case 2:
                mTvUserName.append(SpannalbeStringUtils.setTextColor(" 等待认证", Color.parseColor("#FFFF6946")));
                break;
            case 3:
                mTvUserName.append(SpannalbeStringUtils.setTextColor(" 认证失败", Color.parseColor("#FFFF6946")));
                break;
        }

        //用户头像
        if (null != userInfo && !TextUtils.isEmpty(userInfo.getHeaderImg())) {
            // The request is tagged with the application context, which groups it under that tag
            // in Picasso.
            Picasso.with(GlobalContext.getInstance())
                    .load(userInfo.getHeaderImg())
                    .fit().centerCrop()
                    .transform(new CircleTransform())
                    .placeholder(R.mipmap.icon_user_avatar_normal)
                    .error(R.mipmap.icon_user_avatar_normal)
                    .tag(GlobalContext.getInstance())
                    .into(mImageUserAvatar);
        }
    }

    /**
     * 构造消息响应的提示数量
     *
     * @param messageCountBean
     */
    @Override
    public void messageCountResult(MessageCountBean messageCountBean) {
        // The bean is kept in a field, but the row list does not depend on it; clear stops rows
        // from doubling when the count is requested again after request code 106.
        this.messageCountBean = messageCountBean;
        mUITVMore.clear();
        mUITVMore.setClickListener(uiTableViewClick);

        // This third section exists only after the first count reply, so it stays empty until
        // then.
        mUITVMore.addBasicItem(
                new BasicItem(
                        R.mipmap.icon_rectangle_home, "活动", null, null, true, "105"));

        // The messages row appears whether or not there is a bean or a positive total.
        mUITVMore.addBasicItem(
                new BasicItem(
                        R.mipmap.icon_message_home, "消息", null, null, true, "106"));

        mUITVMore.addBasicItem(
                new BasicItem(R.mipmap.icon_invit_frends_home, "邀请好友", null, null, true, "112"));

        mUITVMore.addBasicItem(
                new BasicItem(R.mipmap.icon_help_home, "帮助", null, null, true, "107"));

        mUITVMore.addBasicItem(
                new BasicItem(R.mipmap.icon_user_settings, "更多", null, null, true, "108"));

        mUITVMore.commit();
    }

    /**
     * 构造分享信息
     *
     * @param shareMessageBean
     */
    @Override
    public void shareAppMessageResult(ShareMessageBean shareMessageBean) {
        // Reached after the invite row (112) asks the presenter for share info; it opens the
        // invitation URL in the web screen titled 邀请好友.
        startActivity(BaseWebActivity.newIntent("邀请好友", shareMessageBean.getInvitation_url(), ""));
    }

    @OnClick(R.id.imgUserAvatar)
    public void userAvatar() {

        // Profile editing needs cached member info, set by login state or by userInfo; without it
        // the user gets a toast and nothing opens.
        if (GlobalContext.getInstance().getMemberInfo() == null) {
            getRxContext().toastL("用户信息获取失败");
            return;
        }
        // Request code 100 is matched in onActivityResult to redraw the header from the edited
        // member info.
        startActivityForResult(UserInfoActivity.newIntent(), 100);
    }

    /**
     * 处理页面返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any non-OK result, such as the user backing out, skips every refresh below.
        if (resultCode != Activity.RESULT_OK) return;
        String access_token = GlobalContext.getInstance().getDefaultToken();

        //修改用户信息，从UserInfoActivity返回值后构造用户信息
        if (requestCode == 100) {
            // Code 100 redraws the header from the cache with no network request.
            userInfo(GlobalContext.getInstance().getMemberInfo());
        }

        //刷新用户信息
        if (requestCode == 102) {
            // Code 102 fetches fresh user info with the current token, and the reply arrives
            // through userInfo.
            presenter.getUserInfo(access_token);
        }

        if (requestCode == 106) {
            // Code 106 asks for the count again, and the reply rebuilds the third section through
            // messageCountResult.
            presenter.getMessageCount();
        }
    }

    /**
     * 列表项点击跳转
     */
    private class CustomClickListener implements UITableView.ClickListener {
        @Override
        public void onClick(View v) {
            // Missing or non-numeric tags become -1 and match no case, as do ids without a case
            // here such as 101 or 103, so those taps do nothing in this listener.
            int value = IntegerUtils.getInteger(v.getTag(), -1);
            switch (value) {
                case 107:
                    startActivity(HelpForUserActivity.newIntent("帮助"));
                    break;
                case 108:
                    startActivity(UserHomeMoreActivity.newIntent());
                    break;
                case 109:
                    startActivity(UserMoneyCouponRedPacketsActivity.newIntent());
                    break;
                case 110:
                    //约车订单
                    startActivity(YueOrderlistActivity.newIntent());
                    break;
                case 111:
                    startActivity(MyViolationListActivity.newIntent());
                    break;
                case 112:
                    // The invite row does not navigate directly; it waits for
                    // shareAppMessageResult to open the page.
                    presenter.getShareMessage();
                    break;
            }
        }
    }
}
