/*
 * Measures elapsed wall-clock time per integer key and reports it. start records the current time
 * under a key, stop turns that into a duration in milliseconds and hands it to ReportLogger, and
 * cancel drops the key. All callers share one lazily created instance and its two collections.
 */
package com.lorlerex.report;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.HashMap;

public class EventTimer {
	private static EventTimer instance = null;
	
	/**
	 * Start time in milliseconds for each running key; a key is present only between start and
	 * stop or cancel.
	 */
	private HashMap<Integer, Long> startTimes = null;
	/**
	 * Keys started with allowDuplicated false. stop leaves them here, so a later non-duplicate
	 * start of the same key is ignored until cancel removes it.
	 */
	private ArrayList<Integer> pendingKeys = null;
	
	@SuppressLint("UseSparseArrays")
	private EventTimer() {
		startTimes = new HashMap<Integer, Long>();
		pendingKeys = new ArrayList<Integer>();
	}
	
	public static EventTimer getInstance() {
		if (null == instance) {
			synchronized (EventTimer.class) {
				if (null == instance) {
					instance = new EventTimer();
				}
			}
		}
		return instance;
	}
	
	public void start(int key, boolean allowDuplicated) {
		// A key that is already running is not restarted, so the first start time is kept.
		if (startTimes.containsKey(key)
			|| (!allowDuplicated && pendingKeys.contains(key)))
			return;
		if (!allowDuplicated)
			pendingKeys.add(key);
		long startTimeMilis = System.currentTimeMillis();
		startTimes.put(key, startTimeMilis);
	}
	
	public void start(int key) {
		start(key, true);
	}
	
	public long stop(int key) {
		long stopTimeMilis = System.currentTimeMillis();
		
		long resultMilis = -1;
		
		Long startTimeObj = startTimes.get(key);
		if (null == startTimeObj)
			return resultMilis;
		
		long startTimeMilis = startTimeObj.longValue();
		resultMilis = stopTimeMilis - startTimeMilis;
		
		startTimes.remove(key);
		// report <event key, time cost>
		ReportLogger.report(key, ""+resultMilis);
		
		return resultMilis;
	}
	
	public void cancel(Integer key) {
		startTimes.remove(key);
		pendingKeys.remove(key);
	}
}
