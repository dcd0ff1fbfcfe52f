/*
 * Returns the number of days in a month, using Gregorian leap-year rules for February.
 */
package cn.quarirex.zn.common;

public class DateFormatUtil {

    /**
     * Month is 1-based; any value outside 1 to 12 matches no case and returns 0.
     */
    public static int getDays(int year, int month) {
        int days = 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            case 2:
                days = isLeap(year) ? 29 : 28;
                break;

        }
        return days;
    }

    /**
     * For example, 1900 is divisible by 100 but not by 400, so it is not a leap year, while 2000
     * and 2024 are.
     */
    private static boolean isLeap(int year) {
        return (year % 100 == 0 && year % 400 == 0) || (year % 100 != 0 && year % 4 == 0);
    }
}
