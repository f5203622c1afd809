/*
 * Cancellable task contract: start, finish and cancellation check.
 */
package com.lorlerex.util;

public interface TaskCallback {

	public void onStart();
	/** 操作已结束 */
	public void onFinish();
	/** 操作已取消 */
	public boolean isCancelled();
}
