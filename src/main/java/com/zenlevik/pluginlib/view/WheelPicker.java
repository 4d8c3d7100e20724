/*
 * Shows a list as NumberPicker rows by each item's string form, with positions 0..size-1 as
 * values. Each scroll is reported to an optional listener with the item at the new position.
 */
package com.zenlevik.pluginlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Scrolling picker of text rows on the framework's NumberPicker; a row's position is its value.
 */
public class WheelPicker extends NumberPicker implements NumberPicker.OnValueChangeListener {

    private List data;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blocks focus on the picker's inner text field, so rows are scrolled rather than typed.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(this);
    }

    /**
     * Keeps the current position, moved back to the last row when the new data is shorter.
     */
    public void setData(List data) {
        this.data = data;
        // At least one row is made, so empty data still gives one blank row with range 0..0; three
        // items give rows 0..2 and max value 2.
        String[] rows = new String[Math.max(data.size(), 1)];
        rows[0] = "";
        for (int i = 0; i < data.size(); i++) {
            rows[i] = String.valueOf(data.get(i));
        }
        // Clearing the displayed values first lets the range change while no old row array,
        // possibly of another length, is attached.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(rows.length - 1);
        setDisplayedValues(rows);
    }

    public void setSelectedItemPosition(int position) {
        setValue(position);
    }

    public int getCurrentItemPosition() {
        return getValue();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(this, data.get(newVal), newVal);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
