/*
 * Extends RxBaseView with two separate search callbacks, one delivering store results and one
 * delivering car type results, each as a List.
 */
package com.fendatix.changan.view.longshortrent;

import com.fendatix.changan.bean.LongRentCarTypeDetailBean;
import com.fendatix.changan.bean.LongRentStoreBean;
import com.fendatix.common.base.RxBaseView;

import java.util.List;

/**
 * 租用中心搜索页面
 */
public interface LongRentStoreOrCarTypeSearchView extends RxBaseView {


    void longRentAreaSearchResult(List<LongRentStoreBean> result);

    void longRentCarTypeResult(List<LongRentCarTypeDetailBean> result);
}
