/*
 * Puts item index at scroll offset index * itemHeight, either smoothly or instantly. It then
 * notifies the selection with smooth set to true in both cases.
 */
package com.lorlerex.ui;

/**
 * 延迟滑动
 */
class WheelSnapTask implements Runnable {

    final WheelView wheel;

    final boolean smooth;
    final int index;

    WheelSnapTask(WheelView wheel, boolean smooth, int index) {
        this.wheel = wheel;
        this.smooth = smooth;
        this.index = index;
    }

    @Override
    public void run() {
        if (smooth) {
            wheel.smoothScrollTo(0, index * wheel.itemHeight);
        } else {
            wheel.scrollTo(0, index * wheel.itemHeight);
        }
        wheel.notifySelected(true);
    }

}
