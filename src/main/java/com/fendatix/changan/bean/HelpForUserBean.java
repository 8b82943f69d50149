/*
 * Holds one node of a tree of help entries: an id, a name, a URL string, a parent id, a type and a
 * list of child nodes of the same class. The Parcel constructor and writeToParcel carry a whole
 * tree between Android components in one parcel. They do this by recursing through the children
 * with the shared CREATOR.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HelpForUserBean implements Parcelable {

    private long cid;
    private String cname;
    private String curl;
    private long cparent;
    private long ctype;
    /**
     * Child nodes, which may be null. writeTypedList and createTypedArrayList carry a null list
     * across a parcel as null, so code reading children must check for it.
     */
    private ArrayList<HelpForUserBean> childrens;

    public HelpForUserBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one side without
     * the other shifts every later read.
     */
    protected HelpForUserBean(Parcel in) {
        cid = in.readLong();
        cname = in.readString();
        curl = in.readString();
        cparent = in.readLong();
        ctype = in.readLong();
        // Each child is rebuilt through this same CREATOR, so nesting of any depth is read back
        // recursively.
        childrens = in.createTypedArrayList(CREATOR);
    }

    public static final Parcelable.Creator<HelpForUserBean> CREATOR = new Parcelable.Creator<HelpForUserBean>() {
        @Override
        public HelpForUserBean createFromParcel(Parcel in) {
            return new HelpForUserBean(in);
        }

        @Override
        public HelpForUserBean[] newArray(int size) {
            return new HelpForUserBean[size];
        }
    };

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCurl() {
        return curl;
    }

    public void setCurl(String curl) {
        this.curl = curl;
    }

    public long getCparent() {
        return cparent;
    }

    public void setCparent(long cparent) {
        this.cparent = cparent;
    }

    public long getCtype() {
        return ctype;
    }

    public void setCtype(long ctype) {
        this.ctype = ctype;
    }

    public ArrayList<HelpForUserBean> getChildrens() {
        return childrens;
    }

    public void setChildrens(ArrayList<HelpForUserBean> childrens) {
        this.childrens = childrens;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(cid);
        dest.writeString(cname);
        dest.writeString(curl);
        dest.writeLong(cparent);
        dest.writeLong(ctype);
        dest.writeTypedList(childrens);
    }
}
