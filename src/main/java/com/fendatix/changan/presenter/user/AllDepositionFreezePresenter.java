/*
 * Asks MemberDao whether the user has a temporary pre-authorised deposit whose refund has not been
 * released. If the server says it needs releasing and gives a reason, that text is passed to the
 * view. The request sends only the user's default token. Nothing is shown to the view when the
 * conditions fail.
 */
package com.fendatix.changan.presenter.user;

import android.text.TextUtils;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.InstantDepositionNotThawCaseBean;
import com.fendatix.changan.dao.MemberDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.user.AllDepositionFreezeView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

/**
 * 功能:查看全部冻结资金
 */
public class AllDepositionFreezePresenter
        extends RxBasePresenter<AllDepositionFreezeView> {

    private MemberDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(MemberDao.class);
    }

    /**
     * 功能：获取退款失败临时预授权的情况
     */
    public void getInstantNoThawCase() {
        getView().showModalLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());

        // The response's data map is typed with InstantDepositionNotThawCaseBean values, and the
        // bean is read from it by key.
        mSubscriptions.add(manager.getInstantNoThawCase(params)
                .compose(new ResponseTransformer<CommonResultBean<InstantDepositionNotThawCaseBean>>())
                .subscribe(new ResponseSubscriber<CommonResultBean<InstantDepositionNotThawCaseBean>>(getView()) {
                    @Override
                    public void success(CommonResultBean<InstantDepositionNotThawCaseBean> commonResultBean) {
                        // The bean is taken from the deposit entry of the data map.
                        InstantDepositionNotThawCaseBean instantDepositionNotThawCaseBean = commonResultBean.getData().get("deposit");
                        // Both conditions must hold. For example, isNeedThaw true with an empty
                        // text shows nothing, and a non-empty text with isNeedThaw false also
                        // shows nothing. The view is therefore never handed an empty message.
                        if (instantDepositionNotThawCaseBean.isNeedThaw()
                                && !TextUtils.isEmpty(instantDepositionNotThawCaseBean.getNoThawCaseText())) {
                            getView().instantDepositionNotThawMessage(instantDepositionNotThawCaseBean.getNoThawCaseText());
                        }
                    }
                }));
    }

}
