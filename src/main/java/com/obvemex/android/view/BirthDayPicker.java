/*
 * Number picker preset to day-of-month values 1 to 31 with wrapping, set up the same way by every
 * constructor. It does not limit the number of days by month.
 */
package com.obvemex.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Birth day NumberPicker
 */
public class BirthDayPicker extends NumberPicker {
    public BirthDayPicker(Context context) {
        super(context);
        setValues();
    }

    public BirthDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setValues();
    }

    public BirthDayPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setValues();
    }

    /**
     * Runs after the super constructor, so this range replaces the base class defaults.
     */
    private void setValues(){
        setMinValue(1);
        setMaxValue(31);
        setWrapSelectorWheel(true);
    }
}
