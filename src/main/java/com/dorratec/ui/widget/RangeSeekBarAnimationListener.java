/*
 * When a RangeSeekBar animation ends, it sets the bar to the gapList entry at the stored index and
 * then clears the animating flag.
 */
package com.dorratec.ui.widget;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class RangeSeekBarAnimationListener extends AnimatorListenerAdapter {
    final RangeSeekBar seekBar;
    final int index;

    RangeSeekBarAnimationListener(RangeSeekBar seekBar, int index) {
        this.seekBar = seekBar;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 更新刻度尺坐标
        seekBar.setBarValue(seekBar.gapList.get(index));
        // Cleared only after the value is set, so the bar is never seen idle with a stale value.
        seekBar.animating = false;
    }
}
