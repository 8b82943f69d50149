package com.fendatix.changan.bean;

import android.text.TextUtils;

/**
 * Reads the result string that Alipay's PayTask.pay returns, for example
 * "resultStatus={9000};memo={};result={...}". resultStatus "9000" means paid, "8000" waiting for
 * confirmation, "6001" cancelled by the user.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        resultStatus = getValue(rawResult, "resultStatus");
        result = getValue(rawResult, "result");
        memo = getValue(rawResult, "memo");
    }

    /**
     * The text between "key={" and the "}" that closes it: the first "};" after it, or the last
     * "}" when the key is the final part. A missing key gives null.
     */
    private String getValue(String content, String key) {
        String prefix = key + "={";
        int start;
        if (content.startsWith(prefix)) {
            start = 0;
        } else {
            start = content.indexOf(";" + prefix);
            if (start < 0) {
                return null;
            }
            start = start + 1;
        }
        start = start + prefix.length();
        int end = content.indexOf("};", start);
        if (end < 0) {
            end = content.lastIndexOf("}");
        }
        if (end < start) {
            return null;
        }
        return content.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
