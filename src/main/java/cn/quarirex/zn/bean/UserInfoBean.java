package cn.quarirex.zn.bean;

import java.util.List;

/**
 * The user-info reply has the shape of UserInfosBean, isOauth as a String.
 */
public class UserInfoBean extends UserInfosBean {

    /**
     * Nine of these ten arguments are Strings, so the compiler will not catch a swap. Keep the
     * exact order of UserInfosBean.
     */
    public UserInfoBean(String customerId, String partFullName, String userType, String isOauth,
                        String userId, String marketId, String signOpenStatus, String mobile,
                        String status, List<String> marketCodes) {
        super(customerId, partFullName, userType, isOauth, userId, marketId, signOpenStatus, mobile,
                status, marketCodes);
    }
}
