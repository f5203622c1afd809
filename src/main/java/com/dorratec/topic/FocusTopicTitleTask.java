/*
 * Delayed task from TopicComposeView.focusTitleDelayed that opens the soft keyboard on the title's
 * inner input box.
 */
package com.dorratec.topic;

import com.lorlerex.util.UiUtils;

class FocusTopicTitleTask implements Runnable
{
	final TopicComposeView compose;
	
	FocusTopicTitleTask(TopicComposeView compose)
	{
		this.compose = compose;
	}
	
	@Override
	public void run()
	{
		UiUtils.showKeyboard(compose.titleEdit.getInputEdit());
	}
}
