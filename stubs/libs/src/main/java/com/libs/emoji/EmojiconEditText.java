package com.libs.emoji;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Stand-in for emojicon's EmojiconEditText under the names this app uses: an EditText that shows
 * typed emojis at the emoji size (setEmojiconSize, in pixels).
 */
public class EmojiconEditText extends EditText {
	/**
	 * 0 until set, sizing nothing; emojicon defaults to the text size.
	 */
	private int emojiconSize;

	public EmojiconEditText(Context context) {
		this(context, null);
	}

	public EmojiconEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (emojiconSize > 0) {
					EmojiconTextView.sizeEmojis(s, 0, s.length(), emojiconSize);
				}
			}
		});
	}

	public void setEmojiconSize(int pixels) {
		emojiconSize = pixels;
	}
}
