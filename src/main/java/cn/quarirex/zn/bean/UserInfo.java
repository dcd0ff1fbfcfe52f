/*
 * Holds one user's profile: account and identity codes, customer and market links, area fields,
 * the assigned bizWorker contact details, registration source and timestamps. Every field has a
 * plain getter and setter and no constructor is declared, so Java supplies a no-argument one. All
 * values start as null or, for status and isOauth, 0. Dates are kept as text here, whereas
 * UsetInfos stores createDate and lastUpdateDate as long values.
 */
package cn.quarirex.zn.bean;

public class UserInfo {

    private String account;

    private String userType;
    private String signOpenStatus;

    private String userId;
    /**
     * status is an int, so an unset profile reads 0, which cannot be told apart from an explicit
     * 0; UserInfosBean keeps a status of the same name as a String.
     */
    private int status;

    private String customerId;
    private String partFullName;
    private String mobile;

    /**
     * areaCode, areaId and areaName are stored separately; setting one does not update the others.
     */
    private String areaCode;
    private String areaId;
    private String areaName;
    private String bizWorker;
    private String bizWorkerName;
    private String bizWorkerPhone;
    /**
     * createDate and lastUpdateDate are Strings, stored exactly as given with no format check or
     * parsing.
     */
    private String createDate;
    /**
     * isOauth is an int here but a String in UserInfosBean, so copying across needs a conversion:
     * String.valueOf(1) gives "1", while Integer.parseInt("x") throws NumberFormatException.
     */
    private int isOauth;
    private String lastUpdateDate;
    private String marketId;
    private String marketName;
    private String regSource;
    private String userGenre;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getRegSource() {
        return regSource;
    }

    public void setRegSource(String regSource) {
        this.regSource = regSource;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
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
        // Setters store values with no validation, so a negative status or an empty mobile is kept
        // as given.
        this.status = status;
    }

}
