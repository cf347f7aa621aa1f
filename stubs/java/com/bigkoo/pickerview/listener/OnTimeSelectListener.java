/* Stand-in for Android-PickerView 4.x (not served by any registry): a date picker on Android's DatePickerDialog, only the members the app calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
