/*
 * Checks whether an order may receive a red packet, claims it, and shows a success dialog that
 * leads to the home screen. The eligibility check builds its own params from the default token and
 * the order id. It reports a boolean to the view on success, on an operation error and on a
 * transport error, so the view gets an answer in each of these cases. Claiming takes a map built
 * by the caller; on success a bottom-style dialog opens, and its button dismisses it, starts the
 * home screen and finishes the current one.
 */
package com.fendatix.changan.presenter.instant;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.dao.InstantCarDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.ui.activity.HomeActivity;
import com.fendatix.changan.view.instant.InstantReceiveRedPacketsView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

public class InstantReceiveRedPacketsPresenter extends RxBasePresenter<InstantReceiveRedPacketsView> {

    private InstantCarDao manager; // 数据接口层

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(InstantCarDao.class);
    }

    // 判断是否可以领取红包
    public void getCanReceiveRedPacketsMessage(long orderId) {
        getView().showModalLoading();
        HashMap<String, Object> params = new HashMap<>();
        // The token comes from GlobalContext, so callers supply only the order id.
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("orderId", orderId);
        mSubscriptions.add(manager
                .getCanReceiveRedPacketsMessage(params)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean resultBean) {
                        super.success(resultBean);
                        // Only the exact text "true" under isRecive allows receiving; an empty
                        // string, "false" or any other text reports false.
                        if (TextUtils.isEmpty(resultBean.getData().get("isRecive").toString()) || !resultBean.getData().get("isRecive").toString().equals("true")) {
                            getView().canReceiveRedPackets(false);
                        } else {
                            getView().canReceiveRedPackets(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network or parsing failures also report false, so the view gets an
                        // answer even when the request fails.
                        getView().canReceiveRedPackets(false);
                    }

                    @Override
                    public void operationError(CommonResultBean commonResultBean, String status, String message) {
                        super.operationError(commonResultBean, status, message);
                        // A server-side operation error likewise reports false after the base
                        // handling.
                        getView().canReceiveRedPackets(false);
                    }
                }));
    }

    // 领取红包
    public void getCoin(HashMap<String, Object> params) {
        getView().showModalLoading();
        mSubscriptions.add(manager
                .getCoin(params)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean resultBean) {
                        super.success(resultBean);
                        // The dialog opens from the success callback, so it appears only after the
                        // server accepts the claim.
                        showHasReceiveRedPackets();
                    }
                }));
    }

    private void showHasReceiveRedPackets() {
        // The dialog is built on the view's context so it shows in that screen's window, while the
        // layout is inflated from the GlobalContext instance with no parent.
        final Dialog dialog = new Dialog(getView().getViewContext(), R.style.DialogStyleBottom);
        View view = LayoutInflater.from(GlobalContext.getInstance()).inflate(R.layout.dialog_receive_red_packets_success, null);
        Button btnAgree = (Button) view.findViewById(R.id.btnAgree);
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before finishing keeps the dialog from staying attached to a screen
                // that is closing.
                dialog.dismiss();
                //进入主界面
                getView().getViewContext().startActivity(HomeActivity.newIntent());
                getView().getViewContext().finish();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }
}
