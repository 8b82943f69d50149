/*
 * Parcelable car problem report with time, part, content, issue id, keyword, problem type and a
 * list of image strings. writeToParcel and CREATOR share one value order, which places images
 * right after content rather than in declaration order. CREATOR fills a new instance directly
 * instead of using a Parcel constructor.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CarReportBean implements Parcelable {

    /**
     * addTime : 1473123328000
     * carParts : 四肢
     * content : 车颤抖
     * images : []
     * issueId : 12
     * keyword : 抖动
     * problemType : 性能问题
     */

    private long addTime;
    private String carParts;
    private String content;
    private long issueId;
    private String keyword;
    private String problemType;
    private List<String> images;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order: addTime, carParts, content, images, issueId, keyword, problemType; createFromParcel
     * must match it exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.addTime);
        dest.writeString(this.carParts);
        dest.writeString(this.content);
        // writeStringList records the size first, writing -1 for a null list, so a null list reads
        // back as null through createStringArrayList.
        dest.writeStringList(this.images);
        dest.writeLong(this.issueId);
        dest.writeString(this.keyword);
        dest.writeString(this.problemType);
    }

    public static final Creator<CarReportBean> CREATOR = new Creator<CarReportBean>() {
        @Override
        public CarReportBean createFromParcel(Parcel in) {
            // Built through the implicit no-argument constructor; the nested creator may assign
            // the private fields directly.
            CarReportBean carReportBean = new CarReportBean();
            carReportBean.addTime = in.readLong();
            carReportBean.carParts = in.readString();
            carReportBean.content = in.readString();
            carReportBean.images = in.createStringArrayList();
            carReportBean.issueId = in.readLong();
            carReportBean.keyword = in.readString();
            carReportBean.problemType = in.readString();
            return carReportBean;
        }

        @Override
        public CarReportBean[] newArray(int size) {
            return new CarReportBean[size];
        }
    };

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getCarParts() {
        return carParts;
    }

    public void setCarParts(String carParts) {
        this.carParts = carParts;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public long getIssueId() {
        return issueId;
    }

    public void setIssueId(long issueId) {
        this.issueId = issueId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getProblemType() {
        return problemType;
    }

    public void setProblemType(String problemType) {
        this.problemType = problemType;
    }
}
