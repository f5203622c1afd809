/*
 * Page 36, which shows one feed entry on its own in a TopicItemView and offers actions on it.
 * Holding the title button opens a record action dialog whose choices ConfirmActionListener
 * handles. That listener and the dialogs it opens write to actionDialog, which navigateBack
 * dismisses. Item taps go to TopicItemOwnerListener, which redraws the entry through topicList.
 */
package com.dorratec.topic;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;

import com.dorratec.R;
import com.dorratec.db.generated.FeedEntry;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageWindow;
import com.dorratec.main.window.TitleBarButton;
import com.dorratec.utils.DialogUtil;
import com.lorlerex.app.ResourceUtils;

public class TopicActionWindow extends BasePage
{
	TopicItemView topicList = null;
	private FeedEntry topic = null;
	Dialog actionDialog = null;
	
	public TopicActionWindow(FeedEntry topic)
	{
		this.topic = topic;
		pageId.id = 36;
		topicList = new TopicItemView(pageId.id, getActivityContext());
		topicList.setBackgroundColor(Color.WHITE);
		// The entry is bound with argument 3 and its own isPublic flag, and the more icon and
		// final divider are turned off.
		topicList.bindTopic(topic, 3, topic.isPublic());
		topicList.hideMoreIcon();
		topicList.replaceLastDivider(false);
		pageData = PageWindow.createPageState(topicList,
        		2, ResourceUtils.getString(R.string.p6),
        		12, true);
		topicList.setOnTopicItemClickListener(new TopicItemOwnerListener(this));
	}
	
	@Override
	public boolean onTitleBtnHold(TitleBarButton button)
	{
		// Kept in actionDialog so navigateBack can dismiss it. ConfirmActionListener later
		// replaces it with the delete confirmation dialog.
		actionDialog = DialogUtil.createRecordActionDialog((Activity) getActivityContext(), topic, new ConfirmActionListener(this));
		actionDialog.show();
		return super.onTitleBtnHold(button);
	}

	@Override
	public void refreshPage()
	{
		setParam(2, (byte) 1);
	}
	
	@Override
	public Bundle navigateBack()
	{
		if (actionDialog != null)
		{
			actionDialog.dismiss();
		}
		return super.navigateBack();
	}
}
