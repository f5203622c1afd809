/*
 * Exposes two values returned by the native library that the static initializer loads.
 */
package com.dorratec.utils;

public class EncryptUtil {

	/**
	 * 获取base64加密的字符。
	 */
	public static native byte[] getBase64EncodeKeyChars();

	/**
	 * 获取支付的秘钥
	 */
	public static native String getPayKey();

	static {
		System.loadLibrary("Encrypt");
	}

}
