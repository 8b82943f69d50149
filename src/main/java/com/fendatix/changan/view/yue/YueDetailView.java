/*
 * Screen callbacks for a fee given as a String and a CommonResultBean task result, using the same
 * method names as OrderCabOnwayView.
 */
package com.fendatix.changan.view.yue;

import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.common.base.RxBaseView;

/**
 * @PackageName:com.fendatix.changan.view.yue
 * @Description: 约租详情页
 */

public interface YueDetailView extends RxBaseView {

    void setTotalFee(String totalFee);

    void dataTaskResult(CommonResultBean data);
}
