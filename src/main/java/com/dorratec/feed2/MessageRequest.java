/*
 * Queued request of kind 6 carrying an id, limit, status and text for the host.
 */
package com.dorratec.feed2;

import com.lorlerex.network.queue.ParsedRequest;
import com.lorlerex.network.queue.QueuedRequest;

public class MessageRequest extends QueuedRequest {

	public int id = 0;
	public int limit = 0;
	public int status = 1;
	public String text = null;

	final PromoManager host;

	public MessageRequest(PromoManager h, int t, int id, int s, String u, ParsedRequest r) {
		super((byte) 6, r);
		this.host = h;
		this.id = t;
		// Parameter t becomes id, and parameter id becomes limit.
		this.limit = id;
		this.status = s;
		this.text = u;
	}
}
