/*
 * Location callback that stores the located place as the host's currentUser, then redraws the
 * header with it.
 */
package com.dorratec.chat2;

import com.lorlerex.app.LocateCallback;
import com.lorlerex.network.proto.Details;

class ResultCallback implements LocateCallback {

	final MomentsPage host;

	ResultCallback(MomentsPage host) {
		this.host = host;
	}

	@Override
	public void onLocated(Details place) {
		this.host.currentUser = place;
		this.host.updateHeader();
	}
}
