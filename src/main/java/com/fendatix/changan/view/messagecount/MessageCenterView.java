/*
 * Screen contract extending RxBaseView that receives one message-count result as a
 * MessageCountBean.
 */
package com.fendatix.changan.view.messagecount;

import com.fendatix.changan.bean.MessageCountBean;
import com.fendatix.common.base.RxBaseView;

public interface MessageCenterView extends RxBaseView {

    void messageCountResult(MessageCountBean bean);
}
