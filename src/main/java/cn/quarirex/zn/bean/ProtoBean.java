package cn.quarirex.zn.bean;

import java.util.List;

/**
 * isExist is "true" while the user has not yet agreed to the protocols.
 */
public class ProtoBean {
    /**
     * This is compared as text, and "true" means agreement is still needed.
     */
    private String isExist;
    private List<ProtocolList> protocolList;

    public String getIsExist() {
        return isExist;
    }

    public List<ProtocolList> getProtocolList() {
        return protocolList;
    }
}
