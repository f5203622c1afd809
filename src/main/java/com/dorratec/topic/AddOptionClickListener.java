/*
 * Handles taps on the compose view's add-option button by building the next option box and its
 * divider, adding both to TopicComposeView's list and container, and starting the slide-in
 * animation. The add button is hidden once five options exist. Taps that arrive during an
 * animation are ignored, because animateAddOption sets animating and only
 * OptionAnimationEndListener clears it.
 */
package com.dorratec.topic;

import android.view.View;
import android.widget.EditText;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;

class AddOptionClickListener implements View.OnClickListener
{
	final TopicComposeView compose;
	
	AddOptionClickListener(TopicComposeView compose)
	{
		this.compose = compose;
	}
	
	@Override
	public void onClick(View view)
	{
		if (!this.compose.animating)
		{
			// The new box's position is the list size before adding, and its hint number is one
			// more. With three options, the box gets position 3, hint suffix 4 and a divider at
			// position 3.
			EditText newEdit = this.compose.createOptionEdit(ResourceUtils
				.getString(R.string.pk)
				+ (this.compose.optionEdits.size() + 1),
				this.compose.optionEdits.size());
			EditText lastEdit = this.compose.optionEdits
				.get(this.compose.optionEdits.size() - 1);
			View newLine = this.compose
				.createDivider(this.compose.optionEdits.size());
			newEdit.requestFocus();
			newEdit.addTextChangedListener(this.compose.watcher);

			this.compose.optionEdits.add(newEdit);
			this.compose.optionContainer.addView(newEdit);
			this.compose.optionContainer.addView(newLine);
			// 将上一个选项编辑框置顶
			this.compose.optionContainer.bringChildToFront(lastEdit);

			this.compose.animateAddOption(newEdit, newLine);
			// 当添加的个数已经达到5个的时候，需要隐藏addbtn
			if (this.compose.optionEdits.size() == 5)
			{
				this.compose.addButton.setClickable(false);
				this.compose.addButton.setVisibility(View.GONE);
			}
			this.compose.updateOptionLayout();
		}
	}
}
