package com.libs.emoji;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * Stand-in for emojicon's EmojiconsFragment helpers under the names this app uses: a(EditText)
 * deletes like the backspace key, a(EditText, emoji) types the emoji over the selection.
 */
public class j {
	public static void a(EditText editText) {
		editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
	}

	public static void a(EditText editText, com.libs.emoji.a.a emoji) {
		if (editText == null || emoji == null) {
			return;
		}
		// With no cursor this inserts at the start; emojicon appends.
		int start = Math.max(editText.getSelectionStart(), 0);
		int end = Math.max(editText.getSelectionEnd(), 0);
		Editable text = editText.getText();
		text.replace(Math.min(start, end), Math.max(start, end), emoji.a(), 0, emoji.a().length());
	}
}
