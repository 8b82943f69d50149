/*
 * Loads one page of messages of a given type and marks all messages of a type as read, reporting
 * each result to the message list view. getMessageListByType sends type and page number, then
 * passes the list and the total from the page info to the view. The firstLoad flag goes to both
 * the loading and the error display, so the view can treat a first load differently from paging.
 * readMessagesType sends the same token and type but updates no view state when it succeeds.
 */
package com.fendatix.changan.presenter.messagecount;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.MessageBean;
import com.fendatix.changan.bean.PageBean;
import com.fendatix.changan.dao.MessageDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.messagecount.MessageTypeView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;
import java.util.List;

public class MessageTypePresenter extends RxBasePresenter<MessageTypeView> {
    private MessageDao messageManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // The DAO is fetched on attach, so both request methods depend on the view having attached
        // first.
        messageManager = ManagerFactory.getFactory().getManager(MessageDao.class);
    }

    /**
     * 根据 消息类型 消息列表
     */

    public void getMessageListByType(boolean firstLoad, int type, int pageIndex) {
        // The same firstLoad value is captured by the error callback below, so the loading and
        // error displays match for a single request.
        getView().showLoading(firstLoad);
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("type", type);
        // The page number is sent as given, with no range check, so the caller decides which page
        // number comes first.
        params.put("page", pageIndex);
        mSubscriptions.add(messageManager.getMessageListByType(params).compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<MessageBean>>>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<MessageBean>>>(getView()) {
                    @Override
                    public void success(BaseResult<BaseDataForBaseListBean<MessageBean>> commonResultBean) {
                        super.success(commonResultBean);

                        // Both the list and the page info are read before the attachment check, so
                        // a null data payload would throw here even when the view is gone.
                        List<MessageBean> list = commonResultBean.getData().getList();
                        PageBean pageBean = commonResultBean.getData().getPage();
                        if (isViewAttached()) {
                            getView().showContent();
                            getView().setData(list);
                            // The view gets the total from the page info; how that total is split
                            // into pages is left to the view.
                            getView().setTotalPage(pageBean.getTotal());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        super.error(e);
                        if (isViewAttached()) {
                            // Errors are shown only while a view is attached; the base error
                            // handling runs first in either case.
                            getView().showError(e, firstLoad);
                        }
                    }
                }));
    }

    /**
     * 一键已读按照消息类型
     */
    public void readMessagesType(int type) {
        // Every message of this type is marked read in a single call; there is no paging and no
        // message id.
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("type", type);
        mSubscriptions.add(messageManager.readMessagesType(params).compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean commonResultBean) {
                        // Success only runs the base handling, so the caller must reload the list
                        // to show the new read state.
                        super.success(commonResultBean);

                    }
                }));
    }


}
