/*
 * RxLceeView typed to LongRentCarTypeDetailBean, with two extra callbacks: the total page count
 * and car filter attributes as a LongRentCarTypeAttributeBean.
 */
package com.fendatix.changan.view.longshortrent;

import com.fendatix.changan.bean.LongRentCarTypeAttributeBean;
import com.fendatix.changan.bean.LongRentCarTypeDetailBean;
import com.fendatix.common.base.lcee.RxLceeView;

public interface LongRentCarTypeListView extends RxLceeView<LongRentCarTypeDetailBean> {


    /**
     * 总页数
     *
     * @param totalPage
     */
    void setTotalPage(int totalPage);


    /**
     * 车筛选数据返回值
     *
     * @param data
     */
    void carFilterData(LongRentCarTypeAttributeBean data);
}
