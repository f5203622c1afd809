/*
 * Told once per queue run whether every task completed without a failure message.
 */
package com.lorlerex.app;

public interface TaskCallback {

	void onFinished(boolean completedSuccess);
}
