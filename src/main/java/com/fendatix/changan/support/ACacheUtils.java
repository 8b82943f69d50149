/*
 * Keeps three values in an ACache under the TRAVL_cache directory: the unit order list, the home
 * tip list and the instant order in use. Each setter writes its value as Gson JSON with a save
 * time of 3 * 24 * 60 * 60 = 259200, and removes the key instead when given null or an empty list.
 * Each getter reads the entry back as a JSONArray or JSONObject, turns it into text again and lets
 * Gson rebuild the typed value. All exceptions are caught, so setters never throw and getters
 * return null on any failure.
 */
package com.fendatix.changan.support;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.HomeTipBean;
import com.fendatix.changan.bean.InstantOrderDetailBean;
import com.fendatix.changan.bean.UnitOrderBean;
import com.fendatix.common.cache.ACache;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acache工具类
 */
public class ACacheUtils {

    /**
     * Directory name passed with the application context on every getCache call.
     */
    private static String DEFAULT_CACHE_DIR = "TRAVL_cache";

    //一般公务模块
    private static String CACHE_KEY_UNITORDER = "UnitOrdersListResultBean";

    //正在使用的及时订单
    private static String CACHE_KEY_USING_INSTANT_ORDER = "usingInstantOrderResultBean";

    //首页及时订单提示状态
    private static String CACHE_KEY_HOME_INSTANT_TIP = "homeInstantTip";

    /**
     * Looks the cache up again on each call instead of holding an instance, so every setter and
     * getter goes through ACache.get.
     */
    public static ACache getCache() {
        return ACache.get(GlobalContext.getInstance(), DEFAULT_CACHE_DIR);
    }

    //********************一般公务订单********************//

    /**
     * 设置缓存
     * unitOrderBeanList
     */
    public static void setUnitOrderListResultBean(List<UnitOrderBean> unitOrderBeanList) {
        try {
            // An empty list is treated like null: the old entry is removed rather than an empty
            // JSON array being stored.
            if (unitOrderBeanList != null && unitOrderBeanList.size() > 0) {
                getCache().put(CACHE_KEY_UNITORDER, new Gson().toJson(unitOrderBeanList), 3 * 24 * 60 * 60);
            } else {
                try {
                    getCache().remove(CACHE_KEY_UNITORDER);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取缓存
     */
    public static List<UnitOrderBean> getUnitOrderListResultBean() {
        try {
            // If the cache returns null here, the toString call throws and the catch turns that
            // into a null result.
            JSONArray unitOrderJson = getCache().getAsJSONArray(CACHE_KEY_UNITORDER);
            return new Gson().fromJson(unitOrderJson.toString(), new TypeToken<List<UnitOrderBean>>() {
            }.getType());
        } catch (Exception e) {
        }
        return null;
    }

    //********************首页显示的及时订单********************//

    /**
     * 设置缓存
     * homeInstantTipList
     */
    public static void setHomeInstantTipList(List<HomeTipBean> homeInstantTipList) {
        try {
            if (homeInstantTipList != null && homeInstantTipList.size() > 0) {
                getCache().put(CACHE_KEY_HOME_INSTANT_TIP, new Gson().toJson(homeInstantTipList), 3 * 24 * 60 * 60);
            } else {
                try {
                    getCache().remove(CACHE_KEY_HOME_INSTANT_TIP);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取缓存
     */
    public static List<HomeTipBean> getHomeInstantTipList() {
        try {
            JSONArray homeTipJson = getCache().getAsJSONArray(CACHE_KEY_HOME_INSTANT_TIP);
            return new Gson().fromJson(homeTipJson.toString(), new TypeToken<List<HomeTipBean>>() {
            }.getType());
        } catch (Exception e) {
        }
        return null;
    }


    //********************正在使用的及时订单********************//

    /**
     * 设置缓存
     * instantOrderDetailBean
     */
    public static void setInstantOrderDetailBean(InstantOrderDetailBean instantOrderDetailBean) {
        try {
            // Unlike the list setters there is no emptiness test; any non-null bean is stored.
            if (instantOrderDetailBean != null) {
                getCache().put(CACHE_KEY_USING_INSTANT_ORDER, new Gson().toJson(instantOrderDetailBean), 3 * 24 * 60 * 60);
            } else {
                try {
                    getCache().remove(CACHE_KEY_USING_INSTANT_ORDER);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取缓存
     */
    public static InstantOrderDetailBean getInstantOrderDetailBean() {
        try {
            JSONObject instantOrderDetailBean = getCache().getAsJSONObject(CACHE_KEY_USING_INSTANT_ORDER);
            // The TypeToken wraps a plain class, so it yields the same type as
            // InstantOrderDetailBean.class.
            return new Gson().fromJson(instantOrderDetailBean.toString(), new TypeToken<InstantOrderDetailBean>() {
            }.getType());
        } catch (Exception e) {
        }
        return null;
    }
}
