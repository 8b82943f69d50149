/*
 * Parcelable carrier for an app update notice: download file URL, version, release text and the
 * upgrade flag described above. The Parcel constructor and writeToParcel handle the four values in
 * one order, fileUrl, version, content, upgradeFlag, and must be kept aligned when fields change.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AppVersionBean implements Parcelable {
    /**
     * {
     * "code": "0",
     * "msg": "请求成功",
     * "data": {
     * "content": 更新内容
     * "fileUrl":
     * "upgradeFlag": 是否强制升级  强制：1不强制：0
     * }
     * }
     */

    private String fileUrl;
    private String version;
    private String content;
    private int upgradeFlag;

    /**
     * Sole constructor; it reads values in the order writeToParcel writes them.
     */
    protected AppVersionBean(Parcel in) {
        fileUrl = in.readString();
        version = in.readString();
        content = in.readString();
        upgradeFlag = in.readInt();

    }
    public static final Creator<AppVersionBean> CREATOR = new Creator<AppVersionBean>() {
        @Override
        public AppVersionBean createFromParcel(Parcel in) {
            return new AppVersionBean(in);
        }

        @Override
        public AppVersionBean[] newArray(int size) {
            return new AppVersionBean[size];
        }
    };

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUpgradeFlag() {
        return upgradeFlag;
    }

    public void setUpgradeFlag(int upgradeFlag) {
        this.upgradeFlag = upgradeFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null string is written as a null marker, so a missing URL or version survives the round
     * trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileUrl);
        dest.writeString(version);
        dest.writeString(content);
        dest.writeInt(upgradeFlag);
    }
}
