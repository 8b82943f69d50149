/*
 * Carries one record of booking, car model, store and adviser details as plain fields that can be
 * passed between Android components. writeToParcel flattens every field in a fixed order, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in that same order. The
 * two sequences must stay in step: a Parcel holds no field names, so a mismatch would shift every
 * later value into the wrong field. toString prints all fields, strings in single quotes, for
 * logging.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TestDrivingListBean implements Parcelable {
	private long id;
	private int bespeakday;
	private String bespeaktime;
	private String brandname;
	private int drivetype;
	private String drivetypename;
	private int isreview;
	private String modelname;
	private int status;
	private String statusname;
	private String storename;
	private String modelimage;
	private int adviser;
	private String advisermobile;
	private String advisername;
	private String carplnumber;
	/**
	 * Held as a boolean here but sent through the Parcel as a single byte; see writeToParcel and
	 * the Parcel constructor.
	 */
	private boolean isdrive;
	private String storecontacts;
	private String storetel;
	private String storeaddress;
	/**
	 * storelat and storelon are written and read as full doubles, so coordinates keep their
	 * precision across a Parcel.
	 */
	private double storelat;
	private double storelon;

	@Override
	public String toString() {
		return "TestDrivingListBean{" +
				"id=" + id +
				", bespeakday=" + bespeakday +
				", bespeaktime='" + bespeaktime + '\'' +
				", brandname='" + brandname + '\'' +
				", drivetype=" + drivetype +
				", drivetypename='" + drivetypename + '\'' +
				", isreview=" + isreview +
				", modelname='" + modelname + '\'' +
				", status=" + status +
				", statusname='" + statusname + '\'' +
				", storename='" + storename + '\'' +
				", modelimage='" + modelimage + '\'' +
				", adviser=" + adviser +
				", advisermobile='" + advisermobile + '\'' +
				", advisername='" + advisername + '\'' +
				", carplnumber='" + carplnumber + '\'' +
				", isdrive=" + isdrive +
				", storecontacts='" + storecontacts + '\'' +
				", storetel='" + storetel + '\'' +
				", storeaddress='" + storeaddress + '\'' +
				", storelat=" + storelat +
				", storelon=" + storelon +
				'}';
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getBespeakday() {
		return bespeakday;
	}

	public void setBespeakday(int bespeakday) {
		this.bespeakday = bespeakday;
	}

	public String getBespeaktime() {
		return bespeaktime;
	}

	public void setBespeaktime(String bespeaktime) {
		this.bespeaktime = bespeaktime;
	}

	public String getBrandname() {
		return brandname;
	}

	public void setBrandname(String brandname) {
		this.brandname = brandname;
	}

	public int getDrivetype() {
		return drivetype;
	}

	public void setDrivetype(int drivetype) {
		this.drivetype = drivetype;
	}

	public String getDrivetypename() {
		return drivetypename;
	}

	public void setDrivetypename(String drivetypename) {
		this.drivetypename = drivetypename;
	}

	public int getIsreview() {
		return isreview;
	}

	public void setIsreview(int isreview) {
		this.isreview = isreview;
	}

	public String getModelname() {
		return modelname;
	}

	public void setModelname(String modelname) {
		this.modelname = modelname;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getStatusname() {
		return statusname;
	}

	public void setStatusname(String statusname) {
		this.statusname = statusname;
	}

	public String getStorename() {
		return storename;
	}

	public void setStorename(String storename) {
		this.storename = storename;
	}

	public String getModelimage() {
		return modelimage;
	}

	public void setModelimage(String modelimage) {
		this.modelimage = modelimage;
	}

	public int getAdviser() {
		return adviser;
	}

	public void setAdviser(int adviser) {
		this.adviser = adviser;
	}

	public String getAdvisermobile() {
		return advisermobile;
	}

	public void setAdvisermobile(String advisermobile) {
		this.advisermobile = advisermobile;
	}

	public String getAdvisername() {
		return advisername;
	}

	public void setAdvisername(String advisername) {
		this.advisername = advisername;
	}

	public String getCarplnumber() {
		return carplnumber;
	}

	public void setCarplnumber(String carplnumber) {
		this.carplnumber = carplnumber;
	}

	/**
	 * The boolean getter is named exactly like the field, with no get or is prefix, so callers
	 * read the flag through isdrive().
	 */
	public boolean isdrive() {
		return isdrive;
	}

	public void setIsdrive(boolean isdrive) {
		this.isdrive = isdrive;
	}

	public String getStorecontacts() {
		return storecontacts;
	}

	public void setStorecontacts(String storecontacts) {
		this.storecontacts = storecontacts;
	}

	public String getStoretel() {
		return storetel;
	}

	public void setStoretel(String storetel) {
		this.storetel = storetel;
	}

	public String getStoreaddress() {
		return storeaddress;
	}

	public void setStoreaddress(String storeaddress) {
		this.storeaddress = storeaddress;
	}

	public double getStorelat() {
		return storelat;
	}

	public void setStorelat(double storelat) {
		this.storelat = storelat;
	}

	public double getStorelon() {
		return storelon;
	}

	public void setStorelon(double storelon) {
		this.storelon = storelon;
	}

	/**
	 * Returns 0 because no field holds a file descriptor, so the Parcel needs no special handling
	 * for this object.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes all 22 fields in declaration order. Adding, removing or reordering a field here needs
	 * the same change in the Parcel constructor below, or every following value is read into the
	 * wrong field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.id);
		dest.writeInt(this.bespeakday);
		dest.writeString(this.bespeaktime);
		dest.writeString(this.brandname);
		dest.writeInt(this.drivetype);
		dest.writeString(this.drivetypename);
		dest.writeInt(this.isreview);
		dest.writeString(this.modelname);
		dest.writeInt(this.status);
		dest.writeString(this.statusname);
		dest.writeString(this.storename);
		dest.writeString(this.modelimage);
		dest.writeInt(this.adviser);
		dest.writeString(this.advisermobile);
		dest.writeString(this.advisername);
		dest.writeString(this.carplnumber);
		// The flag goes out as one byte, 1 for true and 0 for false, matching the readByte check
		// in the constructor.
		dest.writeByte(this.isdrive ? (byte) 1 : (byte) 0);
		dest.writeString(this.storecontacts);
		dest.writeString(this.storetel);
		dest.writeString(this.storeaddress);
		dest.writeDouble(this.storelat);
		dest.writeDouble(this.storelon);
	}

	/**
	 * Leaves every field at its Java default until setters fill them: 0 for numbers, null for
	 * strings and false for isdrive.
	 */
	public TestDrivingListBean() {
	}

	/**
	 * Rebuilds a record from a Parcel produced by writeToParcel. Each read consumes the next
	 * value, so this order mirrors the write order exactly: long, int, String, String, int and so
	 * on down to the two doubles.
	 */
	protected TestDrivingListBean(Parcel in) {
		this.id = in.readLong();
		this.bespeakday = in.readInt();
		this.bespeaktime = in.readString();
		this.brandname = in.readString();
		this.drivetype = in.readInt();
		this.drivetypename = in.readString();
		this.isreview = in.readInt();
		this.modelname = in.readString();
		this.status = in.readInt();
		this.statusname = in.readString();
		this.storename = in.readString();
		this.modelimage = in.readString();
		this.adviser = in.readInt();
		this.advisermobile = in.readString();
		this.advisername = in.readString();
		this.carplnumber = in.readString();
		// Any non-zero byte reads as true, so the 1 written for true restores isdrive as true and
		// the 0 restores false.
		this.isdrive = in.readByte() != 0;
		this.storecontacts = in.readString();
		this.storetel = in.readString();
		this.storeaddress = in.readString();
		this.storelat = in.readDouble();
		this.storelon = in.readDouble();
	}

	/**
	 * The Android framework looks up this factory by the exact name CREATOR to unparcel the class,
	 * so it must stay public static final.
	 */
	public static final Parcelable.Creator<TestDrivingListBean> CREATOR = new Parcelable.Creator<TestDrivingListBean>() {
		@Override
		public TestDrivingListBean createFromParcel(Parcel source) {
			return new TestDrivingListBean(source);
		}

		@Override
		public TestDrivingListBean[] newArray(int size) {
			return new TestDrivingListBean[size];
		}
	};
}
