/*
 * Holds one offer record through plain accessors with no checks: a formatted quote price, its
 * difference and percentage difference, a quote date, a count, contact fields, a remark, and a
 * list of OfferAttributeData entries. Every scalar is a String, so numbers such as countNum ("1"
 * in the sample) need parsing before use.
 */
package cn.quarirex.zn.bean;

import java.util.List;

public class ProductOfferData {


    /**
     * quotePriceStr : 1
     * quoteDate : 2019/07/16
     * countNum : 1
     * quotationContacts :
     * quotationContactsPhone :
     * remark : 无
     */

    private String quotePriceStr;
    /**
     * priceDifference and priceDifferencePercentage do not appear in the sample block above, so
     * that block does not list every key this bean holds; both fields stay null unless set.
     */
    private String priceDifference;
    private String priceDifferencePercentage;
    private String quoteDate;
    private String countNum;
    private String quotationContacts;
    private String quotationContactsPhone;
    private String remark;

    public String getQuotePriceStr() {
        return quotePriceStr;
    }

    public void setQuotePriceStr(String quotePriceStr) {
        this.quotePriceStr = quotePriceStr;
    }

    public String getPriceDifference() {
        return priceDifference;
    }

    public void setPriceDifference(String priceDifference) {
        this.priceDifference = priceDifference;
    }

    public String getPriceDifferencePercentage() {
        return priceDifferencePercentage;
    }

    public void setPriceDifferencePercentage(String priceDifferencePercentage) {
        this.priceDifferencePercentage = priceDifferencePercentage;
    }

    public String getQuoteDate() {
        return quoteDate;
    }

    public void setQuoteDate(String quoteDate) {
        this.quoteDate = quoteDate;
    }

    public String getCountNum() {
        return countNum;
    }

    public void setCountNum(String countNum) {
        this.countNum = countNum;
    }

    public String getQuotationContacts() {
        return quotationContacts;
    }

    public void setQuotationContacts(String quotationContacts) {
        this.quotationContacts = quotationContacts;
    }

    public String getQuotationContactsPhone() {
        return quotationContactsPhone;
    }

    public void setQuotationContactsPhone(String quotationContactsPhone) {
        this.quotationContactsPhone = quotationContactsPhone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The setter keeps the given list reference and the getter returns that same reference, so
     * edits made through either side are shared. The field is null until set.
     */
    private List<OfferAttributeData> attributeVOS;

    public List<OfferAttributeData> getAttributeVOS() {
        return attributeVOS;
    }

    public void setAttributeVOS(List<OfferAttributeData> attributeVOS) {
        this.attributeVOS = attributeVOS;
    }

}
