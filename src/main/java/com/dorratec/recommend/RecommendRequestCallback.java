/*
 * Handles the reply to the fetch sent by RecommendManager.requestRecommend. It sets the manager's
 * errorMessage from the error code or the config mode message and, on error, resets state to 0 and
 * stops. Otherwise it saves the returned sessions through RecommendDaoHelper, stores match info
 * through UserPreferences, and either requests the next page or tells listeners the fetch is done.
 * A failed request sets state to 2.
 */
package com.dorratec.recommend;

import com.dorratec.R;
import com.dorratec.db.helper.RecommendDaoHelper;
import com.dorratec.user.UserPreferences;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.network.queue.ParsedRequest;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.Result;
import com.lorlerex.network.proto.SessionInfo3;
import com.lorlerex.network.proto.SessionList;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;
import com.libs.base.core.CompressedImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求推荐回调，主要用于刷新推荐数据列表，并更新状态。
 */
class RecommendRequestCallback extends ParsedRequest<SessionList> {

	final RecommendManager manager;

	/**
	 * Default constructor.
	 */
	public RecommendRequestCallback(RecommendManager manager) {
		super(new SessionList());
		this.manager = manager;
	}

	@Override
	public void onResponse(Request<?> request, ClientConfig config, Result result,
			SessionList response, boolean hasMore, int error) {
		// The message is cleared first so that a stale error does not survive a successful reply.
		manager.errorMessage = null;
		if (error != 0) {
			manager.errorMessage = ResourceUtils.getString(R.string.e7);
		} else {
			final CompressedImage mode = config.getMode();
			if (mode != null) {
				manager.errorMessage = mode.getMessage();
				// An empty mode message counts as no error.
				if (manager.errorMessage.isEmpty()) {
					manager.errorMessage = null;
				}
			}
		}

		// Any error ends handling here: nothing is saved and state returns to 0.
		if (manager.errorMessage != null) {
			manager.state = 0;
			return;
		}

		boolean hasResult = response != null && !response.getSessions().isEmpty();
		if (!hasResult) {
			// An empty reply still carries on below, so its match info is stored even though no
			// sessions are saved.
			manager.errorMessage = ResourceUtils.getString(R.string.ed);
		}

		/* 处理返回结果 */
		ArrayList<SessionInfo3> recommends = new ArrayList<SessionInfo3>();
		if (response != null) {
			for (SessionInfo3 recommend : response.getSessions()) {
				recommends.add(recommend);
			}
		}

		// With sessions, match info is stored only if saving them succeeds; with none, it is
		// always stored.
		if (!hasResult || RecommendDaoHelper.getInstance().saveSyncRecommendItems(recommends)) {
			/* 保存推荐配额 */
			UserPreferences.getInstance().setMatchInfo(config.getEndpoint(), result);
		}

		if (recommends.isEmpty()) {
			manager.errorMessage = ResourceUtils.getString(R.string.ed);
			hasResult = false;
		}

		// 还有未获取的推荐数据，继续获取
		if (hasMore) {
			// hasMore chains another request right away, and listeners are told only after the
			// last page.
			manager.requestRecommend();
		} else if (hasResult) {
			// Listeners get onSearchDone with a null keyword only when the last page carried
			// sessions.
			for (RecommendListener2 l : manager.listeners) {
				// 通知监听器
                                 l.onSearchDone(null);
			}
		}

		/* 更新推荐状态为已完成 */
		manager.state = 0;
	}

	@Override
	public void onFailure(Request<?> request, ErrorCode error) {
		// Failure sets state 2 and leaves errorMessage unchanged.
		manager.state = 2;
	}
}
