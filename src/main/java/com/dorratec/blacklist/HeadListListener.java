/*
 * Callbacks for a tap on the add tile and for a tap on one head.
 */
package com.dorratec.blacklist;

import com.dorratec.db.generated.ConversationItem;

public interface HeadListListener {
	void onAddClick();

	void onHeadClick(VipHeadImageView view, ConversationItem item);
}
