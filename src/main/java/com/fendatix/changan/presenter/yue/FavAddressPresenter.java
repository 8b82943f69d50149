/*
 * Lists the user's favorite addresses and saves a new one taken from an AMap PoiItem. loadData
 * drives the view's loading, content and error states, passing pullToRefresh through to
 * showLoading and showError. addressResult posts the POI's title, coordinates and snippet, then
 * feeds back into loadData. The YueDao proxy is fetched in attachView, after the base class has
 * stored the view.
 */
package com.fendatix.changan.presenter.yue;

import com.amap.api.services.core.PoiItem;
import com.fendatix.changan.bean.AddressFavBean;
import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.dao.YueDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.yue.FavAddressListView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavAddressPresenter extends RxBasePresenter<FavAddressListView> {

    private YueDao manager;

    @Override
    public void attachView(FavAddressListView view) {
        super.attachView(view);
        // This runs after super.attachView, so the manager is set whenever a view is attached
        // through this method.
        manager = ManagerFactory.getFactory().getManager(YueDao.class);
    }

    /**
     * access_token comes from the caller rather than from GlobalContext.
     */
    public void loadData(final boolean pullToRefresh,String access_token) {
        getView().showLoading(pullToRefresh);
        mSubscriptions.add(manager.getFavoriteAddress(access_token)
                .compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<AddressFavBean>>>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<AddressFavBean>>>(getView()) {

                    @Override
                    public void success(BaseResult<BaseDataForBaseListBean<AddressFavBean>> addressFavListResultBean) {
                        super.success(addressFavListResultBean);
                        List<AddressFavBean> listFav = addressFavListResultBean.getData().getList();
                        // The list is read before the attachment check, but the view is touched
                        // only if it is still attached when the reply arrives.
                        if (isViewAttached()) {
                            getView().showContent();
                            getView().setData(listFav);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isViewAttached()) {
                            // pullToRefresh is captured as final, so the error display matches the
                            // kind of load that started.
                            getView().showError(e, pullToRefresh);
                        }
                    }
                }));
    }

    /**
     * 保存常用地址
     */
    public void addressResult(String access_token, PoiItem item) {
        String csfaAddress = item.getTitle();
        // Coordinates become decimal strings through string concatenation because the map holds
        // only String values; for example, a latitude of 31.5 is sent as "31.5".
        String csfaLatitude = item.getLatLonPoint().getLatitude() + "";
        String csfaLongitude = item.getLatLonPoint().getLongitude() + "";
        // This method always sends csfaType as "1".
        String csfaType = "1";
        String csfaDescription = item.getSnippet();
        Map<String, String> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("csfaAddress", csfaAddress);
        map.put("csfaLatitude", csfaLatitude);
        map.put("csfaLongitude", csfaLongitude);
        map.put("csfaType", csfaType);
        map.put("csfaDescription", csfaDescription);
        mSubscriptions.add(manager.saveFavoriteAddress(map)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean commonResultBean) {
                        super.success(commonResultBean);
                        // The list is reloaded once the save is done, so it shows the new entry.
                        getView().getViewContext().toastS("保存成功");
                        loadData(true, access_token);
                    }
                }));
    }

}
