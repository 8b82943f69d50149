/*
 * Two callbacks that each receive a CommonResultBean, one for configuration data and one for a
 * submit result.
 */
package com.fendatix.changan.view.yue;

import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.common.base.RxBaseView;

/**
 * @ClassName: YueView
 * @Description: 约租页
 */

public interface YueView extends RxBaseView {
    void rentConfigResult(CommonResultBean data);
    void rentSubmitResult(CommonResultBean data);
}
