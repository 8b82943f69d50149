/*
 * Shows an already loaded list of long-rent instalment fee entries: no request is made, and the
 * caller's list goes straight to the view as content.
 */
package com.fendatix.changan.presenter.longshortrent;

import com.fendatix.changan.bean.LongRentInstalmentDetailBean;
import com.fendatix.changan.dao.LongOrShortRentDao;
import com.fendatix.changan.view.longshortrent.LongRentAllFeeDetailView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.base.RxBasePresenter;

import java.util.ArrayList;

public class LongRentAllFeeDetailPresenter extends RxBasePresenter<LongRentAllFeeDetailView>{

    private LongOrShortRentDao manager;



    @Override
    protected void onViewAttached() {
        super.onViewAttached();

        manager = ManagerFactory.getFactory().getManager(LongOrShortRentDao.class);
    }

    /**
     * Switches the view to content before handing over the list, the same order the network-backed
     * presenters use.
     */
    public void getAllFeeDetail(boolean isRefresh, ArrayList<LongRentInstalmentDetailBean> longRentAllFeeDetailBeanList){
        getView().showContent();
        getView().setData(longRentAllFeeDetailBeanList);

    }
}
