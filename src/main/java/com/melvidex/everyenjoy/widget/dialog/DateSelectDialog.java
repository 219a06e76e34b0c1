package com.melvidex.everyenjoy.widget.dialog;

import android.content.Context;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker dialog. Confirming stores the picked day (at the time of day of the stored time) and
 * reports it as "yyyy-MM-dd".
 */
public class DateSelectDialog {

    public interface DateSelectListener {
        void onDateSelected(String date);
    }

    private final Context context;
    /**
     * True limits the choice to today and later, as for a planned return date.
     */
    private final boolean fromToday;
    private DateSelectListener listener;
    private long selectedTime = System.currentTimeMillis();

    public DateSelectDialog(Context context, boolean fromToday) {
        this.context = context;
        this.fromToday = fromToday;
    }

    public void setOnDateSelectListener(DateSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Milliseconds since the epoch; the picker opens on this day.
     */
    public void setSelectedTime(long timeMillis) {
        this.selectedTime = timeMillis;
    }

    public long getSelectedTime() {
        return selectedTime;
    }

    public void showDialog() {
        final Calendar calendar = Calendar.getInstance(Locale.SIMPLIFIED_CHINESE);
        calendar.setTimeInMillis(selectedTime);
        final DatePicker picker = new DatePicker(context);
        if (fromToday) {
            // A stored day before today opens on today instead.
            picker.setMinDate(System.currentTimeMillis() - 1000);
        }
        picker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        new AlertDialog.Builder(context)
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    selectedTime = calendar.getTimeInMillis();
                    if (listener != null) {
                        listener.onDateSelected(new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE)
                                .format(calendar.getTime()));
                    }
                })
                .show();
    }
}
