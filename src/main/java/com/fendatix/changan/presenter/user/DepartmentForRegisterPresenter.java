/*
 * Sends department registration, unit release and member-info requests through LoginDao and
 * MemberDao, and passes each result back to DepartmentForRegisterView. Both DAOs are obtained in
 * onViewAttached, so every request method depends on the view being attached first. Each request
 * shows a modal loading indicator, goes through ResponseTransformer and is added to
 * mSubscriptions, and its success callback forwards the payload to a view method. getUserInfo also
 * caches the fetched MemberInfoBean in GlobalContext and sets a HomeActivity flag from the user
 * tag.
 */
package com.fendatix.changan.presenter.user;

import android.text.TextUtils;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.DepartmentBean;
import com.fendatix.changan.bean.MemberInfoBean;
import com.fendatix.changan.dao.LoginDao;
import com.fendatix.changan.dao.MemberDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.ui.activity.HomeActivity;
import com.fendatix.changan.view.user.DepartmentForRegisterView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

public class DepartmentForRegisterPresenter extends RxBasePresenter<DepartmentForRegisterView> {


    /**
     * Serves registerSecondForDepartment and relieveUnit.
     */
    private LoginDao manager;
    /**
     * Serves getUserInfo only.
     */
    private MemberDao memberManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(LoginDao.class);
        memberManager = ManagerFactory.getFactory().getManager(MemberDao.class);
    }

    /**
     * Builds the request from the department's dept and unit ids plus the employee number and
     * mobile. departmentBean must be non-null, or getDeptId throws NullPointerException. Nothing
     * is sent when no view is attached.
     */
    public void registerSecondForDepartment(String username, String memberNum, DepartmentBean departmentBean){
        if (isViewAttached()) {
            getView().getRxContext().showModalLoading();

            HashMap<String, Object> params = new HashMap<>();
            params.put("deptId", departmentBean.getDeptId());
            params.put("memberNum", memberNum);
            params.put("mobile", username);
            params.put("unitId", departmentBean.getUnitId());

            mSubscriptions.add(manager.registerSecondForDepartment(params)
                    .compose(new ResponseTransformer<>())
                    .subscribe(new ResponseSubscriber<CommonResultBean>(getView()){
                        @Override
                        public void success(CommonResultBean commonResultBean) {
                            // The raw CommonResultBean goes to the view, which decides how to
                            // react to it.
                            getView().registerSecondResult(commonResultBean);
                        }
                    })
            );
        }
    }

    /**
     * Identifies the user only by the global default token, and sends no unit id. Nothing is sent
     * when no view is attached.
     */
    public void relieveUnit(){
        if (isViewAttached()) {
            getView().getRxContext().showModalLoading();
            HashMap<String, Object> map = new HashMap<>();
            map.put("access_token", GlobalContext.getInstance().getDefaultToken());

            mSubscriptions.add(manager.relieveUnit(map)
                    .compose(new ResponseTransformer<>())
                    .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                        @Override
                        public void success(CommonResultBean commonResultBean) {
                            getView().relieveUnitResult(commonResultBean);
                        }
                    })
            );
        }
    }

    public void getUserInfo(String access_token) {
        getView().showModalLoading();
        HashMap<String, Object> map = new HashMap<>();
        // The request is built from GlobalContext's default token.
        map.put("access_token", GlobalContext.getInstance().getDefaultToken());
        mSubscriptions.add(memberManager.getMemberInfo(map)
                .compose(new ResponseTransformer<BaseResult<MemberInfoBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<MemberInfoBean>>(getView()) {
                    @Override
                    public void success(BaseResult<MemberInfoBean> result) {
                        super.success(result);
                        MemberInfoBean userInfo = result.getData();
                        //缓存到内存中
                        GlobalContext.getInstance().setMemberInfo(userInfo);
                        // userTag is tested as a bit mask: & 4 keeps only the bit worth 4. For
                        // example, a tag of 6 (binary 110) gives true, and 3 (binary 011) gives
                        // false.
                        HomeActivity.setUserTag((userInfo.getUserTag() & 4) == 4);
                        // The view is notified after the profile is cached, so code it triggers
                        // can already read the new profile from GlobalContext.
                        getView().userInfo(userInfo);
                    }
                }));
    }

    /**
     * Checks the department before the number. A null department toasts and returns false without
     * looking at the number. Otherwise a null or empty number toasts and returns false. At most
     * one toast is shown per call.
     */
    private boolean isUserInputMessage(String nunmber, DepartmentBean departmentBean) {
        boolean bool = true;
        if (departmentBean == null) {
            getView().getViewContext().toastS("请选择部门信息");
            bool = false;
        } else if (TextUtils.isEmpty(nunmber)) {
            getView().getViewContext().toastS("请输入员工编号");
            bool = false;
        }
        return bool;
    }
}
