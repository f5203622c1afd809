/*
 * Single-shot report of whether a connect attempt succeeded.
 */
package com.lorlerex.network.push;

interface ResultCallback {
	void onResult(boolean succ);
}
