/*
 * Runnable that calls showSecondaryCover on its window; onPageChosen posts it with a 200 ms delay.
 */
package com.dorratec.feed2;

class DelayedCoverTask implements Runnable {
    final TabbedListWindow window;

    DelayedCoverTask(TabbedListWindow rankWindow) {
        this.window = rankWindow;
    }

    @Override
    public void run() {
        window.showSecondaryCover();
    }
}
