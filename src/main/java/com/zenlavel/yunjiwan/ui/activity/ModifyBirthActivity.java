/*
 * Screen for choosing a birth date from three scrolling year, month and day pickers and saving it.
 * initData builds the three lists: years from minYear to the current year, twelve months, and the
 * days of the current month. It selects today's date, then the date from the "birth" extra if that
 * extra is in a known format. onItemSelected runs after each year or month pick. It rebuilds the
 * day list to fit the chosen month and shows the age. The right title button turns the picked
 * positions into a "yyyy-MM-dd" string, then a timestamp, and posts it as seconds.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.SaveUserApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.helper.PickerLayoutManager;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

import app.imageutil.BaseAdapter;
import app.ui.callback.ModifyBirthHttpListener;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBarListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ModifyBirthActivity extends MActivity implements PickerLayoutManager.OnPickerListener {

    @BindView(R.id.titlebar)
    public TitleBar titlebar;

    // 年份选择控件
    @BindView(R.id.rv_date_year)
    public RecyclerView mYearView;
    // 月份选择控件
    @BindView(R.id.rv_date_month)
    public RecyclerView mMonthView;
    // 日期选择控件
    @BindView(R.id.rv_date_day)
    public RecyclerView mDayView;

    @BindView(R.id.tv_age)
    public TextView tv_age;

    public String birth;

    /**
     * Each adapter only holds display strings such as "5" plus the month suffix; the numeric value
     * comes from the picker position, not the text.
     */
    public PickerAdapter yearAdapter;
    public PickerAdapter monthAdapter;
    public PickerAdapter dayAdapter;

    /**
     * getPickedPosition on these managers is the source of truth for the chosen year, month and
     * day.
     */
    public PickerLayoutManager yearLayoutManager;
    public PickerLayoutManager monthLayoutManager;
    public PickerLayoutManager dayLayoutManager;

    /**
     * Year positions map to minYear + position, so the list holds maxYear - minYear + 1 entries,
     * ending at the current year.
     */
    public int minYear = 1900;
    /**
     * Read once when the activity is created, so the last year in the list is the year at that
     * moment.
     */
    public int maxYear = Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR);
    /**
     * Set in initData before any selection, because onItemSelected subtracts the picked year from
     * it to get the age.
     */
    public int currentYear;


    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_birth;
    }

    @Override
    public void initData() {

        birth = getIntent().getStringExtra("birth");

        titlebar.setOnTitleBarListener(new TitleBarListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                // Positions are zero-based, so one is added: month position 4 becomes 5 and is
                // written "-05"; day position 11 becomes "-12"; year position 90 becomes 1900 + 90
                // = 1990, giving "1990-05-12".
                int month = monthLayoutManager.getPickedPosition() + 1;
                int day = dayLayoutManager.getPickedPosition() + 1;
                birth = new StringBuilder("")
                        .append(yearLayoutManager.getPickedPosition() + minYear)
                        .append(month < 10 ? "-0" : "-").append(month)
                        .append(day < 10 ? "-0" : "-").append(day).toString();

                // 将选择的时间转换为时间截
                Long birthLong;
                try {
                    // The pattern requires a time part, so a fixed time of day is appended.
                    // SimpleDateFormat without a time zone parses in the device's default zone;
                    // getTime returns milliseconds.
                    birthLong = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(birth + " 08:08:08").getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                    birthLong = null;
                }

                modifyBirth(birthLong);

            }
        });

        // 设置适配器显示的数据
        yearAdapter = new PickerAdapter(getContext());
        monthAdapter = new PickerAdapter(getContext());
        dayAdapter = new PickerAdapter(getContext());

        // The capacity is only a hint; the loop adds maxYear - minYear + 1 years, both ends
        // included.
        List<String> yearData = new ArrayList<>(maxYear - minYear);
        for (int i = minYear; i <= maxYear; i++) {
            yearData.add(i + getString(R.string.common_year));
        }

        List<String> monthData = new ArrayList<>(12);
        for (int i = 1; i <= 12; i++) {
            monthData.add(i + getString(R.string.common_month));
        }

        // 获取天数
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        currentYear = calendar.get(Calendar.YEAR);
        // Sized for the current month only; onItemSelected resizes the list when another year or
        // month is picked.
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> dayData = new ArrayList<>(days);
        for (int i = 1; i <= days; i++) {
            dayData.add(i + getString(R.string.common_day));
        }

        yearAdapter.setData(yearData);
        monthAdapter.setData(monthData);
        dayAdapter.setData(dayData);

        // 设置对齐方式
        yearLayoutManager = new PickerLayoutManager(getContext(), RecyclerView.VERTICAL, false, 4, 0.6f, true, null);
        monthLayoutManager = new PickerLayoutManager(getContext(), RecyclerView.VERTICAL, false, 4, 0.6f, true, null);
        dayLayoutManager = new PickerLayoutManager(getContext(), RecyclerView.VERTICAL, false, 4, 0.6f, true, null);

        // 设置管理器
        mYearView.setLayoutManager(yearLayoutManager);
        mMonthView.setLayoutManager(monthLayoutManager);
        mDayView.setLayoutManager(dayLayoutManager);

        // 设置适配器
        mYearView.setAdapter(yearAdapter);
        mMonthView.setAdapter(monthAdapter);
        mDayView.setAdapter(dayAdapter);

        // 设置默认选中
        selectYear(calendar.get(Calendar.YEAR));
        selectMonth(calendar.get(Calendar.MONTH) + 1);
        selectDay(calendar.get(Calendar.DAY_OF_MONTH));

        // Only year and month get the listener, because only those change the day count and the
        // age; picking a day needs no follow-up.
        yearLayoutManager.listener = this;
        monthLayoutManager.listener = this;

        if (!TextUtils.isEmpty(birth)) {
            // Two layouts are accepted, "19900512" and "1990-05-12"; any other text leaves today's
            // selection in place.
            if (birth.matches("\\d{8}")) {
                selectYear(Integer.parseInt(birth.substring(0, 4)));
                selectMonth(Integer.parseInt(birth.substring(4, 6)));
                selectDay(Integer.parseInt(birth.substring(6, 8)));
            } else if (birth.matches("\\d{4}-\\d{2}-\\d{2}")) {
                selectYear(Integer.parseInt(birth.substring(0, 4)));
                selectMonth(Integer.parseInt(birth.substring(5, 7)));
                selectDay(Integer.parseInt(birth.substring(8, 10)));
            }

            // Age is the current year minus the birth year and ignores month and day. With an
            // unreadable format the subtraction uses 0, so the whole current year is shown.
            int old = currentYear - (birth.matches("\\d{8}") || birth.matches("\\d{4}-\\d{2}-\\d{2}") ? Integer.parseInt(birth.substring(0, 4)) : 0);
            tv_age.setText(getString(R.string.old_num, old));
        }

    }


    /**
     * 选择年
     *
     * @param year 年，可设置任意整型
     */
    public void selectYear(int year) {
        // Turns a calendar year into a list position and clamps it: 1850 becomes -50 and then 0
        // (1900), and a year past the end becomes the last index.
        year -= minYear;
        if (year < 0) {
            year = 0;
        } else if (year > yearAdapter.getItemCount() - 1) {
            year = yearAdapter.getItemCount() - 1;
        }
        mYearView.scrollToPosition(year);
        // Called directly rather than waiting for scroll callbacks, so the day list and age update
        // right away.
        onItemSelected(mYearView, year);
    }

    /**
     * 选择月
     *
     * @param month 月，可设置任意整型，正整数
     */
    public void selectMonth(int month) {
        // Months arrive one-based; 1 becomes position 0, and values above 12 stop at the last
        // index.
        month--;
        if (month < 0) {
            month = 0;
        } else if (month > monthAdapter.getItemCount() - 1) {
            month = monthAdapter.getItemCount() - 1;
        }
        mMonthView.scrollToPosition(month);
        onItemSelected(mMonthView, month);
    }

    /**
     * 选择日
     *
     * @param day 日，可设置任意整型，正整数
     */
    public void selectDay(int day) {
        // The upper bound is the day count of the currently loaded month, so selecting 31 in a
        // 30-day month lands on 30.
        day--;
        if (day < 0) {
            day = 0;
        } else if (day > dayAdapter.getItemCount() - 1) {
            day = dayAdapter.getItemCount() - 1;
        }
        mDayView.scrollToPosition(day);
        onItemSelected(mDayView, day);
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onItemSelected(RecyclerView recyclerView, int position) {
        // Ignores its arguments and reads all picked positions, so one handler serves both
        // pickers. The month position is already zero-based, as Calendar.set expects. For example,
        // year 2000 and position 1 (February) give 29 days.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // 设置指定对应的年、月，然后 getActualMaximum(Calendar.DAY_OF_MONTH) 获取该月份的天数
        calendar.set(yearLayoutManager.getPickedPosition() + minYear, monthLayoutManager.getPickedPosition(), 1);
        // 获取这个月的天数
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The list is replaced only when its length changes, so switching between two 31-day
        // months keeps the existing day list.
        if (dayAdapter.getItemCount() != days) {
            List<String> dayData = new ArrayList<>(days);
            for (int i = 1; i <= days; i++) {
                dayData.add(i + getString(R.string.common_day));
            }
            dayAdapter.setData(dayData);
        }

        int old = currentYear - (yearLayoutManager.getPickedPosition() + minYear);
        tv_age.setText(getString(R.string.old_num, old));
        Logger.d("old=" + old);
    }

    private void modifyBirth(Long birthLong) {

        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        // The timestamp is divided by 1000 because the API takes seconds; only the birth field is
        // set.
        EasyHttp.post(this)
                .api(new SaveUserApi().setBirth((birthLong / 1000)))
                .request(new HttpCallback<>(new ModifyBirthHttpListener(this, tag)));


    }

    /**
     * Shows each string in the item_picker_age row layout; its view holder is created without
     * using the parent or view type.
     */
    public class PickerAdapter extends MAdapter<String> {

        PickerAdapter(Context context) {
            super(context);
        }

        @NonNull
        public ViewHolder createViewHolder() {
            return new ViewHolder();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createViewHolder();
        }

        public final class ViewHolder extends BaseAdapter<BaseAdapter<?>.BaseViewHolder>.BaseViewHolder {

            public final TextView nameView;

            public ViewHolder() {
                super(R.layout.item_picker_age);
                nameView = (TextView) findViewById(R.id.tv_picker_name);
            }

            @Override
            public void onBindView(int position) {
                // The row text is the string held at this position in the adapter's data.
                nameView.setText(PickerAdapter.this.getItem(position));
            }

        }
    }
}
