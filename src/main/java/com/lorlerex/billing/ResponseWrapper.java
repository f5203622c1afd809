/*
 * Wraps a billing response that is either a network Query2 or an s instance. Each constructor
 * fills exactly one field, so the getters first check which field is non-null to pick their
 * source.
 */
package com.lorlerex.billing;

import com.lorlerex.network.proto.Query2;
import com.lorlerex.network.proto.Term;
import com.lorlerex.util.RequestFormatter;
import com.libs.exception.s;

public class ResponseWrapper {

	public Query2 networkResponse = null;
	public s libResponse = null;
	
	public ResponseWrapper(Query2 response){
		this.networkResponse = response;
	}
	
	public ResponseWrapper(s response){
		this.libResponse = response;
	}
	
	/** Get message */
    public String getMessage() {
    	// The s instance takes priority. Otherwise the message is the value under header key 14,
    	// which is null when that key is absent.
    	if(libResponse != null){
    		return libResponse.a();
    	}
    	return getHeader(14);
    }

	public int getCode() {
		// With no network response, the code comes from BillingManager's getSkuStatus for this
		// wrapper.
		if(networkResponse == null)
			return BillingManager.getInstance().getSkuStatus(this);			
		return networkResponse.getCode();
	}
	
	/** Get a header value. */
    public String getHeader(int key) {
        // Linear scan that returns the first item whose key matches. It returns null when there is
        // no network response, no item list or no match.
        if (networkResponse != null && networkResponse.getItems() != null) {
            for (Term header : networkResponse.getItems()) {
                if (header.getKey() == key) {
                	return header.getValue();
                }
            }
        }
        return null;
    }
    
    public boolean isSubscribeError() {
	    return (libResponse != null && "subs".equals(libResponse.b()))
	    		|| (networkResponse != null && networkResponse.getCode() == 1005);
    }

    @Override
    public String toString() {
    	StringBuilder sb = new StringBuilder();
    	// When both fields are set, the two parts are joined with a comma. When neither is set,
    	// the result is an empty string.
    	if(networkResponse != null){
    		sb.append(RequestFormatter.formatRequest(networkResponse));
    	}
    	if(libResponse != null){
    		if(sb.length() > 0){
    			sb.append(",");
    		}
    		sb.append(libResponse.toString());
    	}
        return sb.toString();
    }
}
