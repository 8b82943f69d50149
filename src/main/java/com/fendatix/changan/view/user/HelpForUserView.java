/*
 * Help menu contract that delivers all HelpForUserBean entries as one list in one callback.
 */
package com.fendatix.changan.view.user;

import com.fendatix.changan.bean.HelpForUserBean;
import com.fendatix.common.base.RxBaseView;

import java.util.List;

public interface HelpForUserView extends RxBaseView {

    void helpMenuResult(List<HelpForUserBean> bean);
}
