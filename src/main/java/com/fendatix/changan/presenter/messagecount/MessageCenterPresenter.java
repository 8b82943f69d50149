/*
 * Fetches the signed-in user's unread message count and hands it to the attached view. The message
 * DAO is fetched only in onViewAttached, so getMessageCount must not run before the view attaches.
 * Each request's subscription goes into the inherited mSubscriptions collection, which keeps it
 * tied to the presenter.
 */
package com.fendatix.changan.presenter.messagecount;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.MessageCountBean;
import com.fendatix.changan.dao.MessageDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.messagecount.MessageCenterView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

public class MessageCenterPresenter extends RxBasePresenter<MessageCenterView> {
    private MessageDao messageManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // Until this runs, messageManager is null, and any request made before attach would throw
        // a NullPointerException.
        messageManager = ManagerFactory.getFactory().getManager(MessageDao.class);
    }

    /**
     * 获取未读消息的接口
     */
    public void getMessageCount() {
        getView().showModalLoading();
        HashMap<String, Object> params = new HashMap<>();
        // The server identifies the user from the default token held by the global context, not
        // from anything the caller passes in.
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        mSubscriptions.add(messageManager.getMessagesCount(params).compose(new ResponseTransformer<BaseResult<MessageCountBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<MessageCountBean>>(getView()) {
                    @Override
                    public void success(BaseResult<MessageCountBean> commonResultBean) {
                        super.success(commonResultBean);
                        // Only the data payload reaches the view; the rest of the result wrapper
                        // is handled by the subscriber's base success call.
                        getView().messageCountResult(commonResultBean.getData());
                    }
                }));
    }
}
