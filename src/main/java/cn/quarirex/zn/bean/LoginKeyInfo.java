package cn.quarirex.zn.bean;

/**
 * One-time key and salt for the password login.
 */
public class LoginKeyInfo {
    /**
     * The key is good for one login only, so fetch a new pair before each password attempt.
     */
    private String key;
    private String salt;

    public String getKey() {
        return key;
    }

    public String getSalt() {
        return salt;
    }
}
