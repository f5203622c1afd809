/*
 * Receives the result of a topic creation request from CreateTopicCallback.
 */
package com.dorratec.topic;

public interface CreateTopicListener {
	public void onSuccess();
	public void onFailure();
}
