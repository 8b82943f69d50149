/*
 * Asks the app server, through the LoginDao manager, to sign an OCR session, and passes the
 * outcome to the AppHandler given at construction. execute puts the current default token and the
 * OCR parameters into one request map. The subscriber then calls either sendSignSuccess with the
 * caller's mode, or sendSignError: ERROR_LOCAL when the request fails, ERROR_DATA when the reply
 * carries no sign.
 */
package com.fendatix.changan.support.huafuocr;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.dao.LoginDao;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * 向自己的服务器请求 OCR 签名（/assist/ocr/sign），结果交给 AppHandler：
 * 成功时带上签名和服务器给的订单号，失败时带上错误码和原因
 */
public class SignUseCase {

    private final AppHandler appHandler;

    public SignUseCase(AppHandler appHandler) {
        this.appHandler = appHandler;
    }

    /**
     * @param mode    AppHandler.DATA_MODE_*，原样交回 sendSignSuccess
     * @param appId   OCR 的 appId
     * @param userId  本次识别的用户标识
     * @param nonce   32 位随机串
     * @param version OCR 接口版本
     */
    public void execute(final String mode, String appId, String userId, String nonce, String version) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("appId", appId);
        params.put("userId", userId);
        params.put("nonce", nonce);
        params.put("version", version);
        // Any error raised along the request chain, including inside the transformer, arrives in
        // onError rather than onNext.
        ManagerFactory.getFactory().getManager(LoginDao.class).getHuaFuOcrSign(params)
                .compose(new ResponseTransformer<>())
                .subscribe(new Subscriber<CommonResultBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        appHandler.sendSignError(AppHandler.ERROR_LOCAL, "请求签名失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(CommonResultBean result) {
                        // A sign counts only when the result reports success and has data. A
                        // successful reply whose data lacks sign is also treated as a data error,
                        // with the server's text as the message.
                        Object sign = result.getSuccess() && result.getData() != null ? result.getData().get("sign") : null;
                        if (sign == null) {
                            appHandler.sendSignError(AppHandler.ERROR_DATA, result.getText());
                            return;
                        }
                        // orderNo is optional: a missing value is passed on as null rather than
                        // treated as an error.
                        Object orderNo = result.getData().get("orderNo");
                        appHandler.sendSignSuccess(mode, sign.toString(), orderNo == null ? null : orderNo.toString());
                    }
                });
    }
}
