/*
 * Holds the full details of one long-term rental order as a plain data bean: pickup and return
 * stores, cities and times, fees, deposit figures, instalment lists and status codes, each with a
 * getter and setter. Two helpers, getStatusTxt and getPayCycleStr, turn integer codes into display
 * labels. The class is Parcelable so Android can pass it between components: writeToParcel writes
 * every field in one fixed sequence, the protected Parcel constructor reads them back in that same
 * sequence, and CREATOR calls that constructor. Both sequences must change together whenever a
 * field is added, removed or reordered.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * No method checks or derives values apart from the two label helpers. Amounts such as
 * totalAmount, paidAmount and unpaidAmount are stored exactly as set and are never compared with
 * each other here.
 */
public class LongRentOrderDetailBean implements Parcelable {
    /**
     * Times are kept as strings and are never parsed in this class, so their format is whatever
     * the setter or the parcel supplied.
     */
    private String actualReturnTime;
    private String actualTakeTime;
    private double basicRisks;
    private long brandId;

    private long contractId;
    private int cscmFile;
    private String cscmHosts;
    private List<LatLonBean> returnStoreElectricFence; // 还车网点电子围栏数据
    private String cscmName;
    private List<CarNoBean> cscCarNoList;
    private String cscmThumb;
    private int cscmType;
    private double continueFee;
    private String continueTime;
    private double deductibleFare;
    private double deposit;
    private double depositAvailable;
    private int depositStatus;
    /**
     * Both lists hold LongRentInstalmentDetailBean items and are parceled as typed lists, so a
     * null list is written as a null marker and comes back as null rather than empty.
     */
    private List<LongRentInstalmentDetailBean> instalmentList;
    private List<LongRentInstalmentDetailBean> expenseDetailList;
    private double localReturnFare;
    private long modelsId;
    /**
     * A single instalment is parceled with writeParcelable, which records its class name, so a
     * null value also comes back as null.
     */
    private LongRentInstalmentDetailBean needPayInstalment;
    private double violationDeposition;

    private long operatorId;
    private String orderCode;
    private long orderId;
    private int orderLessee;
    private int orderPayStatus;
    /**
     * The integer codes stored here are turned into labels by getStatusTxt; an unset field stays
     * 0, which has no label.
     */
    private int orderStatus;
    private long orderVehicleId;
    /**
     * Codes 1 to 5 are turned into labels by getPayCycleStr; any other value, including the
     * default 0, gives an empty label.
     */
    private int paymentCycleType;

    private double remoteReturnFare;
    private int rentDays;

    private double rentTotal;
    private long returnCity;
    private String returnCityName;

    private long returnStore;
    private String returnStoreName;
    /**
     * Coordinates are plain doubles, so an unset coordinate reads as 0.0 and cannot be told apart
     * from a real zero.
     */
    private double returnStoreLat;
    private double returnStoreLon;
    private String returnStoreTradeEndTime;
    private String returnStoreTradeStartTime;
    private String returnStorePhone;

    private String returnTime;
    private String sendAddr;
    private int sendVisit;

    private double homeDeliveryFare;

    private long strategyId;

    private long takeCity;

    private String takeCityName;

    private long takeStore;

    private String takeStoreName;

    private double takeStoreLat;

    private double takeStoreLon;

    private String takeTime;
    private String takeStorePhone;
    private int takeVisit;
    private double takeVisitFare;
    private String takeAddr;
    private int storeTakeCar;
    private double carRentFare;
    private double totalAmount;
    private double unpaidAmount;
    private double paidAmount;
    private int vehicleNumber;
    private double lateFee;
    private double rentSupplyFare;
    private double timeoutFee;
    /**
     * Unlike the string time fields, delayTime is a long. It is the last value in both parcel
     * sequences, so a new field appended there must also be read last in the constructor.
     */
    private long delayTime;

    public long getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    public String getActualReturnTime() {
        return actualReturnTime;
    }

    public void setActualReturnTime(String actualReturnTime) {
        this.actualReturnTime = actualReturnTime;
    }

    public String getActualTakeTime() {
        return actualTakeTime;
    }

    public void setActualTakeTime(String actualTakeTime) {
        this.actualTakeTime = actualTakeTime;
    }

    public double getBasicRisks() {
        return basicRisks;
    }

    public void setBasicRisks(double basicRisks) {
        this.basicRisks = basicRisks;
    }

    public long getBrandId() {
        return brandId;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public double getCarRentFare() {
        return carRentFare;
    }

    public void setCarRentFare(double carRentFare) {
        this.carRentFare = carRentFare;
    }

    public long getContractId() {
        return contractId;
    }

    public void setContractId(long contractId) {
        this.contractId = contractId;
    }

    public int getCscmFile() {
        return cscmFile;
    }

    public void setCscmFile(int cscmFile) {
        this.cscmFile = cscmFile;
    }

    public String getCscmHosts() {
        return cscmHosts;
    }

    public void setCscmHosts(String cscmHosts) {
        this.cscmHosts = cscmHosts;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this bean.
     */
    public List<LatLonBean> getReturnStoreElectricFence() {
        return returnStoreElectricFence;
    }

    /**
     * Stores the caller's reference without copying, so later changes to that list show up here
     * and in anything parceled afterwards.
     */
    public void setReturnStoreElectricFence(List<LatLonBean> returnStoreElectricFence) {
        this.returnStoreElectricFence = returnStoreElectricFence;
    }

    public String getCscmName() {
        return cscmName;
    }

    public void setCscmName(String cscmName) {
        this.cscmName = cscmName;
    }

    public List<CarNoBean> getCscCarNoList() {
        return cscCarNoList;
    }

    public void setCscCarNoList(List<CarNoBean> cscCarNoList) {
        this.cscCarNoList = cscCarNoList;
    }

    public String getCscmThumb() {
        return cscmThumb;
    }

    public void setCscmThumb(String cscmThumb) {
        this.cscmThumb = cscmThumb;
    }

    public int getCscmType() {
        return cscmType;
    }

    public void setCscmType(int cscmType) {
        this.cscmType = cscmType;
    }

    public double getContinueFee() {
        return continueFee;
    }

    public void setContinueFee(double continueFee) {
        this.continueFee = continueFee;
    }

    public String getContinueTime() {
        return continueTime;
    }

    public void setContinueTime(String continueTime) {
        this.continueTime = continueTime;
    }

    public double getDeductibleFare() {
        return deductibleFare;
    }

    public void setDeductibleFare(double deductibleFare) {
        this.deductibleFare = deductibleFare;
    }

    public double getDeposit() {
        return deposit;
    }

    public double getDepositAvailable() {
        return depositAvailable;
    }

    public void setDepositAvailable(double depositAvailable) {
        this.depositAvailable = depositAvailable;
    }

    public int getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(int depositStatus) {
        this.depositStatus = depositStatus;
    }

    /**
     * This setter sits apart from getDeposit but is a plain assignment like the others.
     */
    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public List<LongRentInstalmentDetailBean> getInstalmentList() {
        return instalmentList;
    }

    public void setInstalmentList(List<LongRentInstalmentDetailBean> instalmentList) {
        this.instalmentList = instalmentList;
    }

    public List<LongRentInstalmentDetailBean> getExpenseDetailList() {
        return expenseDetailList;
    }

    public void setExpenseDetailList(List<LongRentInstalmentDetailBean> expenseDetailList) {
        this.expenseDetailList = expenseDetailList;
    }

    public double getLocalReturnFare() {
        return localReturnFare;
    }

    public void setLocalReturnFare(double localReturnFare) {
        this.localReturnFare = localReturnFare;
    }

    public long getModelsId() {
        return modelsId;
    }

    public void setModelsId(long modelsId) {
        this.modelsId = modelsId;
    }

    public LongRentInstalmentDetailBean getNeedPayInstalment() {
        return needPayInstalment;
    }

    public void setNeedPayInstalment(LongRentInstalmentDetailBean needPayInstalment) {
        this.needPayInstalment = needPayInstalment;
    }

    public double getLateFee() {
        return lateFee;
    }

    public void setLateFee(double lateFee) {
        this.lateFee = lateFee;
    }

    public double getTimeoutFee() {
        return timeoutFee;
    }

    public void setTimeoutFee(double timeoutFee) {
        this.timeoutFee = timeoutFee;
    }

    public double getViolationDeposition() {
        return violationDeposition;
    }

    public void setViolationDeposition(double violationDeposition) {
        this.violationDeposition = violationDeposition;
    }

    public long getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(long operatorId) {
        this.operatorId = operatorId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getOrderLessee() {
        return orderLessee;
    }

    public void setOrderLessee(int orderLessee) {
        this.orderLessee = orderLessee;
    }

    public int getOrderPayStatus() {
        return orderPayStatus;
    }

    public void setOrderPayStatus(int orderPayStatus) {
        this.orderPayStatus = orderPayStatus;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public long getOrderVehicleId() {
        return orderVehicleId;
    }

    public void setOrderVehicleId(long orderVehicleId) {
        this.orderVehicleId = orderVehicleId;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public int getPaymentCycleType() {
        return paymentCycleType;
    }

    public void setPaymentCycleType(int paymentCycleType) {
        this.paymentCycleType = paymentCycleType;
    }

    public double getRemoteReturnFare() {
        return remoteReturnFare;
    }

    public void setRemoteReturnFare(double remoteReturnFare) {
        this.remoteReturnFare = remoteReturnFare;
    }

    public int getRentDays() {
        return rentDays;
    }

    public void setRentDays(int rentDays) {
        this.rentDays = rentDays;
    }

    public double getRentTotal() {
        return rentTotal;
    }

    public void setRentTotal(double rentTotal) {
        this.rentTotal = rentTotal;
    }

    public long getReturnCity() {
        return returnCity;
    }

    public void setReturnCity(long returnCity) {
        this.returnCity = returnCity;
    }

    public String getReturnCityName() {
        return returnCityName;
    }

    public void setReturnCityName(String returnCityName) {
        this.returnCityName = returnCityName;
    }

    public long getReturnStore() {
        return returnStore;
    }

    public void setReturnStore(long returnStore) {
        this.returnStore = returnStore;
    }

    public String getReturnStoreName() {
        return returnStoreName;
    }

    public void setReturnStoreName(String returnStoreName) {
        this.returnStoreName = returnStoreName;
    }

    public double getReturnStoreLat() {
        return returnStoreLat;
    }

    public void setReturnStoreLat(double returnStoreLat) {
        this.returnStoreLat = returnStoreLat;
    }

    public double getReturnStoreLon() {
        return returnStoreLon;
    }

    public void setReturnStoreLon(double returnStoreLon) {
        this.returnStoreLon = returnStoreLon;
    }

    public String getReturnStoreTradeEndTime() {
        return returnStoreTradeEndTime;
    }

    public void setReturnStoreTradeEndTime(String returnStoreTradeEndTime) {
        this.returnStoreTradeEndTime = returnStoreTradeEndTime;
    }

    public String getReturnStoreTradeStartTime() {
        return returnStoreTradeStartTime;
    }

    public void setReturnStoreTradeStartTime(String returnStoreTradeStartTime) {
        this.returnStoreTradeStartTime = returnStoreTradeStartTime;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public String getSendAddr() {
        return sendAddr;
    }

    public void setSendAddr(String sendAddr) {
        this.sendAddr = sendAddr;
    }

    public int getSendVisit() {
        return sendVisit;
    }

    public void setSendVisit(int sendVisit) {
        this.sendVisit = sendVisit;
    }

    public double getHomeDeliveryFare() {
        return homeDeliveryFare;
    }

    public void setHomeDeliveryFare(double homeDeliveryFare) {
        this.homeDeliveryFare = homeDeliveryFare;
    }

    public long getStrategyId() {
        return strategyId;
    }

    public void setStrategyId(long strategyId) {
        this.strategyId = strategyId;
    }

    public long getTakeCity() {
        return takeCity;
    }

    public void setTakeCity(long takeCity) {
        this.takeCity = takeCity;
    }

    public String getTakeCityName() {
        return takeCityName;
    }

    public void setTakeCityName(String takeCityName) {
        this.takeCityName = takeCityName;
    }

    public long getTakeStore() {
        return takeStore;
    }

    public void setTakeStore(long takeStore) {
        this.takeStore = takeStore;
    }

    public String getTakeStoreName() {
        return takeStoreName;
    }

    public void setTakeStoreName(String takeStoreName) {
        this.takeStoreName = takeStoreName;
    }

    public double getTakeStoreLat() {
        return takeStoreLat;
    }

    public void setTakeStoreLat(double takeStoreLat) {
        this.takeStoreLat = takeStoreLat;
    }

    public double getTakeStoreLon() {
        return takeStoreLon;
    }

    public void setTakeStoreLon(double takeStoreLon) {
        this.takeStoreLon = takeStoreLon;
    }

    public String getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(String takeTime) {
        this.takeTime = takeTime;
    }

    public int getTakeVisit() {
        return takeVisit;
    }

    public void setTakeVisit(int takeVisit) {
        this.takeVisit = takeVisit;
    }

    public double getTakeVisitFare() {
        return takeVisitFare;
    }

    public void setTakeVisitFare(double takeVisitFare) {
        this.takeVisitFare = takeVisitFare;
    }

    public String getTakeAddr() {
        return takeAddr;
    }

    public void setTakeAddr(String takeAddr) {
        this.takeAddr = takeAddr;
    }

    public double getRentSupplyFare() {
        return rentSupplyFare;
    }

    public void setRentSupplyFare(double rentSupplyFare) {
        this.rentSupplyFare = rentSupplyFare;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getUnpaidAmount() {
        return unpaidAmount;
    }

    public void setUnpaidAmount(double unpaidAmount) {
        this.unpaidAmount = unpaidAmount;
    }

    public int getVehicleNumber() {
        return vehicleNumber;
    }

    public int getStoreTakeCar() {
        return storeTakeCar;
    }

    public void setStoreTakeCar(int storeTakeCar) {
        this.storeTakeCar = storeTakeCar;
    }

    public void setVehicleNumber(int vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getReturnStorePhone() {
        return returnStorePhone;
    }

    public void setReturnStorePhone(String returnStorePhone) {
        this.returnStorePhone = returnStorePhone;
    }

    public String getTakeStorePhone() {
        return takeStorePhone;
    }

    public void setTakeStorePhone(String takeStorePhone) {
        this.takeStorePhone = takeStorePhone;
    }

    /**
     * 根据订单状态来显示订单概要状态
     */
    public String getStatusTxt() {
        // The label starts empty, so any status without a matching case, such as 0 or 10, returns
        // an empty string rather than null.
        String txt = "";
        switch (getOrderStatus()) {
            case 1:
                txt = "已预约";
                break;
            case 2:
                txt = "已取消";
                break;
            case 3:
                txt = "使用中";
                break;
            case 4:
                txt = "待处理";
                break;
            case 5:
                txt = "已完成";
                break;
            case 6:
                txt = "已换车";
                break;
            case 7:
                txt = "已坏账";
                break;
            // Codes 8 and 9 share the same refund label. For example, an orderStatus of 9 returns
            // the same text as 8.
            case 8:
                txt = "退款中";
                break;
            case 9:
                txt = "退款中";
                break;
        }
        return txt;
    }

    /**
     * Maps paymentCycleType to a label: 1 is payment in full, 2 yearly, 3 half-yearly, 4 quarterly
     * and 5 monthly. Any other code leaves the empty default in place.
     */
    public String getPayCycleStr() {
        String str = "";
        switch (getPaymentCycleType()) {
            case 1:
                str = "一次付清";
                break;
            case 2:
                str = "按年支付";
                break;
            case 3:
                str = "半年支付";
                break;
            case 4:
                str = "按季支付";
                break;
            case 5:
                str = "按月支付";
                break;
        }
        return str;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here is the wire format. Each write must line up, by position and
        // type, with the matching read in the Parcel constructor, or every later field is read
        // from the wrong bytes.
        dest.writeString(this.actualReturnTime);
        dest.writeString(this.actualTakeTime);
        dest.writeDouble(this.basicRisks);
        dest.writeLong(this.brandId);
        dest.writeLong(this.contractId);
        dest.writeInt(this.cscmFile);
        dest.writeString(this.cscmHosts);
        dest.writeString(this.cscmName);
        // writeTypedList writes the list size followed by each element's own writeToParcel; a null
        // list is written as a size of -1.
        dest.writeTypedList(this.cscCarNoList);
        dest.writeString(this.cscmThumb);
        dest.writeInt(this.cscmType);
        dest.writeDouble(this.continueFee);
        dest.writeString(this.continueTime);
        dest.writeDouble(this.deductibleFare);
        dest.writeDouble(this.deposit);
        dest.writeDouble(this.depositAvailable);
        dest.writeInt(this.depositStatus);
        dest.writeTypedList(this.instalmentList);
        dest.writeTypedList(this.expenseDetailList);
        dest.writeDouble(this.localReturnFare);
        dest.writeLong(this.modelsId);
        // Passing flags on lets the nested instalment honour the same write flags as this bean.
        dest.writeParcelable(this.needPayInstalment, flags);
        dest.writeDouble(this.violationDeposition);
        // rentSupplyFare is written here, not where it is declared. The constructor reads it at
        // this same position, so the parcel order follows these methods and not the field list.
        dest.writeDouble(this.rentSupplyFare);
        dest.writeLong(this.operatorId);
        dest.writeString(this.orderCode);
        dest.writeLong(this.orderId);
        dest.writeInt(this.orderLessee);
        dest.writeInt(this.orderPayStatus);
        dest.writeInt(this.orderStatus);
        dest.writeLong(this.orderVehicleId);
        dest.writeInt(this.paymentCycleType);
        dest.writeInt(this.rentDays);
        dest.writeDouble(this.rentTotal);
        dest.writeLong(this.returnCity);
        dest.writeString(this.returnCityName);
        dest.writeLong(this.returnStore);
        dest.writeString(this.returnStoreName);
        // returnStorePhone comes between returnStoreName and the coordinates in the parcel,
        // although it is declared after the trade times.
        dest.writeString(this.returnStorePhone);
        dest.writeDouble(this.returnStoreLat);
        dest.writeDouble(this.returnStoreLon);
        dest.writeString(this.returnStoreTradeEndTime);
        dest.writeString(this.returnStoreTradeStartTime);
        // The fence list is written after the trade times even though the field is declared near
        // the top; the constructor mirrors this position.
        dest.writeTypedList(this.returnStoreElectricFence);
        dest.writeString(this.returnTime);
        dest.writeString(this.sendAddr);
        dest.writeInt(this.sendVisit);
        dest.writeDouble(this.homeDeliveryFare);
        dest.writeLong(this.strategyId);
        dest.writeLong(this.takeCity);
        dest.writeString(this.takeCityName);
        dest.writeLong(this.takeStore);
        dest.writeString(this.takeStoreName);
        dest.writeString(this.takeStorePhone);
        dest.writeDouble(this.takeStoreLat);
        dest.writeDouble(this.takeStoreLon);
        dest.writeString(this.takeTime);
        dest.writeInt(this.takeVisit);
        dest.writeDouble(this.takeVisitFare);
        dest.writeString(this.takeAddr);
        dest.writeInt(this.storeTakeCar);
        dest.writeDouble(this.remoteReturnFare);
        dest.writeDouble(this.carRentFare);
        dest.writeDouble(this.totalAmount);
        dest.writeDouble(this.unpaidAmount);
        dest.writeDouble(this.paidAmount);
        dest.writeInt(this.vehicleNumber);
        dest.writeDouble(this.lateFee);
        dest.writeDouble(this.timeoutFee);
        // delayTime closes the sequence. Anything appended after it must be read after delayTime
        // in the constructor.
        dest.writeLong(this.delayTime);
    }

    /**
     * This is the only constructor declared, so the class has no implicit no-argument constructor.
     * It reads the fields in exactly the order writeToParcel wrote them, and each typed read must
     * match the type written at that position.
     */
    protected LongRentOrderDetailBean(Parcel in) {
        this.actualReturnTime = in.readString();
        this.actualTakeTime = in.readString();
        this.basicRisks = in.readDouble();
        this.brandId = in.readLong();
        this.contractId = in.readLong();
        this.cscmFile = in.readInt();
        this.cscmHosts = in.readString();
        this.cscmName = in.readString();
        // createTypedArrayList uses CarNoBean.CREATOR to rebuild each element and returns null
        // when the stored size is -1, which restores a list that was null when written.
        this.cscCarNoList = in.createTypedArrayList(CarNoBean.CREATOR);
        this.cscmThumb = in.readString();
        this.cscmType = in.readInt();
        this.continueFee = in.readDouble();
        this.continueTime = in.readString();
        this.deductibleFare = in.readDouble();
        this.deposit = in.readDouble();
        this.depositAvailable = in.readDouble();
        this.depositStatus = in.readInt();
        this.instalmentList = in.createTypedArrayList(LongRentInstalmentDetailBean.CREATOR);
        this.expenseDetailList = in.createTypedArrayList(LongRentInstalmentDetailBean.CREATOR);
        this.localReturnFare = in.readDouble();
        this.modelsId = in.readLong();
        // The class loader is passed so the class name stored by writeParcelable can be resolved
        // to LongRentInstalmentDetailBean; a null written there reads back as null.
        this.needPayInstalment = in.readParcelable(LongRentInstalmentDetailBean.class.getClassLoader());
        this.violationDeposition = in.readDouble();
        // This read matches the out-of-declaration-order write of rentSupplyFare right after
        // violationDeposition.
        this.rentSupplyFare = in.readDouble();
        this.operatorId = in.readLong();
        this.orderCode = in.readString();
        this.orderId = in.readLong();
        this.orderLessee = in.readInt();
        this.orderPayStatus = in.readInt();
        this.orderStatus = in.readInt();
        this.orderVehicleId = in.readLong();
        this.paymentCycleType = in.readInt();
        this.rentDays = in.readInt();
        this.rentTotal = in.readDouble();
        this.returnCity = in.readLong();
        this.returnCityName = in.readString();
        this.returnStore = in.readLong();
        this.returnStoreName = in.readString();
        this.returnStorePhone = in.readString();
        this.returnStoreLat = in.readDouble();
        this.returnStoreLon = in.readDouble();
        this.returnStoreTradeEndTime = in.readString();
        this.returnStoreTradeStartTime = in.readString();
        // The fence points are rebuilt with LatLonBean.CREATOR at the same position where
        // writeToParcel wrote the list, right after the trade times.
        this.returnStoreElectricFence = in.createTypedArrayList(LatLonBean.CREATOR);
        this.returnTime = in.readString();
        this.sendAddr = in.readString();
        this.sendVisit = in.readInt();
        this.homeDeliveryFare = in.readDouble();
        this.strategyId = in.readLong();
        this.takeCity = in.readLong();
        this.takeCityName = in.readString();
        this.takeStore = in.readLong();
        this.takeStoreName = in.readString();
        this.takeStorePhone = in.readString();
        this.takeStoreLat = in.readDouble();
        this.takeStoreLon = in.readDouble();
        this.takeTime = in.readString();
        this.takeVisit = in.readInt();
        this.takeVisitFare = in.readDouble();
        this.takeAddr = in.readString();
        this.storeTakeCar = in.readInt();
        this.remoteReturnFare = in.readDouble();
        this.carRentFare = in.readDouble();
        this.totalAmount = in.readDouble();
        this.unpaidAmount = in.readDouble();
        this.paidAmount = in.readDouble();
        this.vehicleNumber = in.readInt();
        this.lateFee = in.readDouble();
        this.timeoutFee = in.readDouble();
        // The last read. If it lined up with a different write, the value here would be wrong even
        // though no exception is thrown.
        this.delayTime = in.readLong();
    }

    /**
     * Android finds this public static field by name when it unparcels the bean, so renaming it or
     * making it non-static breaks reading from a Parcel.
     */
    public static final Creator<LongRentOrderDetailBean> CREATOR = new Creator<LongRentOrderDetailBean>() {
        @Override
        public LongRentOrderDetailBean createFromParcel(Parcel source) {
            // Hands the parcel to the protected constructor, which consumes the fields in
            // writeToParcel order.
            return new LongRentOrderDetailBean(source);
        }

        @Override
        public LongRentOrderDetailBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
            // expects for typed arrays.
            return new LongRentOrderDetailBean[size];
        }
    };
}
