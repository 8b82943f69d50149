/*
 * Submits an emergency-contact map through MemberDao.saveContacts. On success it toasts, sets
 * RESULT_OK and finishes the screen. The DAO comes from onViewAttached, so saveContacts needs an
 * attached view. On failure the screen stays open, and any handling is left to ResponseSubscriber.
 */
package com.fendatix.changan.presenter.user;

import android.app.Activity;

import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.dao.MemberDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.user.EmergencyContactView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

/**
 * 紧急联系人Presenter逻辑
 */
public class EmergencyContactPresenter extends RxBasePresenter<EmergencyContactView> {

    private MemberDao memberManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        memberManager = ManagerFactory.getFactory().getManager(MemberDao.class);
    }

    /**
     * The map is sent as given, and no field is checked here.
     */
    public void  saveContacts(HashMap<String,Object> map){
        getView().showModalLoading();
        mSubscriptions.add(memberManager.saveContacts(map)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean commonResultBean) {
                    getView().getViewContext().toastL("紧急联系人添加成功");
                    // The result is set before finish() so that the calling Activity receives
                    // RESULT_OK in onActivityResult.
                    getView().getViewContext().setResult(Activity.RESULT_OK);
                    getView().getViewContext().finish();
                    }
                }));
    }
}
