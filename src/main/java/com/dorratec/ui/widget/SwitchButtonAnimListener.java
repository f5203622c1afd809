/*
 * When the switch animation ends, it refreshes the thumb layout and clears the animating flag. The
 * listener is notified only when this instance was built with checked set to true.
 */
package com.dorratec.ui.widget;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class SwitchButtonAnimListener extends AnimatorListenerAdapter {
  final SwitchButton switchButton;
  final boolean checked;

  SwitchButtonAnimListener(SwitchButton switchButton, boolean checked) {
    this.switchButton = switchButton;
      this.checked = checked;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    switchButton.updateThumbLayout();
    switchButton.animating = false;
    // The constructor flag only gates the call; the state reported is the button's current checked
    // field.
    if (switchButton.checkedChangeListener != null && checked) {
      switchButton.checkedChangeListener.onCheckedChanged(switchButton, switchButton.checked);
    }
  }
}
