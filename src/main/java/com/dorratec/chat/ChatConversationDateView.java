/*
 * Shows a message's timestamp as two side-by-side text views, a bold day part and a plain time
 * part, both built in code by init from either constructor. bindConversation hides the whole row
 * for messages whose status is 1; otherwise it formats the message's group id as a time and splits
 * the result between the two views.
 */
package com.dorratec.chat;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.db.generated.ChatMessageEntity;
import com.dorratec.utils.FormatUtils;
import com.lorlerex.ui.SpaTextView;

/**
 * 日期时间显示
 */
public class ChatConversationDateView extends LinearLayout {

	private SpaTextView dayText = null;

	private SpaTextView timeText = null;

	public ChatConversationDateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ChatConversationDateView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	protected void init() {
		setOrientation(HORIZONTAL);

		setBackgroundResource(R.color.er);
		setPadding(getResources().getDimensionPixelSize(R.dimen.lr),
				getResources().getDimensionPixelSize(R.dimen.ls),
				getResources().getDimensionPixelSize(R.dimen.lr),
				getResources().getDimensionPixelSize(R.dimen.ls));

		dayText = new SpaTextView(getContext());

		// Colour and size come from resources only outside the layout editor preview; the bold
		// typeface is applied in both cases.
		if (!isInEditMode()) {
			dayText.setTextColor(getResources().getColor(R.color.eg));
			dayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
					.getDimensionPixelSize(R.dimen.kv));
		}
		dayText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

		addView(dayText, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		timeText = new SpaTextView(getContext());
		if (!isInEditMode()) {
			timeText.setTextColor(getResources().getColor(R.color.eg));
			timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
					.getDimensionPixelSize(R.dimen.kv));
		}

		addView(timeText, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 设置会话
	 */
	public void bindConversation(ChatMessageEntity message) {
		if (message.getStatus() != null
				&& message.getStatus().intValue() == 1) {
			setVisibility(View.GONE);
		} else {
			setVisibility(View.VISIBLE);
			// The group id is the value handed to the time formatter, so it must be non-null for
			// any message that is not hidden.
			String time = FormatUtils.formatMessageTime(message.getGroupId()
					.longValue());
			// Splitting after the last comma keeps the comma with the day part: for "A,B" pos is
			// 2, giving "A," and "B". With no comma, lastIndexOf gives -1, pos becomes 0, the day
			// text is empty and the whole string goes to the time view.
			int pos = time.lastIndexOf(",") + 1;
			dayText.setText(time.substring(0, pos));
			timeText.setText(time.substring(pos));
		}
	}

}
