/*
 * Groups invoiceable orders under a name and a type, and lets Android pass the group and its items
 * as a Parcelable. The group writes its item list first, using each item's own writeToParcel, and
 * rebuilds it through InvoiceOrderBean.CREATOR before handling groupName and groupType. Each item
 * carries car, amount, time, outlet and id values plus an orderCheck flag, which is mutable state
 * set through setOrderCheck and kept across parcelling.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 可用于开票订单
 *
 */
public class InvoiceLinkOrderBean implements Parcelable{


    /**
     * Written with writeTypedList and read with createTypedArrayList, so it comes back as a new
     * list of new item objects rather than the one set here; a null list is read back as null.
     */
    private List<InvoiceOrderBean> recordList;

    private String groupName;

    private int groupType;

    /**
     * Reads the list, then the name, then the type, matching writeToParcel; swapping any two steps
     * would misread every later value.
     */
    protected InvoiceLinkOrderBean(Parcel in) {
        recordList = in.createTypedArrayList(InvoiceOrderBean.CREATOR);
        groupName = in.readString();
        groupType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(recordList);
        dest.writeString(groupName);
        dest.writeInt(groupType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds the group by this field's name; the items inside it are rebuilt by
     * InvoiceOrderBean.CREATOR.
     */
    public static final Creator<InvoiceLinkOrderBean> CREATOR = new Creator<InvoiceLinkOrderBean>() {
        @Override
        public InvoiceLinkOrderBean createFromParcel(Parcel in) {
            return new InvoiceLinkOrderBean(in);
        }

        @Override
        public InvoiceLinkOrderBean[] newArray(int size) {
            return new InvoiceLinkOrderBean[size];
        }
    };

    public List<InvoiceOrderBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<InvoiceOrderBean> recordList) {
        this.recordList = recordList;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    /**
     * 可用于开票订单item实体类
     */
    public static class InvoiceOrderBean implements Parcelable{

        private String carNo;

        //发票金额
        private double invoiceAmount;

        private long invoiceId;

        private String invoiceTime;

        private String outletsName;

        private long recordId;

        /**
         * Each item keeps its own groupType, parcelled apart from the group's, so the two can
         * differ if set separately.
         */
        private int groupType;

        /**
         * Starts false for a new item and is parcelled as one byte, so a selection survives a trip
         * through a Parcel.
         */
        private boolean orderCheck = false;

        /**
         * The read order is not the field order, because invoiceId comes after groupType. It must
         * follow writeToParcel, not the declarations.
         */
        protected InvoiceOrderBean(Parcel in) {
            carNo = in.readString();
            invoiceAmount = in.readDouble();
            invoiceTime = in.readString();
            outletsName = in.readString();
            recordId = in.readLong();
            groupType = in.readInt();
            invoiceId = in.readLong();
            orderCheck = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(carNo);
            dest.writeDouble(invoiceAmount);
            dest.writeString(invoiceTime);
            dest.writeString(outletsName);
            dest.writeLong(recordId);
            dest.writeInt(groupType);
            dest.writeLong(invoiceId);
            // A boolean is stored as the byte 1 for true and 0 for false, and the constructor
            // turns it back with != 0.
            dest.writeByte((byte) (orderCheck ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<InvoiceOrderBean> CREATOR = new Creator<InvoiceOrderBean>() {
            @Override
            public InvoiceOrderBean createFromParcel(Parcel in) {
                return new InvoiceOrderBean(in);
            }

            @Override
            public InvoiceOrderBean[] newArray(int size) {
                return new InvoiceOrderBean[size];
            }
        };

        public long getInvoiceId() {
            return invoiceId;
        }

        public void setInvoiceId(long invoiceId) {
            this.invoiceId = invoiceId;
        }

        public String getCarNo() {
            return carNo;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public double getInvoiceAmount() {
            return invoiceAmount;
        }

        public void setInvoiceAmount(double invoiceAmount) {
            this.invoiceAmount = invoiceAmount;
        }

        public String getInvoiceTime() {
            return invoiceTime;
        }

        public void setInvoiceTime(String invoiceTime) {
            this.invoiceTime = invoiceTime;
        }

        public String getOutletsName() {
            return outletsName;
        }

        public void setOutletsName(String outletsName) {
            this.outletsName = outletsName;
        }

        public long getRecordId() {
            return recordId;
        }

        public void setRecordId(long recordId) {
            this.recordId = recordId;
        }

        public int getGroupType() {
            return groupType;
        }

        public void setGroupType(int groupType) {
            this.groupType = groupType;
        }

        public boolean isOrderCheck() {
            return orderCheck;
        }

        public void setOrderCheck(boolean orderCheck) {
            this.orderCheck = orderCheck;
        }
    }
}
