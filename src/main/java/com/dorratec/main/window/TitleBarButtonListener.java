/*
 * Callbacks for taps, long presses and holds on title bar buttons, each returning whether the
 * event was taken.
 */
package com.dorratec.main.window;

public interface TitleBarButtonListener {
    boolean onTitleBtnClick(TitleBarButton button);

    boolean onTitleBtnLongClick(TitleBarButton button);

    boolean onTitleBtnHold(TitleBarButton button);
}
