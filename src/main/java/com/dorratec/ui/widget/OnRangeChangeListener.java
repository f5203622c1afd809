/*
 * Callback that receives the range seek bar and its two current values.
 */
package com.dorratec.ui.widget;

public interface OnRangeChangeListener {
    void onRangeChanged(RangeSeekBar rangeBar, double val1, double val2);
}
