/*
 * Completes a submitUserInfo request. The request is removed from UserSyncManager with a success
 * flag, the kept info is saved as the secret bundle on success, and a callback that is not
 * cancelled is told the outcome.
 */
package com.dorratec.profile;

import com.dorratec.user.UserPreferences;
import com.dorratec.user.UserSyncManager;
import com.lorlerex.network.SimpleResponseHandler;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.PageList;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;

public class UserInfoCallback extends SimpleResponseHandler {
	private ProfileCallback callback = null;
	/**
	 * Null unless the submit asked for sync; when set, it is saved only after a successful reply.
	 */
	private PageList request = null;

	public UserInfoCallback(final PageList request, ProfileCallback callback) {
		this.request = request;
		this.callback = callback;
	}

	@Override
	public void onFailure(Request request, ErrorCode error) {
		UserSyncManager.getInstance().removeRequest(request, false);
		if (callback != null && !callback.isCancelled()) {
			callback.onFailure();
		}
	}

	@Override
	public void onResponse(Request r, ClientConfig response) {
		UserSyncManager.getInstance().removeRequest(r, true);
		if(request != null) {
			UserPreferences.getInstance().saveSecretBundle(request);
		}
		if (callback != null && !callback.isCancelled()) {
			callback.onSuccess();
		}
	}

	@Override
	public void onProgress(final Request request, final int done, final int total) {
	}
}
