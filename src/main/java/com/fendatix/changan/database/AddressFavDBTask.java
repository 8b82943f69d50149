/*
 * Deletes a saved favorite address on the server in the background and logs the outcome on the
 * main thread.
 */
package com.fendatix.changan.database;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.AddressFavBean;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.dao.YueDao;
import com.fendatix.changan.debug.AppLogger;
import com.fendatix.common.api.ManagerFactory;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Despite the package, deletion goes through the YueDao HTTP interface and not a local database.
 */
public class AddressFavDBTask {

    public static void asyncUpdateAddressFav(AddressFavBean addressFavBean) {
    }

    /**
     * 异步删除常用地址
     */
    public static void asyncDeleteAddressFav(AddressFavBean addressFavBean) {
        // The current default token authorizes the request.
        String token = GlobalContext.getInstance().getDefaultToken();
        // The id is turned into a String with string concatenation, so a null id would be sent as
        // the text null.
        ManagerFactory.getFactory().getManager(YueDao.class).deleteFavoriteAddress(token, addressFavBean.getCsfaId() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonResultBean>() {
                    // Nothing happens on completion because onNext has already logged the
                    // response.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures are only logged and never reach the caller.
                        AppLogger.d("deleteFavoriteAddress failed: " + e);
                    }

                    @Override
                    public void onNext(CommonResultBean commonResultBean) {
                        // The server's reply is only logged, whether or not it reports success.
                        AppLogger.d(commonResultBean.toString());
                    }
                });
    }


}
