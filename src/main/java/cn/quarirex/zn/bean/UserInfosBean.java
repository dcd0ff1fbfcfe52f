/*
 * Holds a compact user record, the element type of UsetInfos' userInfos list. Ten values are fixed
 * through the constructor, one of them a list of market codes, and an account can be set only
 * afterwards. Unlike in UserInfo, isOauth and status are Strings here.
 */
package cn.quarirex.zn.bean;

import java.util.List;

public class UserInfosBean  {
    /**
     * account is not a constructor parameter, so it stays null until setAccount is called.
     */
    private String account;
    private String customerId;
    private String partFullName;
    private String userType;
    private String isOauth;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * This is the sole constructor, so Java provides no no-argument one and every instance needs
     * all ten values. Nine are Strings in a row, so a swapped pair such as userId and marketId
     * compiles and lands in the wrong fields.
     */
    public UserInfosBean(String customerId, String partFullName, String userType, String isOauth,
                         String userId, String marketId, String signOpenStatus, String mobile,
                         String status, List<String> marketCodes) {
        this.customerId = customerId;
        this.partFullName = partFullName;
        this.userType = userType;
        this.isOauth = isOauth;
        this.userId = userId;
        this.marketId = marketId;
        this.signOpenStatus = signOpenStatus;
        this.mobile = mobile;
        this.status = status;
        // The list is stored by reference, not copied, so later edits to the caller's list show
        // through getMarketCodes; null is kept as null.
        this.marketCodes = marketCodes;
    }

    /**
     * These fields sit below the constructor, which Java allows; none has an initialiser, so their
     * position does not change what the constructor stores.
     */
    private String userId;
    private String marketId;
    private String signOpenStatus;
    private String mobile;
    private String status;
    private List<String> marketCodes;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getPartFullName() {
        return partFullName;
    }

    public void setPartFullName(String partFullName) {
        this.partFullName = partFullName;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getIsOauth() {
        return isOauth;
    }

    public void setIsOauth(String isOauth) {
        this.isOauth = isOauth;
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

    public String getSignOpenStatus() {
        return signOpenStatus;
    }

    public void setSignOpenStatus(String signOpenStatus) {
        this.signOpenStatus = signOpenStatus;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<String> getMarketCodes() {
        return marketCodes;
    }

    public void setMarketCodes(List<String> marketCodes) {
        this.marketCodes = marketCodes;
    }
}
