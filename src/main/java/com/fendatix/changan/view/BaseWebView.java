/*
 * Adds to RxBaseView a single callback that hands a ShareMessageBean to the implementer.
 */
package com.fendatix.changan.view;

import com.fendatix.changan.bean.ShareMessageBean;
import com.fendatix.common.base.RxBaseView;

public interface BaseWebView extends RxBaseView {

    void shareAppMessageResult(ShareMessageBean bean);

}
