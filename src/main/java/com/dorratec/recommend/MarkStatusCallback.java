/*
 * Callback for RecommendManager.markRead: when the server adds the recommendation, the record's
 * local status becomes RelationCodeMapper.toServerType of the given type; removals are ignored.
 */
package com.dorratec.recommend;

import com.dorratec.contact.RecommendListener;
import com.dorratec.contact.RelationCodeMapper;
import com.dorratec.db.generated.EventRecord;
import com.dorratec.db.helper.RecommendDaoHelper;

/**
 * 标记回调.
 */
class MarkStatusCallback implements RecommendListener {

	final RecommendManager manager;

	/**
	 * Instantiates a new mark status callback.
	 */
	MarkStatusCallback(RecommendManager manager) {
		this.manager = manager;
	}

	@Override
	public void onRecommendAdded(EventRecord recommendInfo, int type) {
		RecommendDaoHelper.getInstance().updateStatus(recommendInfo,
				RelationCodeMapper.toServerType(type));
	}

	@Override
	public void onRecommendRemoved(EventRecord recommendInfo, int type) {
	}
}
