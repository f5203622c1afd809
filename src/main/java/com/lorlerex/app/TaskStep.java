/*
 * Completion handle given to each task; complete reports success by passing null.
 */
package com.lorlerex.app;

public abstract class TaskStep {

	// 调用complete表示成功
	public void complete() {
		onComplete(null);
	}

	public abstract void onComplete(String msg);
}
