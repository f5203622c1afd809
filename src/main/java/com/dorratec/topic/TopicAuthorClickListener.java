/*
 * Opens a profile page when an entry's head is tapped in the topic list, passing the entry's title
 * and a Profile built from its extra field.
 */
package com.dorratec.topic;

import com.dorratec.db.generated.ActivityEntry;
import com.dorratec.profile.Profile;
import com.dorratec.profile.ProfilePage;

// 主题作者的点击监听
class TopicAuthorClickListener implements OnHeadClickListener
{
	final TopicListWindow2 window;

	TopicAuthorClickListener(TopicListWindow2 window)
	{
		this.window = window;
	}

	@Override
	public void onHeadClick(ActivityEntry entity)
	{
		ProfilePage.open(
			entity.getTitle(),
			null,
			new Profile(entity.getExtra()), null);
	}

}
