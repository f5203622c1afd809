/*
 * Reports a SimpleFacebook publish result to the callback held by the owning PhotoPublisher.
 * Completion goes through onPublished and exceptions through onFail, ending in onSuccess or
 * onFailure when that callback is not null.
 */
package com.dorratec.utils;

import com.libs.simplefacebook.listeners.OnPublishListener;

class FacebookPublishListener extends OnPublishListener{

	final PhotoPublisher publisher;

	FacebookPublishListener(PhotoPublisher publisher){
		this.publisher = publisher;
	}

	@Override
	public void onComplete(Object response) {
		// The cast throws ClassCastException if the response is not a String.
		onPublished((String)response);
	}

    public void onPublished(String publishId) {
    	if (publisher.callback != null) {
    		publisher.callback.onSuccess();
    	}
    }

    @Override
    public void onException(Throwable throwable) {
        onFail("Exception:" + throwable);
    }

    @Override
    public void onFail(String reason) {
    	if (publisher.callback != null) {
    		publisher.callback.onFailure();
    	}
    }

	@Override
	public void onThinking() {

	}
}
