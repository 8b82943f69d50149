package com.fendatix.changan.view.longshortrent;

import com.fendatix.changan.bean.LongRentPayedBean;
import com.fendatix.common.base.lcee.RxLceeView;

/**
 * 周租、月租已付款详情
 */
public interface LongRentPayedDetailView extends RxLceeView<LongRentPayedBean>{
}
