package cn.quarirex.zn.bean;

/**
 * Start position of a group in the flat list, and its title.
 */
public class GroupQuotationCountryData {
    private int number;
    private String title;

    public GroupQuotationCountryData(int number, String title) {
        this.number = number;
        this.title = title;
    }

    public int getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }
}
