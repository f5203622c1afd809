/*
 * Static logging hooks for responses, options, requests, byte arrays, messages, errors and integer
 * pairs. In the code here every hook returns without producing output. initialized starts false
 * and no method changes it, so logBytes always returns at its first check.
 */
package com.lorlerex.util;

import com.lorlerex.network.proto.ResponseBody;
import com.lorlerex.network.request.Request;
import com.libs.exception.o;

import java.util.List;

/** 
 * @ClassName: AppLogger 
 */
public class AppLogger {
	
	private static int loggingLevel = -1;
	private static boolean initialized = false;
	
	public static boolean isDebug = false;
	public static boolean isVerbose = false;
	public static boolean isTrace = false;
	
	private static Boolean cachedFlag = null;
	
	public static void setDebug(boolean debug) {
	}
	
	public static void logResponse(o netResp){
	}
	
	public static void logOptions(ResponseBody body){
	}	
	
	public static void logParam(Request<?> request) {
	}
	
	public static void logParams(String name, List<Request<?>> requests) {
	}
	
	public static void logBytes(byte[] content) {
		if(!initialized){
			return;
		}		
	}	
	
	public static void logMessage(String content) {
	}
	
	public static void logError(String content) {
	}
	
	public static void logPair(int paramInt1, int paramInt2) {
	}
}
