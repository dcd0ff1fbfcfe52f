package cn.quarirex.zn.bean;

/**
 * Start position of a group in the flat list, and its title.
 */
public class GroupQuotationCountryData {
    /**
     * This is the index of the group's first row in the flat list. The group runs up to the next
     * group's start.
     */
    private int startPosition;
    private String title;

    public GroupQuotationCountryData(int startPosition, String title) {
        this.startPosition = startPosition;
        this.title = title;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public String getTitle() {
        return title;
    }
}
