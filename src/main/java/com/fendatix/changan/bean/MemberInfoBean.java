/*
 * Holds the member's profile, identity and driving-licence documents, unit membership and account
 * balances as plain fields, and turns two of them into display text. getSexText reads sex;
 * getVStatusText takes any status code and serves both the ID-card and the licence state, so the
 * caller picks which field to pass.
 */
package com.fendatix.changan.bean;

/**
 * The logged-in member as MemberDao.getMemberInfo returns it; GlobalContext keeps it in memory.
 * vreal (ID card) and vdrive (driving licence) are verification states: 0 not verified,
 * 1 verified, 2 waiting, 3 failed; null counts as 0.
 */
public class MemberInfoBean {

    private String name;
    private String headerImg;
    private String mobile;
    private String email;
    private String person;//紧急联系人
    private String contact;//紧急联系人电话
    /**
     * Boxed Integer, so an absent value stays null; getVStatusText takes an int, so a null must
     * become 0 before the call, since unboxing null throws NullPointerException.
     */
    private Integer vreal;//身份认证状态
    /**
     * The same null rule as vreal applies before this is passed to getVStatusText.
     */
    private Integer vdrive;//驾驶证认证状态
    /**
     * Also boxed, so it can be null when the reply leaves it out, unlike the int fields below,
     * which default to 0.
     */
    private Integer certifyType;//证件类型 1身份证 2外籍护照 3军官证
    private String certifyNum;
    private String certifyImage;
    private String certifyImgPositive;
    /**
     * As a primitive int it defaults to 0 when unset, which getSexText shows as female.
     */
    private int sex;//1男 0女
    private String driverName;
    private String driverNum;
    private String driverType;
    /**
     * The licence dates stay the strings the server sent; nothing here parses them.
     */
    private String driverStartDate;
    private String driverEndDate;
    private String driverImage;
    private String driverImageVice;
    /**
     * An unset value reads as 0, the not-applied state.
     */
    private int unitAuditState;//单位认证状态 0未申请 1申请中 2已通过 3申请失败
    private String unitName;
    private String deptName;
    private String memberNum;//工号
    /**
     * Test the flag with (userTag & 4) != 0: for example 6 has that bit and 3 does not, so an
     * equality test against 4 would miss combined flags.
     */
    private int userTag;//按位标记，值4表示有审批权限
    private int isapproved;//1表示用车需要审批
    private int checkflag;//1表示审批人
    /**
     * Both amounts default to 0.0 when the reply omits them.
     */
    private double canUseMoney;//可用余额
    private double canUseCoupon;//可用券
    /**
     * False unless the reply sets it, so a missing value reads as not authorised.
     */
    private boolean zmAuthorized;//是否已芝麻信用授权

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    /**
     * May return null; see the vreal field.
     */
    public Integer getVreal() {
        return vreal;
    }

    public void setVreal(Integer vreal) {
        this.vreal = vreal;
    }

    /**
     * May return null for the same reason as getVreal.
     */
    public Integer getVdrive() {
        return vdrive;
    }

    public void setVdrive(Integer vdrive) {
        this.vdrive = vdrive;
    }

    public Integer getCertifyType() {
        return certifyType;
    }

    public void setCertifyType(Integer certifyType) {
        this.certifyType = certifyType;
    }

    public String getCertifyNum() {
        return certifyNum;
    }

    public void setCertifyNum(String certifyNum) {
        this.certifyNum = certifyNum;
    }

    public String getCertifyImage() {
        return certifyImage;
    }

    public void setCertifyImage(String certifyImage) {
        this.certifyImage = certifyImage;
    }

    public String getCertifyImgPositive() {
        return certifyImgPositive;
    }

    public void setCertifyImgPositive(String certifyImgPositive) {
        this.certifyImgPositive = certifyImgPositive;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverNum() {
        return driverNum;
    }

    public void setDriverNum(String driverNum) {
        this.driverNum = driverNum;
    }

    public String getDriverType() {
        return driverType;
    }

    public void setDriverType(String driverType) {
        this.driverType = driverType;
    }

    public String getDriverStartDate() {
        return driverStartDate;
    }

    public void setDriverStartDate(String driverStartDate) {
        this.driverStartDate = driverStartDate;
    }

    public String getDriverEndDate() {
        return driverEndDate;
    }

    public void setDriverEndDate(String driverEndDate) {
        this.driverEndDate = driverEndDate;
    }

    public String getDriverImage() {
        return driverImage;
    }

    public void setDriverImage(String driverImage) {
        this.driverImage = driverImage;
    }

    public String getDriverImageVice() {
        return driverImageVice;
    }

    public void setDriverImageVice(String driverImageVice) {
        this.driverImageVice = driverImageVice;
    }

    public int getUnitAuditState() {
        return unitAuditState;
    }

    public void setUnitAuditState(int unitAuditState) {
        this.unitAuditState = unitAuditState;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(String memberNum) {
        this.memberNum = memberNum;
    }

    public int getUserTag() {
        return userTag;
    }

    public void setUserTag(int userTag) {
        this.userTag = userTag;
    }

    public int getIsapproved() {
        return isapproved;
    }

    public void setIsapproved(int isapproved) {
        this.isapproved = isapproved;
    }

    public int getCheckflag() {
        return checkflag;
    }

    public void setCheckflag(int checkflag) {
        this.checkflag = checkflag;
    }

    public double getCanUseMoney() {
        return canUseMoney;
    }

    public void setCanUseMoney(double canUseMoney) {
        this.canUseMoney = canUseMoney;
    }

    public double getCanUseCoupon() {
        return canUseCoupon;
    }

    public void setCanUseCoupon(double canUseCoupon) {
        this.canUseCoupon = canUseCoupon;
    }

    public boolean isZmAuthorized() {
        return zmAuthorized;
    }

    public void setZmAuthorized(boolean zmAuthorized) {
        this.zmAuthorized = zmAuthorized;
    }

    /**
     * 性别文字：1 为男，其他为女
     */
    public String getSexText() {
        // Any value other than 1, including 0, a negative or 2, gives "女"; for example sex 1 gives
        // "男" and sex 0 gives "女".
        return sex == 1 ? "男" : "女";
    }

    /**
     * 认证状态文字，vreal 与 vdrive 共用
     */
    public String getVStatusText(int status) {
        // Codes 1, 2 and 3 have their own text; every other int, such as 0, 4 or -1, falls to
        // default and gives "未认证". For example getVStatusText(2) returns "等待认证".
        switch (status) {
            case 1:
                return "已认证";
            case 2:
                return "等待认证";
            case 3:
                return "认证失败";
            default:
                return "未认证";
        }
    }
}
