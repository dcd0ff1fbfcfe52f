/*
 * Shows a seven-column month grid in a popup and keeps the month on screen separate from the
 * picked date. showDays rebuilds the whole grid from these fields after every change, and marks
 * the picked day only when its month is on screen. Tapping a day copies the shown month into the
 * selection, redraws the grid, closes the popup and reports the date. The clear button sets the
 * day to zero and reports an empty string. resetDefault runs once in the constructor and shows
 * today's month.
 */
package cn.quarirex.zn.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.adapter.CalendarAdapter;
import cn.quarirex.zn.bean.CalendarData;
import cn.quarirex.zn.common.DateFormatUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Month calendar popup. Tapping a day reports it as "yyyy-MM-dd" with isClear false and closes
 * the popup; "清除日期" reports isClear true. The arrows page through the months.
 */
public class PopCalendar extends PopupWindow {
    private final TextView tvMonth;
    private final CalendarAdapter calendarAdapter;
    /**
     * Month shown (month 1-12) and the picked day, or 0 for none.
     */
    private int showYear;
    private int showMonth;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private OnCalendarListener onCalendarListener;

    public PopCalendar(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_calendar, null, false);
        tvMonth = contentView.findViewById(R.id.tvMonth);
        RecyclerView rvCalendar = contentView.findViewById(R.id.rvCalendar);
        rvCalendar.setLayoutManager(new GridLayoutManager(context, 7));
        calendarAdapter = new CalendarAdapter(R.layout.item_calendar);
        rvCalendar.setAdapter(calendarAdapter);
        calendarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String day = calendarAdapter.getData().get(position).getDate();
                // The cells before the 1st are blank.
                if (day.length() == 0) {
                    return;
                }
                selectedYear = showYear;
                selectedMonth = showMonth;
                // Non-blank cells hold the day number as text, so it parses back to a day in the
                // shown month.
                selectedDay = Integer.parseInt(day);
                // The grid is redrawn before closing, so the mark is already right the next time
                // the popup is shown.
                showDays();
                dismiss();
                if (onCalendarListener != null) {
                    // Locale.CHINA gives ASCII digits in the zero-padded fields, so month 3 and
                    // day 7 become "03" and "07".
                    onCalendarListener.onCalendarListener(String.format(Locale.CHINA, "%04d-%02d-%02d",
                            selectedYear, selectedMonth, selectedDay), false);
                }
            }
        });
        contentView.findViewById(R.id.tvPrevMonth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                turnMonth(-1);
            }
        });
        contentView.findViewById(R.id.tvNextMonth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                turnMonth(1);
            }
        });
        contentView.findViewById(R.id.tvClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedYear and selectedMonth keep their old values, but with day 0 showDays
                // marks no cell.
                selectedDay = 0;
                showDays();
                dismiss();
                if (onCalendarListener != null) {
                    onCalendarListener.onCalendarListener("", true);
                }
            }
        });
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        resetDefault();
    }

    /**
     * Clears the picked day and goes back to the current month, without reporting.
     */
    public void resetDefault() {
        Calendar today = Calendar.getInstance();
        showYear = today.get(Calendar.YEAR);
        showMonth = today.get(Calendar.MONTH) + 1;
        // As with the clear button, a day of 0 is enough to hide the mark.
        selectedDay = 0;
        showDays();
    }

    private void turnMonth(int months) {
        showMonth += months;
        // Callers only step by -1 or 1, so one wrap is enough: month 0 becomes 12 of the previous
        // year, and 13 becomes 1 of the next.
        if (showMonth < 1) {
            showMonth = 12;
            showYear--;
        } else if (showMonth > 12) {
            showMonth = 1;
            showYear++;
        }
        showDays();
    }

    /**
     * Blank cells up to the weekday of the 1st (the week starts on Sunday), then the days.
     */
    private void showDays() {
        tvMonth.setText(String.format(Locale.CHINA, "%d年%02d月", showYear, showMonth));
        Calendar first = Calendar.getInstance();
        // clear() drops the current time-of-day fields, so only the set year, month and day count.
        first.clear();
        first.set(showYear, showMonth - 1, 1);
        // DAY_OF_WEEK counts Sunday as 1, so a month that starts on a Wednesday (4) gets three
        // blank cells.
        int blanks = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        List<CalendarData> days = new ArrayList<>();
        for (int i = 0; i < blanks; i++) {
            days.add(new CalendarData("", false));
        }
        int dayCount = DateFormatUtil.getDays(showYear, showMonth);
        // The year and month must match as well as the day, so a picked day is not marked in other
        // months.
        boolean selectedMonthShown = selectedDay > 0 && selectedYear == showYear && selectedMonth == showMonth;
        for (int day = 1; day <= dayCount; day++) {
            days.add(new CalendarData(String.valueOf(day), selectedMonthShown && day == selectedDay));
        }
        calendarAdapter.replaceData(days);
    }

    public void setOnCalendarListener(OnCalendarListener onCalendarListener) {
        this.onCalendarListener = onCalendarListener;
    }

    public interface OnCalendarListener {
        void onCalendarListener(String date, Boolean isClear);
    }
}
