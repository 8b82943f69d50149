/*
 * Serves the user profile page with three data managers: one saves a new avatar URL, one reloads
 * the member record and one submits real-name identity details. The avatar and profile calls build
 * their own request map from the default token in GlobalContext, while authInfoIdentify sends the
 * caller's map as it is. A reloaded profile replaces the shared member info, updates
 * HomeActivity's user-tag flag and posts an event for the side drawer before the view itself is
 * updated.
 */
package com.fendatix.changan.presenter.user;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.MemberInfoBean;
import com.fendatix.changan.dao.LoginDao;
import com.fendatix.changan.dao.MemberDao;
import com.fendatix.changan.dao.UserInfoDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.ui.activity.HomeActivity;
import com.fendatix.changan.view.user.UserInfoView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.common.support.EventBusHelper;

import java.util.HashMap;

/**
 * 用户信息页面
 */
public class UserInfoPresenter extends RxBasePresenter<UserInfoView> {

    /**
     * All three managers are set in onViewAttached; updateHead and getUserInfo use them without
     * first checking that a view is attached.
     */
    private LoginDao loginManager;
    private UserInfoDao manager;
    private MemberDao memberManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(UserInfoDao.class);
        memberManager = ManagerFactory.getFactory().getManager(MemberDao.class);
        loginManager = ManagerFactory.getFactory().getManager(LoginDao.class);//登录
    }

    /**
     * 修改头像
     *
     * @param url 头像地址
     */
    public void updateHead(final String url) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("access_token", GlobalContext.getInstance().getDefaultToken());
        map.put("headerImage", url);
        mSubscriptions.add(manager.saveHeader(map).compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean commonResultBean) {
                        super.success(commonResultBean);
                        // The URL is handed back with the result so the view can show the image it
                        // just saved without fetching the profile again.
                        getView().updateHeadResult(commonResultBean, url);
                    }
                }));
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        getView().showModalLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("access_token", GlobalContext.getInstance().getDefaultToken());
        // The token is read when the call is made, so the request always uses whatever default
        // token GlobalContext holds at that moment.
        mSubscriptions.add(memberManager.getMemberInfo(map).compose(new ResponseTransformer<BaseResult<MemberInfoBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<MemberInfoBean>>(getView()) {
                    @Override
                    public void success(BaseResult<MemberInfoBean> baseResult) {
                        super.success(baseResult);
                        MemberInfoBean memberInfoBean = baseResult.getData();

                        //覆盖用户信息
                        GlobalContext.getInstance().setMemberInfo(memberInfoBean);
                        // Only the bit with value 4 decides the flag; for example, userTag 6
                        // (binary 110) gives true and userTag 3 (binary 011) gives false.
                        HomeActivity.setUserTag((memberInfoBean.getUserTag() & 4) == 4);
                        // Posted under this exact string, so any receiver has to match the same
                        // text for the drawer to refresh.
                        EventBusHelper.post("LeftUserDrawerFragmentUpdateUserInfo");
                        getView().userInfo(memberInfoBean);
                    }
                }));
    }

    /**
     * 实名认证接口
     */
    public void authInfoIdentify(HashMap<String, Object> params) {
        if (isViewAttached()) {
            getView().showModalLoading();
            mSubscriptions.add(loginManager.identifyIdCard(params).compose(new ResponseTransformer<CommonResultBean>())
                    .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                        @Override
                        public void success(CommonResultBean commonResultBean) {
                            // Reports true to the view after the toast; operationError below
                            // reports false, so the view learns the outcome of an operation error
                            // as well as a success.
                            getView().getViewContext().toastL("提交成功");
                            getView().identifyIdCardResult(true);
                        }

                        @Override
                        public void operationError(CommonResultBean s, String status, String errorMessage) {
                            // Base error handling runs first, then the view is told the submission
                            // failed.
                            super.operationError(s, status, errorMessage);
                            getView().identifyIdCardResult(false);

                        }
                    }));

        }
    }
}
