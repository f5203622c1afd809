/*
 * Receives stored, sorted search results or the failed search's name, along with whether the
 * search was a refresh.
 */
package com.dorratec.topic;

import com.dorratec.db.generated.ActivityEntry;
import com.lorlerex.network.proto.Request2;

import java.util.List;

public interface SearchCallback {
	void onFailure(String name, boolean isRefresh);
	void onSuccess(List<ActivityEntry> list, Request2 request, boolean isRefresh);
}
