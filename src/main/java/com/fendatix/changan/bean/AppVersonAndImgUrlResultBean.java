/*
 * Plain holder pairing an untyped image configuration map with an AppVersionBean update; it
 * implements no Parcelable, so only the nested update can be parceled.
 */
package com.fendatix.changan.bean;

import java.util.HashMap;

public class AppVersonAndImgUrlResultBean {

    /**
     * imageConfig : {}
     * update : {"fileUrl":"","version":"","content":"","upgradeFlag":0}
     */

    private HashMap<String,Object> imageConfig;
    private AppVersionBean update;

    public HashMap<String,Object> getImageConfig() {
        return imageConfig;

    }

    public void setImageConfig(HashMap<String,Object> imageConfig) {
        this.imageConfig = imageConfig;
    }

    public AppVersionBean getUpdate() {
        return update;
    }

    public void setUpdate(AppVersionBean update) {
        this.update = update;
    }


}
