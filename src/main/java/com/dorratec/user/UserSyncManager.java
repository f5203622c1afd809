/*
 * Tracks pending requests as CachedBlob records for resending. It keeps them in a memory map keyed
 * by request id and, through RetransmissionDaoHelper, in storage. putRequest registers a blob and
 * persists it only if it has no id yet; removeRequest drops it from memory and optionally from
 * storage. dispatchAll notifies the registered SyncListeners and then resends each stored blob to
 * the manager chosen by the blob's flags. The listener list is static and shared by all callers.
 */
package com.dorratec.user;

import android.util.SparseArray;

import com.dorratec.contact.ContactManager;
import com.dorratec.db.generated.CachedBlob;
import com.dorratec.db.helper.RetransmissionDaoHelper;
import com.dorratec.main.ADManager;
import com.dorratec.profile.ProfileManager;
import com.dorratec.topic.TopicManager;
import com.lorlerex.network.request.Request;
import com.libs.base.DispatchException;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({ "unused", "deprecation" })
public class UserSyncManager {

	private static List<SyncListener> listeners = new ArrayList<SyncListener>();
	// Static, but assigned only in the constructor, so it is null until getInstance first creates
	// the instance.
	private static SparseArray<CachedBlob> cache = null;
	private static UserSyncManager instance = null;
	
	private UserSyncManager() {
		cache = new SparseArray<CachedBlob>();
	}
	
	public static UserSyncManager getInstance() {
		if (instance == null) {
			synchronized(UserSyncManager.class) {
				if(instance == null) {
					instance = new UserSyncManager();
				}
			}
		}
		return instance;
	}

	public void addListener(SyncListener sl) {
		listeners.add(sl);
	}
	
	public void removeListener(SyncListener sl) {
		listeners.remove(sl);
	}
	
	public void putRequest(int requestId, CachedBlob blob) {
		if(blob != null) {
			cache.put(requestId, blob);
			// A null id is taken to mean the blob has not been stored yet, so only such blobs are
			// persisted; other blobs are only cached.
			if(blob.getId() == null) {
				RetransmissionDaoHelper.getInstance().saveRetransmission(blob);
			}
		}
	}

	public void removeRequest(Request<?> req, boolean removeFromStorage) {
		if(req != null) {
			int requestId = req.getRequestId();
			// Requests never registered through putRequest are ignored, and storage is left
			// untouched for them.
			CachedBlob blob = cache.get(requestId);
			if(blob != null) {
				cache.remove(requestId);
				if(removeFromStorage)
					RetransmissionDaoHelper.getInstance().deleteRetransmission(blob);
			}
		}
	}

	// notifies listeners and resends all stored retransmissions
	public static void dispatchAll() {
		for(SyncListener sl : listeners) {
			sl.onSync();
		}
		List<CachedBlob> blobs = RetransmissionDaoHelper.getInstance().listRetransmissions();
		if(blobs != null && !blobs.isEmpty()) {
			for(CachedBlob blob : blobs) {
				try {
					// A DispatchException skips that blob and moves on, so one failing blob
					// doesn't stop the rest.
					dispatchRequest(blob);
				} catch(DispatchException e) {
					continue;
				}
			}
		}
	}

	private static void dispatchRequest(CachedBlob blob) throws DispatchException {
		// The blob's flags select the target manager. Values with no case, such as 4, 5, 7 and 10,
		// are ignored.
		switch(blob.getFlags()) {
		case 0:
			ContactManager.getInstance().sendFriendRequest(0, null, null, 3, 103, null, blob);
			break;
		case 1:
			ProfileManager.getInstance().submitUserInfo(null, blob, false, null);
			break;
		case 2:
			ContactManager.getInstance().queryProfile(0, blob);
			break;
		case 3:
			ContactManager.getInstance().cancelQuery(0, blob);
			break;
		case 6:
			TopicManager.getInstance().removeTopic(null, blob);
			break;
		case 8:
			ContactManager.getInstance().syncFriends(blob);
		case 9:
			ProfileManager.getInstance().syncUser(blob);
			break;
		case 11:
			ADManager.getInstance().handleRequest(blob);
			break;
		default:
			break;
		}
	}
}
