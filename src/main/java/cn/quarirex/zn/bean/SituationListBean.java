/*
 * A named situation with its list of contract strings, read-only and filled by parsing.
 */
package cn.quarirex.zn.bean;

import java.util.List;

public class SituationListBean {
    private String situationName;
    private List<String> contractList;

    public String getSituationName() {
        return situationName;
    }

    public List<String> getContractList() {
        return contractList;
    }
}
