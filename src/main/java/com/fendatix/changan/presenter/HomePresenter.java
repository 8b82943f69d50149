/*
 * Presenter for the home screen that makes five independent network calls: member info, banner
 * images, app update with upload settings, unread message count and the user agreement.
 * onViewAttached fetches all four DAO managers from ManagerFactory, so every request method
 * depends on the view being attached first. Each method builds a parameter map, runs the call
 * through ResponseTransformer, subscribes with a ResponseSubscriber bound to the view and stores
 * the subscription in mSubscriptions. Some results are also written into GlobalContext, where
 * other screens can read them.
 */
package com.fendatix.changan.presenter;

import android.text.TextUtils;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.AgreementListBean;
import com.fendatix.changan.bean.AppVersionBean;
import com.fendatix.changan.bean.AppVersonAndImgUrlResultBean;
import com.fendatix.changan.bean.BannerImageBean;
import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.MemberInfoBean;
import com.fendatix.changan.bean.MessageCountBean;
import com.fendatix.changan.dao.CommonInfoDao;
import com.fendatix.changan.dao.LoginDao;
import com.fendatix.changan.dao.MemberDao;
import com.fendatix.changan.dao.MessageDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.ui.activity.user.AgreementWebActivity;
import com.fendatix.changan.view.HomeView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.common.support.EventBusHelper;

import java.util.HashMap;
import java.util.List;

/**
 * Home：主界面的presenter
 */

public class HomePresenter extends RxBasePresenter<HomeView> {
    /**
     * Each of these stays null until onViewAttached runs, and each request method relies on
     * exactly one of them.
     */
    private CommonInfoDao manager;
    private MemberDao memberManager;
    private MessageDao messageManager;
    private LoginDao loginManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(CommonInfoDao.class);
        memberManager = ManagerFactory.getFactory().getManager(MemberDao.class);
        messageManager = ManagerFactory.getFactory().getManager(MessageDao.class);
        loginManager = ManagerFactory.getFactory().getManager(LoginDao.class);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // Raises the modal loading state before the request. The success override below does not
        // call super.success, so any handling in the parent for that case is skipped here.
        getView().showModalLoading();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("access_token", GlobalContext.getInstance().getDefaultToken());
        mSubscriptions.add(memberManager.getMemberInfo(map)
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseResult<MemberInfoBean>>(getView()) {
                    @Override
                    public void success(BaseResult<MemberInfoBean> resultBean) {
                        // Member info is stored in GlobalContext before the view update and the
                        // event post, so any handler that reads GlobalContext on receiving the
                        // event sees the new data.
                        GlobalContext.getInstance().setMemberInfo(resultBean.getData());
                        HomePresenter.this.getView().userInfoMessage(resultBean.getData());
                        // Posts a plain string event that receivers have to match on, and the
                        // exact text must stay the same on both sides.
                        EventBusHelper.post("LeftUserDrawerFragmentUpdateUserInfo");
                    }
                }));
    }

    /**
     * 获取首页动态图片
     */
    public void loadActiveBanner(int type) {
        getView().showModalLoading();
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The caller's type value is passed straight through as the only request parameter.
        map.put("type", type);
        mSubscriptions.add(manager.getGuideAdvertisementPage(map)
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<BannerImageBean>>>
                        (getView()) {
                    @Override
                    public void success(BaseResult<BaseDataForBaseListBean<BannerImageBean>> imageUrlsBean) {
                        List<BannerImageBean> bannerImageBeanList = imageUrlsBean.getData().getList();
                        // A null or empty list leaves the view untouched, so any banners it
                        // already shows stay in place.
                        if (bannerImageBeanList != null && bannerImageBeanList.size() > 0) {
                            HomePresenter.this.getView().bannerListValue(bannerImageBeanList);
                        }
                    }
                }));
    }

    /**
     * 版本更新
     */
    public void getAppUpdate() {
        getView().showModalLoading();
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The request carries a fixed appType and the running version taken from GlobalContext.
        map.put("appType", 1);
        map.put("version", GlobalContext.getCurrentVersion());
        mSubscriptions.add(manager.getAppUpdateStartManage(map)
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseResult<AppVersonAndImgUrlResultBean>>(getView()) {
                    @Override
                    public void success(BaseResult<AppVersonAndImgUrlResultBean> appVersonBeanCommonResultBean) {
                        super.success(appVersonBeanCommonResultBean);

                        // The update prompt appears only when the response has an update object,
                        // but the upload URL and app values are stored every time. Both are read
                        // from the imageConfig map by key and converted with toString.
                        AppVersionBean appVersonBean = appVersonBeanCommonResultBean.getData().getUpdate();
                        if (appVersonBean != null) {
                            HomePresenter.this.getView().updateApp(appVersonBean);

                        }
                        //上传图片的地址
                        GlobalContext.getInstance().setUploadUrl(appVersonBeanCommonResultBean.getData().getImageConfig().get("uploadUrl").toString());
                        //上传图片的app
                        GlobalContext.getInstance().setUploadImgApp(appVersonBeanCommonResultBean.getData().getImageConfig().get("app").toString());
                    }
                }));
    }

    /**
     * 首页消息数
     */
    public void getMessageCount() {
        // Unlike the other requests, this one raises no loading overlay before it runs.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        mSubscriptions.add(messageManager.getMessagesCount(params)
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseResult<MessageCountBean>>(getView()) {
                    @Override
                    public void success(BaseResult<MessageCountBean> commonResultBean) {
                        super.success(commonResultBean);
                        HomePresenter.this.getView().messageCountResult(commonResultBean.getData());
                    }
                }));
    }

    /**
     * 了解协议
     */
    public void getAgreementList() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        mSubscriptions.add(loginManager.getAgreementList(params)
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseResult<AgreementListBean>>(getView()) {
                    @Override
                    public void success(BaseResult<AgreementListBean> resultBean) {
                        super.success(resultBean);
                        AgreementListBean agreementListBean = resultBean.getData();
                        // Opens AgreementWebActivity only when the agreement content is non-empty,
                        // using the view's context to start it, so an empty agreement does
                        // nothing.
                        if (!TextUtils.isEmpty(agreementListBean.getContent())) {
                            HomePresenter.this.getView().getViewContext().startActivity(AgreementWebActivity.newIntent("用户协议", agreementListBean));
                        }
                    }
                }));
    }
}
