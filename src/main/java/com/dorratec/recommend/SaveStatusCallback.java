/*
 * Default callback for RecommendManager.updateStatus: when the server adds the record, its local
 * status becomes RelationCodeMapper.toServerType of the given type; removals are ignored.
 */
package com.dorratec.recommend;

import com.dorratec.contact.RecommendListener;
import com.dorratec.contact.RelationCodeMapper;
import com.dorratec.db.generated.EventRecord;
import com.dorratec.db.helper.RecommendDaoHelper;

/**
 * 保存推荐状态回调
 */
class SaveStatusCallback implements RecommendListener {

	final RecommendManager manager;

	/**
	 * Instantiates a new save status callback.
	 */
	SaveStatusCallback(RecommendManager manager) {
		this.manager = manager;
	}

	@Override
	public void onRecommendAdded(EventRecord recommendInfo, int statusType) {
		RecommendDaoHelper.getInstance().updateStatus(recommendInfo,
				RelationCodeMapper.toServerType(statusType));
	}

	@Override
	public void onRecommendRemoved(EventRecord recommendInfo, int removeType) {
	}
}
