/*
 * Extends RxBaseView with one callback that receives image URLs for a parking lot as an ArrayList
 * of strings.
 */
package com.fendatix.changan.view.instant;

import com.fendatix.common.base.RxBaseView;

import java.util.ArrayList;

public interface InstantParkDetailView extends RxBaseView {

    /***
     * 获取停车场周围页面数据
     * @param imgUrls 图片地址集合
     */
    void parkImageListResult(ArrayList<String> imgUrls);
}
