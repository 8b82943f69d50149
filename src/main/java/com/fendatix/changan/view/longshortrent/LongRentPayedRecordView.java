package com.fendatix.changan.view.longshortrent;

import com.fendatix.changan.bean.LongRentPayedRecordBean;
import com.fendatix.common.base.lcee.RxLceeView;

/**
 * 周租、月租分期详情
 */
public interface LongRentPayedRecordView extends RxLceeView<LongRentPayedRecordBean> {

}
