// Stand-in for the pickerview library's TimePickerView: a bottom dialog of NumberPicker wheels that reports the date on confirm.
package com.dragonpass.pickerview.builder;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {0, 1, 1, 0, 0, 0};
    private static final int[] MAX = {0, 12, 31, 23, 59, 59};
    private final TimePickerBuilder options;
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar initial;

    TimePickerView(TimePickerBuilder options) {
        this.options = options;
        Context context = options.context;
        // setDate must have been called, because a null date throws here, while the library falls
        // back to the current time.
        initial = (Calendar) options.date.clone();
        initial.set(Calendar.MILLISECOND, 0);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColor);
        LinearLayout bar = new LinearLayout(context);
        Button cancel = button(context, options.cancelText, options.cancelTextSize);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView title = new TextView(context);
        title.setText(options.titleText);
        title.setGravity(Gravity.CENTER);
        Button submit = button(context, options.submitText, options.submitTextSize);
        submit.setOnClickListener(v -> {
            // The listener gets the submit button as v, while the library passes the view given to
            // show(View), or null.
            options.listener.onTimeSelect(selected().getTime(), v);
            dialog.dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(submit);
        root.addView(bar);
        View divider = new View(context);
        divider.setBackgroundColor(options.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            // A null type throws here, while the library's default shows year, month and day.
            if (!options.type[i]) continue;
            NumberPicker wheel = new NumberPicker(context);
            // The year wheel needs setRangeDate, because without it this throws, while the library
            // defaults the years to 1900 through 2100.
            wheel.setMinValue(i == 0 ? options.startDate.get(Calendar.YEAR) : MIN[i]);
            wheel.setMaxValue(i == 0 ? options.endDate.get(Calendar.YEAR) : MAX[i]);
            wheel.setWrapSelectorWheel(options.cyclic);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> show(selected()));
            wheels[i] = wheel;
            row.addView(wheel);
            TextView label = new TextView(context);
            label.setText(options.labels[i]);
            row.addView(label);
        }
        root.addView(row);
        dialog.setContentView(root);
        dialog.setCancelable(options.cancelable);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        show(clamp(initial));
    }

    private static Button button(Context context, String text, int sizeSp) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return button;
    }

    /** The date on the wheels, with hidden columns taken from the initial date, kept inside the range. */
    private Calendar selected() {
        Calendar c = (Calendar) initial.clone();
        int day = wheels[2] != null ? wheels[2].getValue() : c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (i != 2 && wheels[i] != null) c.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
        }
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return clamp(c);
    }

    private Calendar clamp(Calendar c) {
        if (c.before(options.startDate)) return (Calendar) options.startDate.clone();
        if (c.after(options.endDate)) return (Calendar) options.endDate.clone();
        return c;
    }

    /** Puts a date on the wheels. */
    private void show(Calendar c) {
        if (wheels[2] != null) wheels[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) wheels[i].setValue(c.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    public void show() {
        dialog.show();
    }
}
