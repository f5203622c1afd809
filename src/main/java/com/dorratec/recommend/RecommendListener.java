/*
 * Receives the two actions a user can take on a recommend chat row: a click on the avatar icon,
 * and selection of the row itself.
 */
package com.dorratec.recommend;

import android.widget.ImageView;

import com.dorratec.db.generated.ShelfRecord;
import com.lorlerex.network.proto.Notice3;

public interface RecommendListener {
	void onAvatarClick(RecommendItem item, ImageView view);
	void onUserSelected(ShelfRecord record, String uin, Notice3 user);
}
