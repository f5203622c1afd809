/*
 * Delayed task from TopicEditLayout.focusTitle that opens the soft keyboard on the title's inner
 * input box.
 */
package com.dorratec.topic;

import com.lorlerex.util.UiUtils;

class FocusTitleTask implements Runnable
{
	final TopicEditLayout layout;

	FocusTitleTask(TopicEditLayout layout)
	{
		this.layout = layout;
	}

	@Override
	public void run()
	{
		UiUtils.showKeyboard(this.layout.titleEdit.getInputEdit());
	}
}
