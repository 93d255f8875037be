/*
 * Number picker for birth years 1930 to 2015 that starts at 1980 and wraps, set up the same way by
 * all three constructors.
 */
package com.obvemex.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Birth year NumberPicker
 */
public class BirthYearPicker extends NumberPicker {

    public BirthYearPicker(Context context) {
        super(context);
        setValues();
    }

    public BirthYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setValues();
    }

    public BirthYearPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setValues();
    }

    private void setValues(){
        setMinValue(1930);
        setMaxValue(2015);
        setValue(1980);
        // With wrapping on, scrolling past 2015 returns to 1930, and scrolling below 1930 goes to
        // 2015.
        setWrapSelectorWheel(true);
    }
}
