package com.fendatix.changan.view.longshortrent;

import com.fendatix.changan.bean.LongRentStoreBean;
import com.fendatix.common.base.lcee.RxLceeView;

/**
 * 租用中心搜索列表
 */
public interface LongRentExchangeStoreView extends RxLceeView<LongRentStoreBean> {

    /***
     * total page of store
     * @param pageTotal the total page of store
     */
    void setTotalPage(int pageTotal);
}
