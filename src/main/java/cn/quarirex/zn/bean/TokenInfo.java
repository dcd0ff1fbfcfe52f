/*
 * Read-only pair of an access token and a refresh token from the login reply.
 */
package cn.quarirex.zn.bean;

public class TokenInfo {
    private String token;
    private String refreshToken;

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
