/*
 * Paged list contract: RxLceeView typed to MessageBean, plus a setter for the total page count.
 */
package com.fendatix.changan.view.messagecount;

import com.fendatix.changan.bean.MessageBean;
import com.fendatix.common.base.lcee.RxLceeView;

public interface MessageTypeView extends RxLceeView<MessageBean> {

    void setTotalPage(int totalPage);
}
