/*
 * Holds one row of string fields, a situation list and a saleable quantity, each exposed through a
 * getter and setter. The constructor fills the nineteen string fields in parameter order.
 * situationList and saleableQuantity are not among its parameters and stay null until their
 * setters run. Every field is package-private, so classes in this package can read or write them
 * directly without the accessors.
 */
package cn.quarirex.zn.bean.pricediffers;

import cn.quarirex.zn.bean.SituationListBean;

import java.util.List;

/**
 * No no-argument constructor is declared, so code that builds instances must call the
 * nineteen-argument constructor.
 */
public class RowsBean {
    String addressStr;
    String anonymity;
    String brandName;
    String contangoCode;
    String contangoStatus;
    String contract;
    /**
     * Dates are kept as raw strings; no parsing or format check happens anywhere in this class.
     */
    String deliveryDate;
    String deliveryType;
    String grade;
    /**
     * id and userId are separate fields; the constructor takes id as the tenth argument and userId
     * as the sixteenth.
     */
    String id;
    String liftingWater;
    String privacyQuote;
    String reviewDate;
    String season;
    String serviceType;
    String userId;
    String userName;
    String wareHouseAddress;
    String whName;
    /**
     * Null for a new row, because the constructor never sets it.
     */
    List<SituationListBean> situationList;

    /**
     * Returns the stored list itself, not a copy, so a caller editing it changes this row.
     */
    public List<SituationListBean> getSituationList() {
        return situationList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getSituationList.
     */
    public void setSituationList(List<SituationListBean> situationList) {
        this.situationList = situationList;
    }

    /**
     * Reads the field declared just below the accessors; a freshly constructed row returns null
     * here.
     */
    public String getSaleableQuantity() {
        return saleableQuantity;
    }

    public void setSaleableQuantity(String saleableQuantity) {
        this.saleableQuantity = saleableQuantity;
    }

    /**
     * Declared after its accessors, which Java allows; it is not a constructor parameter.
     */
    String saleableQuantity;

    /**
     * Parameters map one-to-one, in the same order, onto the fields declared above. Because all
     * nineteen are Strings, swapping two arguments still compiles and quietly stores each value in
     * the other's field.
     */
    public RowsBean(String addressStr, String anonymity, String brandName, String contangoCode, String contangoStatus, String contract, String deliveryDate, String deliveryType, String grade, String id, String liftingWater, String privacyQuote, String reviewDate, String season, String serviceType, String userId, String userName, String wareHouseAddress, String whName) {
        this.addressStr = addressStr;
        this.anonymity = anonymity;
        this.brandName = brandName;
        this.contangoCode = contangoCode;
        this.contangoStatus = contangoStatus;
        this.contract = contract;
        this.deliveryDate = deliveryDate;
        this.deliveryType = deliveryType;
        this.grade = grade;
        this.id = id;
        this.liftingWater = liftingWater;
        this.privacyQuote = privacyQuote;
        this.reviewDate = reviewDate;
        this.season = season;
        this.serviceType = serviceType;
        this.userId = userId;
        this.userName = userName;
        this.wareHouseAddress = wareHouseAddress;
        this.whName = whName;
    }

    public String getAddressStr() {
        return addressStr;
    }

    /**
     * Like every setter here, it stores null or empty strings as given, without validation.
     */
    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }

    public String getAnonymity() {
        return anonymity;
    }

    public void setAnonymity(String anonymity) {
        this.anonymity = anonymity;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getContangoCode() {
        return contangoCode;
    }

    public void setContangoCode(String contangoCode) {
        this.contangoCode = contangoCode;
    }

    public String getContangoStatus() {
        return contangoStatus;
    }

    public void setContangoStatus(String contangoStatus) {
        this.contangoStatus = contangoStatus;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLiftingWater() {
        return liftingWater;
    }

    public void setLiftingWater(String liftingWater) {
        this.liftingWater = liftingWater;
    }

    public String getPrivacyQuote() {
        return privacyQuote;
    }

    public void setPrivacyQuote(String privacyQuote) {
        this.privacyQuote = privacyQuote;
    }

    public String getReviewDate() {
        return reviewDate;
    }

    public void setReviewDate(String reviewDate) {
        this.reviewDate = reviewDate;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getWareHouseAddress() {
        return wareHouseAddress;
    }

    public void setWareHouseAddress(String wareHouseAddress) {
        this.wareHouseAddress = wareHouseAddress;
    }

    public String getWhName() {
        return whName;
    }

    public void setWhName(String whName) {
        this.whName = whName;
    }
}
