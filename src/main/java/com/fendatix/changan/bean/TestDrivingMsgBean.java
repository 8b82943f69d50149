package com.fendatix.changan.bean;

/**
 * A custom push message of a test drive, parsed by Gson from the message JSON.
 */
public class TestDrivingMsgBean {

    private String method;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    @Override
    public String toString() {
        return "TestDrivingMsgBean{" +
                "method='" + method + '\'' +
                '}';
    }
}
