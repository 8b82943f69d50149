/*
 * Fetches one agreement or rule text from CommonInfoDao.getProtocol, chosen by type and sent with
 * the user's default token. On success it opens BaseWebActivity with the title and content from
 * the response. No data is handed back to the view itself.
 */
package com.fendatix.changan.presenter.user;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.dao.CommonInfoDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.ui.activity.BaseWebActivity;
import com.fendatix.changan.view.user.AgreementRuleView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

/**
 * 功能:租车协议规则
 */
public class AgreementRulePresenter
        extends RxBasePresenter<AgreementRuleView> {

    private CommonInfoDao commonManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        commonManager = ManagerFactory.getFactory().getManager(CommonInfoDao.class);
    }


    /**
     * The modal loader is shown before the parameters are built. The request carries only
     * access_token and type.
     */
    public void getProtocol(int type) {
        getView().showModalLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("type", type);

        mSubscriptions.add(commonManager.getProtocol(params)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean resultBean) {
                        super.success(resultBean);
                        // Title and content are read from the data map with toString and passed to
                        // BaseWebActivity.newIntent, with null as the middle argument. The new
                        // activity is started from the view's context.
                        getView().getViewContext().startActivity(
                                BaseWebActivity.newIntent(resultBean.getData().get("title").toString(), null, resultBean.getData().get("content").toString()));
                    }
                }));
    }
}
