package cn.quarirex.zn.bean;

import java.util.List;

/**
 * Login reply, also kept as JSON under the "login_info" key.
 */
public class LoginData {
    /**
     * This is stored as JSON under "login_info". A renamed field will not be read back from data
     * saved earlier.
     */
    private TokenInfo tokenInfo;
    private AccountInfo accountInfo;
    private UserInfoBean userInfo;
    private List<UsetInfos> customerInfos;

    public TokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public List<UsetInfos> getCustomerInfos() {
        return customerInfos;
    }

    /**
     * The user of the login, read both as LoginData.UserInfoBean and as UserInfo.
     */
    public static class UserInfoBean extends UserInfo {
    }
}
