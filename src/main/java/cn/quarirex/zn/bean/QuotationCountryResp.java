package cn.quarirex.zn.bean;

import java.util.List;

/**
 * A group (title and its rows in list) or one quotation row of that group.
 */
public class QuotationCountryResp extends QuotationResp {
    private String title;
    /**
     * This is set on a group entry; a row entry has no list of its own.
     */
    private List<QuotationCountryResp> list;

    public String getTitle() {
        return title;
    }

    public List<QuotationCountryResp> getList() {
        return list;
    }
}
