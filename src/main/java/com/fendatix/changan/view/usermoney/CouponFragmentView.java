/*
 * Callbacks a presenter uses to hand results to one screen: a string-to-string map, a list of
 * CouponItemBean entries, and a PayBean.
 */
package com.fendatix.changan.view.usermoney;

import com.fendatix.changan.bean.CouponItemBean;
import com.fendatix.changan.bean.PayBean;
import com.fendatix.common.base.RxBaseView;

import java.util.HashMap;
import java.util.List;

/**
 * @ClassName: CouponFragmentView
 * @Description: '优惠券和红包'列表视图View
 */

public interface CouponFragmentView extends RxBaseView {
    void userTermsInfo(HashMap<String, String> data);

    void CouponListResult(List<CouponItemBean> data);

    void payResultDataSuccess(PayBean bean);
}
