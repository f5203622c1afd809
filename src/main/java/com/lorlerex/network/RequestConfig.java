/*
 * Holds request defaults: a 120-second timeout and compression enabled.
 */
package com.lorlerex.network;

public class RequestConfig {
	public int timeoutMs = 120 * 1000;
	public boolean compressEnabled = true;
}
