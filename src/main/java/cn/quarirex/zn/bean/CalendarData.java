package cn.quarirex.zn.bean;

/**
 * One day cell of the calendar and whether it is selected.
 */
public class CalendarData {
    private String date;
    /**
     * This is mutable so a tap can move the selection. Nothing here stops two days from being
     * selected at once.
     */
    private boolean select;

    public CalendarData(String date, boolean select) {
        this.date = date;
        this.select = select;
    }

    public String getDate() {
        return date;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
