/*
 * Service-side binder. Each incoming call runs on a binder thread and only posts a message to the
 * service's handler, so the work happens on the main looper; setMode carries the mode in arg1.
 */
package com.lorlerex.network.push;

class PushBinder extends PushReceiverStub {
	final PushReceiverService service;
	
	PushBinder(PushReceiverService service) {
		this.service = service;
	}
	
	@Override
	public void setMode(int mode) {
		service.handler
				.obtainMessage(3, mode, 0)
				.sendToTarget();
	}
	
	@Override
	public void onNetworkChanged() {
		service.handler.obtainMessage(5)
				.sendToTarget();
	}
	
	@Override
	public void onAccountChanged() {
		service.handler.obtainMessage(6)
				.sendToTarget();
	}
}
