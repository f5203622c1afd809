/*
 * Callback receiving the tapped button's index from ButtonBarPopup.
 */
package com.dorratec.ui.popup;

public interface OnButtonClickListener {
    public void onButtonClick(int index);
}
