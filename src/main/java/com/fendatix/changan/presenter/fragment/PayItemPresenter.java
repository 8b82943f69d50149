/*
 * Presenter that loads one page of paid items through InstantCarDao and shows them on PayItemView.
 * PayDao is also fetched when the view attaches. The pullToRefresh flag given to getPayedItemList
 * is passed to showLoading before the request and to showError if the request fails. The success
 * and error handlers each touch the view only while it is still attached.
 */
package com.fendatix.changan.presenter.fragment;

import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.PageBean;
import com.fendatix.changan.bean.PayItemBean;
import com.fendatix.changan.dao.InstantCarDao;
import com.fendatix.changan.dao.PayDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.fragment.PayItemView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;
import java.util.List;

public class PayItemPresenter extends RxBasePresenter<PayItemView> {

	private InstantCarDao instantManager;
	private PayDao payManager;

	@Override
	protected void onViewAttached() {
		super.onViewAttached();
		instantManager = ManagerFactory.getFactory().getManager(InstantCarDao.class);
		payManager = ManagerFactory.getFactory().getManager(PayDao.class);
	}

	/**
	 * pullToRefresh is final because the anonymous error handler below reads it.
	 */
	public void getPayedItemList(final boolean pullToRefresh,HashMap<String,Object> params){
		getView().showLoading(pullToRefresh);
		mSubscriptions.add(instantManager.getPayedItemList(params)
				.compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<PayItemBean>>>())
				.subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<PayItemBean>>>(getView()) {
					@Override
					public void success(BaseResult<BaseDataForBaseListBean<PayItemBean>> resultBean) {
						super.success(resultBean);
						// The page and list are read before the attached check, so a missing data
						// object fails whether or not the view is still there.
						PageBean pageBean = resultBean.getData().getPage();
						List<PayItemBean> list = resultBean.getData().getList();
						// The response can arrive after the view has gone, so the view is updated
						// only while it is attached.
						if(isViewAttached()){
							getView().showContent();
							getView().setData(list);
							// The total from the page bean tells the view how many pages exist.
							getView().setTotalPage(pageBean.getTotal());
						}
					}

					@Override
					public void error(Throwable e) {
						super.error(e);
						if (isViewAttached()) {
							// pullToRefresh goes back to the view so the error display matches the
							// way loading was started.
							getView().showError(e,pullToRefresh);
						}
					}
				}));
	}
}
