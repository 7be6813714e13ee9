// Stand-in for the pickerview library's OnTimeSelectListener: receives the date confirmed in a TimePickerView.
package com.dragonpass.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
