/*
 * One protocol entry of ProtoBean's list: an id, a name, a file path and a market id, all
 * read-only text set by parsing.
 */
package cn.quarirex.zn.bean;

public class ProtocolList {
    private String id;
    private String protocolName;
    private String filePath;
    private String marketId;

    public String getId() {
        return id;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMarketId() {
        return marketId;
    }
}
