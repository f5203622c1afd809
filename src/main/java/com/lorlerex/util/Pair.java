package com.lorlerex.util;

/**
 * Two values carried together, for example in a message's obj.
 */
public class Pair<F, S> {
	/**
	 * No equals or hashCode, so two pairs compare by identity.
	 */
	public final F first;
	public final S second;

	public Pair(F first, S second) {
		this.first = first;
		this.second = second;
	}
}
