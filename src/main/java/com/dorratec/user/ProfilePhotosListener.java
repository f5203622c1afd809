/*
 * Receives the result of a photo fetch, stores the photos on its FacebookHelper and then reports
 * through helper.dispatchResult. Each listener keeps the request code it was created with and acts
 * only while that code still equals helper.requestId, so replies to superseded requests are
 * ignored. A failure is logged with its reason, but the helper still receives SUCCESS with an
 * empty photo list.
 */
package com.dorratec.user;

import com.lorlerex.report.ReportLogger;
import com.libs.simplefacebook.entities.Photo;
import com.libs.simplefacebook.listeners.OnPhotosListener;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
class ProfilePhotosListener extends OnPhotosListener {

	final int requestCode;
	final FacebookHelper helper;
	
	ProfilePhotosListener(FacebookHelper helper, int requestCode) {
		this.helper = helper;
		this.requestCode = requestCode;
	}

	@Override
	public void onComplete(Object response) {
		// Unchecked cast: the response must be a List of Photo, or a ClassCastException is thrown.
		List<Photo> photos = (List<Photo>) response;
		handlePhotos(photos);
	}

	public void handlePhotos(List<Photo> photos) {
		if(requestCode == helper.requestId) {//only the current request is handled
			// A null result becomes an empty list, so helper.photos is non-null after this point.
			if(photos == null) {
				helper.photos = new ArrayList<Photo>();
			} else {
				helper.photos = photos;
			}
			if(helper.photos != null) {
				helper.dispatchResult(FetchStatus.SUCCESS);
			} else {
				FetchStatus.PROFILE_PHOTOS_FAIL.setMessage("no profile album photos");
				helper.dispatchResult(FetchStatus.PROFILE_PHOTOS_FAIL);
			}
		}
	}

	@Override
	public void onException(Throwable throwable) {
		onFail("Exception:" + throwable);
	}

	@Override
	public void onFail(String reason) {
		FetchStatus.PROFILE_PHOTOS_FAIL.setMessage(reason);
		// Logging happens before the request check, so failures of stale requests are reported
		// too.
		ReportLogger.report(10101, FetchStatus.PROFILE_PHOTOS_FAIL.toString());
		if(requestCode == helper.requestId) {//only the current request is handled
			helper.photos = new ArrayList<Photo>();
			helper.dispatchResult(FetchStatus.SUCCESS);//despite the fail of photos
		}
	}

	@Override
	public void onThinking() {}
}
