package com.fendatix.changan.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * Carries a request parameter map (for example the long-rent order and its "totalAmount")
 * through an Intent as a Serializable extra. Its values must be serializable too.
 */
public class MyMapBean implements Serializable {

    private Map<String, Object> map;

    public MyMapBean(Map<String, Object> map) {
        this.map = map;
    }

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
}
