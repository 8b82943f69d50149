/*
 * Serializable outcome handed to FaceVerifyResultListener.onFinish. The caller fills it through
 * plain setters: the success flag plus either the sign and scores or a WbFaceError.
 */
package com.webank.facelight.contants;

import java.io.Serializable;

/**
 * Outcome of a face check: success with the server's sign and scores, or the error.
 */
public class WbFaceVerifyResult implements Serializable {
    /**
     * This defaults to false like any boolean field, so a result counts as failed until
     * setIsSuccess(true) is called.
     */
    private boolean isSuccess;
    private String sign;
    private String liveRate;
    private String similarity;
    private WbFaceError error;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getLiveRate() {
        return liveRate;
    }

    public void setLiveRate(String liveRate) {
        this.liveRate = liveRate;
    }

    public String getSimilarity() {
        return similarity;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }

    public WbFaceError getError() {
        return error;
    }

    public void setError(WbFaceError error) {
        this.error = error;
    }
}
