/*
 * Receives an upload task's error code, result URL, or chunk progress.
 */
package com.lorlerex.network;

public interface ProgressCallback {
	public void onError(int taskId, int code);

	public void onSuccess(int taskId, String url);
	
	public void onChunkProgress(int subTaskId, int p, int total);
}
