/*
 * Handles the album list of a FacebookHelper fetch. For the current request id, the first album
 * whose type is "profile" (case-insensitive) starts a photo fetch of that album under the same
 * request id. When there is no such album, photos become an empty list and success is dispatched.
 * Failures are reported to ReportLogger and also end in an empty photo list and a SUCCESS
 * dispatch, so an album failure does not fail the whole fetch.
 */
package com.dorratec.user;

import com.lorlerex.report.ReportLogger;
import com.libs.simplefacebook.entities.Album;
import com.libs.simplefacebook.listeners.OnAlbumsListener;

import java.util.ArrayList;
import java.util.List;

class AlbumsListener extends OnAlbumsListener {

    final FacebookHelper helper;
    final int requestId;

    AlbumsListener(FacebookHelper helper, int requestId) {
        this.helper = helper;
        this.requestId = requestId;
    }

    @Override
    public void onComplete(Object response) {
        handleAlbums((List<Album>) response);
    }

    public void handleAlbums(List<Album> response) {
        // Compared with the helper's current id so that answers from an earlier refresh are
        // dropped.
        if (requestId == helper.requestId) {
            if (response != null) {
                if (response.isEmpty()) {

                }
                for (int i = 0; i < response.size(); i++) {
                    Album album = response.get(i);
                    String type = album.getType();
                    if ("profile".equalsIgnoreCase(type)) {
                        helper.fetchPhotos(album.getId(), requestId);
                        // Returning here leaves photos null until the photo listener fills it, so
                        // dispatchResult keeps waiting.
                        return;
                    }
                }
            }
            // Reached when the list is null, empty or has no profile album; an empty list counts
            // as a complete result.
            helper.photos = new ArrayList<>();
            if (helper.photos != null) {
                helper.dispatchResult(FetchStatus.SUCCESS);
            } else {
                FetchStatus status = FetchStatus.ALBUM_FAIL;
                status.setMessage("no album");
                helper.dispatchResult(status);
            }
        }
    }

    @Override
    public void onException(Throwable throwable) {
        onFail("Exception:" + throwable);
    }

    @Override
    public void onFail(String s) {
        FetchStatus status = FetchStatus.ALBUM_FAIL;
        status.setMessage(s);
        // The failure text goes to the report log before the fetch carries on with no photos.
        ReportLogger.report(10101, status.toString());
        helper.photos = new ArrayList<>();
        helper.dispatchResult(FetchStatus.SUCCESS);
    }

    @Override
    public void onThinking() {
    }
}
