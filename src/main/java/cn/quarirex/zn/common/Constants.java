/*
 * Keeps user-organisation codes as String constants, so compare them with equals rather than ==.
 * Leading zeros, as in "000", are kept.
 */
package cn.quarirex.zn.common;

public class Constants {

    // 13 酒管用户
    public static final String USER_ORG_YG = "10102";
    // 12 KA用户
    public static final String USER_ORG_KA = "10606";
    // 14 猎酒用户
    public static final String USER_ORG_LJ = "10505";
    // 11 蜜桃用户
    public static final String USER_ORG_MT = "000";
    // 1 知你网用户
    public static final String USER_ORG_ZNW = "1";
    // 01 特殊用户
    public static final String USER_ORG_JS = "10303";
}
