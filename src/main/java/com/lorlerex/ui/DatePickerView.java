/*
 * Builds a date picker from three WheelViews laid out as month, day and year, where the year list
 * ends yearsBack years before the current year. setDate is the central step: it clamps the date,
 * rebuilds the month and day lists to fit, selects each wheel and then notifies dateListener.
 * Selections that WheelView reports with bySnap false come back through onWheelItemSelected and
 * run setDate again with the wheels' current values. Months are zero-based and days are one-based
 * throughout.
 */
package com.lorlerex.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.dorratec.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 
 * 日期选择器.
 * 
 */
public class DatePickerView extends LinearLayout implements OnWheelItemSelectedListener {

    /**
     * Static, and reloaded from resources by every new instance. setMonthData reads indices 0 to
     * 11, so the array needs at least twelve entries.
     */
    private static String[] monthNames = null;

    private WheelView yearWheel = null;
    private WheelView monthWheel = null;
    private WheelView dayWheel = null;

    private ArrayList<String> yearItems = null;
    private ArrayList<String> monthItems = null;
    private ArrayList<String> dayItems = null;

    private DateChangedListener dateListener = null;

    private int yearsBack = 0;

    public DatePickerView(int yearsBack, Context context) {

        super(context);
        this.yearsBack = yearsBack;

        // Must be loaded before setupMonthWheel, which reads it through setMonthData.
        monthNames = getResources().getStringArray(R.array.a);

        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);

        // current date
        Calendar cal = Calendar.getInstance();

        // year View
        this.setupYearWheel(cal.get(Calendar.YEAR) - yearsBack);

        // month View
        this.setupMonthWheel(cal.get(Calendar.MONTH));

        // day View
        this.setupDayWheel();

        // The order of addView sets the on-screen order: month, then day, then year.
        this.addView(monthWheel);
        this.addView(dayWheel);
        this.addView(yearWheel);

        // Today's year is past the last list year, so setDate clamps to that year and limits the
        // months to the current month and the days to the current day. With yearsBack 18, the
        // newest selectable date is today's month and day 18 years back.
        setDate(cal);
    }

    private void setupYearWheel(int year) {
        this.yearWheel = new WheelView(getContext());
        this.yearWheel.setOnWheelViewSelectedListener(this);
        this.yearWheel.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Fill Year List
        int yearStart = year - 100;
        // The list start is floored at 0. For end year Y at or above 100 the list runs from Y-100
        // to Y, 101 entries, so index 100 selects Y. For smaller Y the list is shorter, and
        // WheelView clamps index 100 to the last item.
        if (yearStart <= 0) {
            yearStart = 0;
        }
        fillYears(yearStart, year);

        // Set for initialize
        this.yearWheel.setSelectedIndex(100, false);
    }

    private void fillYears(int start, int end) {
        this.yearItems = new ArrayList<String>();

        // Both ends are inclusive.
        for (int i = start; i <= end; i++) {
            this.yearItems.add(i + "");
        }

        this.yearWheel.setItems(this.yearItems);
    }

    private void setupMonthWheel(int month) {
        this.monthWheel = new WheelView(getContext());
        this.monthWheel.setOnWheelViewSelectedListener(this);
        this.monthWheel.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Fill Month List
        setMonthData(11);

        // Set for initialize
        this.monthWheel.setSelectedIndex(month, false);
    }

    private void setMonthData(int index) {
        this.monthItems = new ArrayList<String>();

        // index is the last month included: 11 gives all twelve names, and 3 gives four.
        for (int i = 0; i <= index; i++) {
            this.monthItems.add(monthNames[i]);
        }

        monthWheel.setItems(this.monthItems);
    }

    private void setupDayWheel() {
        this.dayWheel = new WheelView(getContext());
        this.dayWheel.setOnWheelViewSelectedListener(this);
        this.dayWheel.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        this.dayItems = new ArrayList<String>();
    }

    private void setDayData(int days) {
        this.dayItems = new ArrayList<String>();

        for (int i = 1; i <= days; i++) {
            this.dayItems.add(i + "");
        }

        dayWheel.setItems(this.dayItems);
    }

    /**
     * @see android.view.View#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int totalWidth = this.getMeasuredWidth();

        // The first measure pass can report zero width, and the wheels are left unsized until a
        // later pass.
        if (totalWidth == 0) {
            return;
        }

        // Each wheel gets a quarter of the measured width, so 800 px gives 200 px each. Because
        // the params change after super.onMeasure, the new widths apply on the next layout pass.
        int width = (int) (totalWidth * 0.25);

        this.yearWheel.getLayoutParams().width = width;
        this.monthWheel.getLayoutParams().width = width;
        this.dayWheel.getLayoutParams().width = width;

    }

    @Override
    public void onWheelItemSelected(int index, String value, WheelView view, boolean bySnap) {
        // Only selections reported with bySnap false re-run setDate. That rebuilds the day list,
        // for example trimming it when February is chosen.
        if (!bySnap) {
            setDate(getYear(), getMonth(), getDay());
        }
    }

    private void notifyDateChanged(int year, int month, int day) {
        if (dateListener != null) {
            dateListener.onDateChanged(this, year, month, day);
        }
    }

    public void setOnDateChangedListener(DateChangedListener listener) {
        this.dateListener = listener;
    }

    /**
     * 获取年份
     * 
     * @return the year
     */
    public int getYear() {
        int seletedIndex = yearWheel.getSeletedIndex();

        // The year is the first list entry plus the selected index, so it follows the list start
        // chosen in setupYearWheel.
        int baseYear = Integer.valueOf(yearItems.get(0)).intValue();
        return baseYear + seletedIndex;

    }

    /**
     * @return the month
     */
    public int getMonth() {
        return this.monthWheel.getSeletedIndex();
    }

    /**
     * @return the day
     */
    public int getDay() {
        // The wheel index is zero-based, so index 0 is day 1.
        return this.dayWheel.getSeletedIndex() + 1;
    }

    public void setDate(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        int nowMonth = cal.get(Calendar.MONTH);
        int nowDay = cal.get(Calendar.DATE);

        // Any year at or past the last list entry is clamped to it. That year only offers months
        // up to the current month. If the requested month is at or past the current month, the
        // month is forced to the current one and the days are capped at today's day. For example,
        // with the current month 5, today the 10th and a request for month 7, month becomes 5 and
        // the days run from 1 to min(10, days in month 7).
        if (year >= Integer.valueOf(yearItems.get(yearItems.size() - 1)).intValue()) {
            year = Integer.valueOf(yearItems.get(yearItems.size() - 1)).intValue();

            setMonthData(nowMonth);

            int maxDays = daysInMonth(year, month);

            if (month >= nowMonth) {
                setDayData(Math.min(nowDay, maxDays));
                day = Math.min(day, Math.min(nowDay, maxDays));
                month = nowMonth;
            } else {
                setDayData(maxDays);
            }
        } else {
            // Earlier years offer all twelve months and the full length of the requested month.
            setMonthData(11);
            setDayData(daysInMonth(year, month));
        }

        yearWheel.setSelectedIndex(year - Integer.valueOf(yearItems.get(0)).intValue(), false);
        monthWheel.setSelectedIndex(month, false);
        // An out-of-range day index is clamped by setSelectedIndex, so day 31 in a 30-entry list
        // selects index 29, which is day 30.
        dayWheel.setSelectedIndex(day - 1, false);

        // The values are read back from the wheels, so listeners see the clamped date rather than
        // the requested one.
        this.notifyDateChanged(this.getYear(), this.getMonth(), this.getDay());
    }

    private int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // The day is set to 1 before the year and month, so a current day such as the 31st cannot
        // roll a shorter month into the next one under lenient Calendar rules.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return days;
    }

    public void setDate(Calendar date) {
        this.setDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE));
    }
}
