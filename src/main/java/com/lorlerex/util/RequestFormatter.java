package com.lorlerex.util;

import com.lorlerex.network.proto.Query2;
import com.lorlerex.network.proto.Term;

/**
 * Writes a server answer as text for logs: its code, then each term as key:value.
 */
public class RequestFormatter {

	public static String formatRequest(Query2 response) {
		StringBuilder sb = new StringBuilder();
		sb.append("code:").append(response.getCode());
		for (Term term : response.getItems()) {
			// Code 0 with terms 1:"a" and 2:"b" gives "code:0,1:a,2:b".
			sb.append(",").append(term.getKey()).append(":").append(term.getValue());
		}
		return sb.toString();
	}
}
