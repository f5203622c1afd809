package com.lorlerex.network;

public interface ProgressCallback {
	public void onProgress(int taskId, int code);

	public void onFailure(int taskId, String message);
	
	public void onChunkProgress(int subTaskId, int p, int total);
}
