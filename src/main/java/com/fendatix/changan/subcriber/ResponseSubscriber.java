/*
 * Turns an RxJava request's result into view actions: onNext and onError first close the view's
 * modal loading, then dispatch. A CommonDataBean goes to success when its success flag is set, to
 * a forced logout when its code equals ConstantHelper.AUTHORIZATION_FAILED_CODE, and to
 * operationError otherwise; values of any other type go straight to success. Subclasses override
 * success, operationError and error.
 */
package com.fendatix.changan.subcriber;

import android.text.TextUtils;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CommonDataBean;
import com.fendatix.changan.dao.ConstantHelper;
import com.fendatix.changan.support.JPushHelper;
import com.fendatix.changan.ui.activity.HomeActivity;
import com.fendatix.common.base.RxBaseView;
import com.fendatix.common.base.lcee.RxLceeView;
import com.fendatix.common.netstate.NetworkUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public class ResponseSubscriber<T> extends Subscriber<T> {
    /**
     * Nulled at the end of onNext, onError and onCompleted; operateView, operationError and
     * handleException check it for null, but the onNext branches and loginOut use it directly.
     */
    private RxBaseView view;

    public ResponseSubscriber(RxBaseView view) {
        this.view = view;
    }

    @Override
    public void onCompleted() {
        view = null;
    }

    @Override
    public void onError(Throwable e) {
        // The loading is closed before error runs, so an overriding error sees it already gone.
        operateView();
        e.printStackTrace();
        error(e);
        view = null;
    }

    @Override
    public void onNext(T t) {
        operateView();
        //表示服务器返回的数据是我们要接受的数据
        if(t instanceof CommonDataBean) {
            CommonDataBean data = (CommonDataBean) t;
            if (data.getSuccess()) {
                success(t);
            } else {
                //token失效的时候调用
                if(!TextUtils.isEmpty(data.getCode()) && data.getCode().equals(ConstantHelper.AUTHORIZATION_FAILED_CODE)){
                    view.getViewContext().toastS("登录失效，请重新登录!");
                    loginOut();
                }else {
                    // Any other failure code, including an empty or null one, lands here with the
                    // bean's code and text.
                    operationError(t, data.getCode(), data.getText());
                }
            }
        }else {
            success(t);
        }
        view = null;
    }

    //token失效时退出登录函数
    private void loginOut(){
        // Clears the token, member info and push tag before starting HomeActivity from the view
        // context.
        GlobalContext.getInstance().removeToken();
        GlobalContext.getInstance().setMemberInfo(null);
        JPushHelper.setTag("");
        view.getViewContext().startActivity(HomeActivity.newIntent());
        HomeActivity.setUserTag(false);
    }

    public void success(T t) {

    }

    /**
     * Does nothing without a view or context; an RxLceeView is shown as content with null data and
     * gets no toast, while any other view gets a long toast of the message.
     */
    public void operationError(T t, String status, String message) {
        if (view == null || view.getViewContext() == null) {
            //do nothing
        } else {
            if (view instanceof RxLceeView) {
                RxLceeView rxLceeView = (RxLceeView) view;
                rxLceeView.showContent();
                rxLceeView.setData(null);
            } else {
                view.getViewContext().toastL(message);
            }
        }
    }

    public void error(Throwable e) {
        handleException(e);
    }


    private void operateView() {
        if(view != null) {
            view.getRxContext().closeModalLoading();
        }
    }

    private void handleException(Throwable e) {
        if (view == null || view.getViewContext() == null) {
            //do nothing
        } else {
            // Connectivity is checked first, so while offline every exception, even a
            // SocketTimeoutException, shows network_not; when connected, types are matched in the
            // order listed and anything unmatched shows network_other_error.
            if (!NetworkUtils.isConnectedByState(view.getViewContext())) {
                view.getViewContext().toastS(R.string.network_not);
            } else if (e instanceof ConnectException) {
                view.getViewContext().toastS(R.string.network_error);
            } else if (e instanceof HttpException) {
                view.getViewContext().toastS(R.string.network_server_error);
            } else if(e instanceof SocketTimeoutException) {
                view.getViewContext().toastS(R.string.network_time_out_error);
            } else if(e instanceof NumberFormatException) {
                view.getViewContext().toastS(R.string.network_number_error);
            } else if(e instanceof ClassFormatError) {
                view.getViewContext().toastS(R.string.network_class_format_error);
            } else {
                view.getViewContext().toastS(R.string.network_other_error);
            }
        }
    }
}
