/*
 * Loads the car-part options for a report and gives them to the report view. A request sends the
 * default token, a business type and a parent id, so one parent's children can be loaded level by
 * level. The list is read from the "list" entry of the response's data map and shown after the
 * content state is set.
 */
package com.fendatix.changan.presenter.order;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.ReportPartBean;
import com.fendatix.changan.dao.OrderDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.order.MyNewReportView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;
import java.util.List;

public class MyNewReportPresent extends RxBasePresenter<MyNewReportView> {

    private OrderDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(OrderDao.class);
    }

    /**
     * 获取车辆零部件接口
     */
    public void getCarParts(boolean refresh, int bizType, int parentId) {
        // The refresh flag goes only to the loading display; this presenter sets no error display
        // of its own.
        getView().showLoading(refresh);
        final HashMap<String, Object> map = new HashMap<>();
        map.put("access_token", GlobalContext.getInstance().getDefaultToken());
        map.put("bizType", bizType);
        // The parent id picks which level of the part tree is returned, and it is sent as given
        // with no check.
        map.put("parentId", parentId);
        mSubscriptions.add(manager.getCarParts(map).compose(new ResponseTransformer<CommonResultBean<List<ReportPartBean>>>())
                .subscribe(new ResponseSubscriber<CommonResultBean<List<ReportPartBean>>>(getView()) {
                    @Override
                    public void success(CommonResultBean<List<ReportPartBean>> listBaseResult) {
                        super.success(listBaseResult);
                        // The data is a map, so the "list" entry is cast without a type check. A
                        // wrong element type would show up only when the view reads the elements,
                        // and a missing key yields null.
                        List<ReportPartBean> reportPartBeanList = (List<ReportPartBean>) listBaseResult.getData().get("list");
                        getView().showContent();
                        getView().setData(reportPartBeanList);
                    }
                }));
    }

}
