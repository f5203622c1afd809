/*
 * Callback interface for a submitted text phrase, a primary action and dismissal.
 */
package com.dorratec.ui.widget;

public interface InputActionListener {

  public void onTextSubmit(String phrase);

  public void onPrimaryAction();

  public void onDismiss();

}
