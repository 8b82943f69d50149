package com.fendatix.changan.view.instant;

import com.fendatix.common.base.RxBaseView;

/**
 * 获取附近顺时网点
 */
public interface InstantForRecommendParkView extends RxBaseView {

}
