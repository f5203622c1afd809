/*
 * Invoked by InputSubmitListener with the TextInputView whose text passed the length check.
 */
package com.dorratec.register;

public interface OnInputSubmitListener {

	public void onInputSubmit(TextInputView view);

}
