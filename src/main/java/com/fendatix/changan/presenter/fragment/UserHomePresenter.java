/*
 * Presenter for the user home screen: when the view attaches it obtains member, message and
 * common-info DAOs from ManagerFactory. getMessageCount shows modal loading, sends the default
 * token through MessageDao under the key "access_token", and hands the returned MessageCountBean
 * to messageCountResult. Like the other presenters here, it adds the subscription to the inherited
 * mSubscriptions.
 */
package com.fendatix.changan.presenter.fragment;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.MessageCountBean;
import com.fendatix.changan.dao.CommonInfoDao;
import com.fendatix.changan.dao.MemberDao;
import com.fendatix.changan.dao.MessageDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.fragment.UserHomeView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

public class UserHomePresenter extends RxBasePresenter<UserHomeView> {
	private MemberDao memberManager;
	private MessageDao messageManager;
	private CommonInfoDao manager;
	@Override
	protected void onViewAttached() {
		super.onViewAttached();
		memberManager = ManagerFactory.getFactory().getManager(MemberDao.class);
		messageManager = ManagerFactory.getFactory().getManager(MessageDao.class);
		manager = ManagerFactory.getFactory().getManager(CommonInfoDao.class);
	}

	public void getUserInfo(String access_token){

	}

	public void getShareMessage(){

	}

	public void getMessageCount(){
		getView().showModalLoading();
		HashMap<String ,Object> params = new HashMap<>();
		// The token is read from GlobalContext each time this runs, so it reflects the current
		// default token.
		params.put("access_token", GlobalContext.getInstance().getDefaultToken());
		mSubscriptions.add(messageManager.getMessagesCount(params)
				.compose(new ResponseTransformer<BaseResult<MessageCountBean>>())
				.subscribe(new ResponseSubscriber<BaseResult<MessageCountBean>>(getView()) {
					@Override
					public void success(BaseResult<MessageCountBean> commonResultBean) {
						super.success(commonResultBean);
						// super.success runs before this line, and the bean passed to the view is
						// the response's data object.
						getView().messageCountResult(commonResultBean.getData());
					}
				}));
	}


}
