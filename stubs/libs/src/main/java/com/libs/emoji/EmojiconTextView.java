package com.libs.emoji;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for emojicon's EmojiconTextView under the names this app uses: a TextView that shows
 * the emojis in its text at the emoji size (setEmojiconSize, in pixels).
 */
public class EmojiconTextView extends TextView {
	private int emojiconSize;

	public EmojiconTextView(Context context) {
		super(context);
	}

	public EmojiconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setEmojiconSize(int pixels) {
		emojiconSize = pixels;
		setText(getText());
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if (emojiconSize > 0 && text != null && text.length() > 0) {
			SpannableStringBuilder sized = new SpannableStringBuilder(text);
			sizeEmojis(sized, 0, sized.length(), emojiconSize);
			text = sized;
		}
		super.setText(text, type);
	}

	/** Marks each emoji (a character outside the basic plane or in the symbol blocks) with the size. */
	static void sizeEmojis(Spannable text, int start, int end, int size) {
		int i = start;
		while (i < end) {
			int codePoint = Character.codePointAt(text, i);
			int length = Character.charCount(codePoint);
			if (codePoint >= 0x1F000 || (codePoint >= 0x2600 && codePoint <= 0x27BF)) {
				AbsoluteSizeSpan[] old = text.getSpans(i, i + length, AbsoluteSizeSpan.class);
				if (old.length == 0) {
					text.setSpan(new AbsoluteSizeSpan(size), i, i + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			i += length;
		}
	}
}
