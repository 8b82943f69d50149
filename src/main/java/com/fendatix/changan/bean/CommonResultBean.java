package com.fendatix.changan.bean;

import java.util.HashMap;

/**
 * Reply whose data is a JSON object read by key, for example {"data": {"url": "..."}} or
 * {"data": {"list": [...]}}. T is the type of the values; a raw CommonResultBean gives Objects.
 */
public class CommonResultBean<T> extends CommonDataBean {

    private HashMap<String, T> data;

    public CommonResultBean() {
    }

    /**
     * A result made on the device, with no code, text or data: a failed request reported as
     * false, or a return that the car box confirmed over Bluetooth reported as true.
     */
    public CommonResultBean(boolean success) {
        this.success = success;
    }

    public HashMap<String, T> getData() {
        return data;
    }

    public void setData(HashMap<String, T> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CommonResultBean{" +
                "code='" + code + '\'' +
                ", data=" + data +
                ", text='" + text + '\'' +
                '}';
    }
}
