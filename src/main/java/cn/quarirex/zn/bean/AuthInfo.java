/*
 * Holds the verification reply read-only: nineteen text fields with getters only, filled by
 * parsing.
 */
package cn.quarirex.zn.bean;

/**
 * Last submitted real-name verification. authWay tells which form it fills, authStatus "1", "2"
 * or "4" locks the form; the image fields are picture addresses.
 */
public class AuthInfo {
    /**
     * With no setters or constructor, these fields change only by reflection, such as a JSON
     * parser's. A field absent from the reply keeps Java's default null.
     */
    private String userType;
    private String authWay;
    private String authStatus;
    private String userName;
    private String mobile;
    private String certNo;
    private String cardImgFront;
    private String cardImgBack;
    private String bankNo;
    private String bank;
    private String bankId;
    private String bankPhone;
    private String creditCodeCard;
    private String cardImgBiz;
    private String legalRepr;
    private String legalReprPhone;
    private String legalReprId;
    /**
     * The front and back images of legalReprId are separate fields, so either may be set without
     * the other.
     */
    private String legalReprIdImgFront;
    private String legalReprIdImgBack;

    public String getUserType() {
        return userType;
    }

    public String getAuthWay() {
        return authWay;
    }

    /**
     * Compare with the constant first, for example "1".equals(getAuthStatus()), so that a null
     * status gives false instead of a NullPointerException.
     */
    public String getAuthStatus() {
        return authStatus;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getCardImgFront() {
        return cardImgFront;
    }

    public String getCardImgBack() {
        return cardImgBack;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getBank() {
        return bank;
    }

    public String getBankId() {
        return bankId;
    }

    public String getBankPhone() {
        return bankPhone;
    }

    public String getCreditCodeCard() {
        return creditCodeCard;
    }

    public String getCardImgBiz() {
        return cardImgBiz;
    }

    public String getLegalRepr() {
        return legalRepr;
    }

    public String getLegalReprPhone() {
        return legalReprPhone;
    }

    public String getLegalReprId() {
        return legalReprId;
    }

    public String getLegalReprIdImgFront() {
        return legalReprIdImgFront;
    }

    public String getLegalReprIdImgBack() {
        return legalReprIdImgBack;
    }
}
