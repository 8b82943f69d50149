/*
 * Searches units and departments by a name keyword through LoginDao.getUnitDept, and passes the
 * matching list to SelectUnitView. The DAO is obtained in onViewAttached. The request runs only
 * while a view is attached and is added to mSubscriptions.
 */
package com.fendatix.changan.presenter.user;

import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.UnitBean;
import com.fendatix.changan.dao.LoginDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.user.SelectUnitView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;
import java.util.List;

public class SelectUnitPresenter extends RxBasePresenter<SelectUnitView> {

    private LoginDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(LoginDao.class);
    }

    /**
     * unitName is sent as the "name" parameter as given. An empty or null keyword is not checked
     * here.
     */
    public void getUnitDept(String unitName) {
        if (isViewAttached()) {
            getView().showModalLoading();
            //通过关键字获取单位和部门列表
            HashMap<String, Object> params = new HashMap<>();
            // Only the keyword is sent, with no token.
            params.put("name", unitName);

            mSubscriptions.add(manager.getUnitDept(params)
                            .compose(new ResponseTransformer<CommonResultBean<List<UnitBean>>>())
                            .subscribe(new ResponseSubscriber<CommonResultBean<List<UnitBean>>>(getView()) {
                                @Override
                                public void success(CommonResultBean<List<UnitBean>> result) {
                                    //获取到单位列表后显示在UI上
                                    getView().unitDeptResult(result.getData().get("list"));
                                }
                            })
            );
        }
    }
}
