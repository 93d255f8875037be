/*
 * Number picker for months, where values 0 to 11 are displayed as the labels from the months array
 * resource and the wheel wraps at both ends.
 */
package com.obvemex.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.obvemex.android.R;

/**
 * Birth month NumberPicker
 */
public class BirthMonthPicker extends NumberPicker {
    public BirthMonthPicker(Context context) {
        super(context);
        setValues();
    }

    public BirthMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setValues();
    }

    public BirthMonthPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setValues();
    }

    private void setValues(){
        setMinValue(0);
        setMaxValue(11);
        // Values are zero-based, so value 0 shows the first label; the array must supply a label
        // for each of the twelve values.
        final String[] months = getResources().getStringArray(R.array.months);
        setDisplayedValues(months);
        setWrapSelectorWheel(true);
    }
}
