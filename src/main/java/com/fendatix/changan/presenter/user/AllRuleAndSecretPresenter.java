/*
 * Loads the menu of related agreements from CommonInfoDao.getAgreementMenu and shows it as a list
 * of ChargeRuleBean items. The request carries only the user's default token. On success the list
 * is passed to the view. On failure the error is shown, and both view steps run only while a view
 * is attached.
 */
package com.fendatix.changan.presenter.user;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.ChargeRuleBean;
import com.fendatix.changan.dao.CommonInfoDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.user.AllRuleAndSecretView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;
import java.util.List;

/**
 * 功能:相关协议
 */
public class AllRuleAndSecretPresenter
        extends RxBasePresenter<AllRuleAndSecretView> {

    private CommonInfoDao commonManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        commonManager = ManagerFactory.getFactory().getManager(CommonInfoDao.class);
    }


    /**
     * This method always uses the modal loader. pullToRefresh only tells showError how the load
     * was started.
     */
    public void getAllRuleAndSecretData(final boolean pullToRefresh) {
        getView().showModalLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());

        mSubscriptions.add(commonManager.getAgreementMenu(params)
                .compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<ChargeRuleBean>>>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<ChargeRuleBean>>>(getView()) {
                    @Override
                    public void success(BaseResult<BaseDataForBaseListBean<ChargeRuleBean>> helpForUserResult) {
                        super.success(helpForUserResult);
                        // The list is read from the result's data before the attachment check, so
                        // only the view updates are skipped when the view has gone.
                        List<ChargeRuleBean> list = helpForUserResult.getData().getList();
                        if (isViewAttached()) {
                            getView().showContent();
                            getView().setData(list);
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        super.error(e);
                        // pullToRefresh reaches the anonymous handler because it is final, letting
                        // showError mirror the caller's refresh mode.
                        if (isViewAttached()) {
                            getView().showError(e, pullToRefresh);
                        }
                    }
                }));
    }
}
