// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): a DatePicker dialog handing the picked date to the listener.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final DatePickerDialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar start, Calendar end) {
        dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // Only a date can be picked, at midnight; the library's wheels can also set the time.
            picked.set(year, month, day, 0, 0, 0);
            listener.onTimeSelect(picked.getTime(), null);
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        if (start != null) dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        if (end != null) dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
    }

    public void show() {
        dialog.show();
    }
}
