/*
 * Read-only holder of an access key id, its secret and a security token, set only by parsing the
 * reply.
 */
package cn.quarirex.zn.bean;

/**
 * Temporary credentials for the picture upload.
 */
public class RefreshTokenResp {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
