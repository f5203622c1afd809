/*
 * Background task that asks the server for one page of ranked profiles, tagged with the current
 * place, and files the request with the page navigator under the given page id.
 * MessageManager.loadFunctionPage submits it to FileTaskManager.
 */
package com.dorratec.chat2;

import com.dorratec.main.PageNavigator;
import com.dorratec.main.window.FunctionPageId;
import com.dorratec.net.packet.RequestSender;
import com.lorlerex.app.LocationHelper;
import com.lorlerex.network.MsgPacket;
import com.lorlerex.network.NetworkManager;
import com.lorlerex.network.proto.Details;
import com.lorlerex.report.EventTimer;

class FunctionPageRunnable implements Runnable {

	final MessageManager manager;
	final int index;
	final int reset;
	final FunctionPageId pageId;

	FunctionPageRunnable(MessageManager manager, int index, int reset, FunctionPageId id) {
		this.manager = manager;
		this.index = index;
		this.reset = reset;
		this.pageId = id;
	}

	@Override
	public void run() {
		Details place = LocationHelper.getInstance().getPlace();
		// With no known place, a blank Details with version 2 is sent, so the request still
		// carries a place.
		if (place == null) {
			place = new Details();
			place.setVersion(2);
		}
		EventTimer.getInstance().start(10504);
		// The handler is told whether this is a fresh load: reset 0 gives true, any other value
		// gives false.
		MsgPacket request = RequestSender.sendProfileWithRank(new PageLoadHandler(manager, this.index,
				this.reset == 0), place, this.index, this.reset);
		if (request != null) {
			NetworkManager.getInstance().sendRequest(request);
		}
		PageNavigator.getInstance().addRequest(pageId, request);
	}
}
