/*
 * Holds a user account record much like UserInfo, plus a selection flag and a nested list of
 * UserInfosBean entries. No constructor is declared, so instances start empty: Strings are null,
 * ints and longs 0, isChecked false and userInfos null. Field types differ from UserInfo:
 * createDate and lastUpdateDate are long values rather than Strings, so copying between the two
 * classes needs a conversion.
 */
package cn.quarirex.zn.bean;

import java.util.List;

public class UsetInfos {

    private String account;

    /**
     * isChecked is exposed through getChecked and setChecked, so under the JavaBeans naming rules
     * the property name is checked, not isChecked.
     */
    private boolean isChecked;
    /**
     * A long date left unset reads 0, which cannot be told apart from an explicit 0.
     */
    private long lastUpdateDate;

    private String userGenre;
    private long createDate;
    private String customerId;
    private String partFullName;
    private String userType;
    /**
     * isOauth and status are ints here, as in UserInfo, but Strings in the nested UserInfosBean
     * entries, so comparing an outer status 1 with an inner "1" needs Integer.parseInt or
     * String.valueOf first.
     */
    private int isOauth;
    private String userId;
    private String marketId;
    private String marketName;
    private String areaCode;
    private String areaId;
    private String areaName;
    private String bizWorker;
    private String bizWorkerName;
    private String bizWorkerPhone;
    private String regSource;
    private String signOpenStatus;
    private String mobile;
    private int status;
    /**
     * userInfos is stored and returned by reference, so adding to the list returned by
     * getUserInfos changes this object's contents. It is null until setUserInfos is called, so
     * check for null before iterating it.
     */
    private List<UserInfosBean> userInfos;

    public List<UserInfosBean> getUserInfos() {
        return userInfos;
    }

    public void setUserInfos(List<UserInfosBean> userInfos) {
        this.userInfos = userInfos;
    }
    public boolean getChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        // No this. prefix is needed because the parameter name checked differs from the field name
        // isChecked.
        isChecked = checked;
    }

    public String getRegSource() {
        return regSource;
    }

    public void setRegSource(String regSource) {
        this.regSource = regSource;
    }

    public long getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(long lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPartFullName() {
        return partFullName;
    }

    public void setPartFullName(String partFullName) {
        this.partFullName = partFullName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getBizWorkerName() {
        return bizWorkerName;
    }

    public void setBizWorkerName(String bizWorkerName) {
        this.bizWorkerName = bizWorkerName;
    }

    public String getBizWorkerPhone() {
        return bizWorkerPhone;
    }

    public void setBizWorkerPhone(String bizWorkerPhone) {
        this.bizWorkerPhone = bizWorkerPhone;
    }

    public String getSignOpenStatus() {
        return signOpenStatus;
    }

    public void setSignOpenStatus(String signOpenStatus) {
        this.signOpenStatus = signOpenStatus;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getUserGenre() {
        return userGenre;
    }

    public void setUserGenre(String userGenre) {
        this.userGenre = userGenre;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getBizWorker() {
        return bizWorker;
    }

    public void setBizWorker(String bizWorker) {
        this.bizWorker = bizWorker;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getIsOauth() {
        return isOauth;
    }

    public void setIsOauth(int isOauth) {
        this.isOauth = isOauth;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        // Setters overwrite without validation, so a negative status or createDate is stored as
        // given.
        this.status = status;
    }

}
