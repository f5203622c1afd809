/*
 * Starts picture uploads and shapes the upload requests. upload and uploadWithOptions queue an
 * ImageUploadTask on FileTaskManager and return its id at once; the task is given this instance,
 * the id, the config and the callback. notifyError, notifySuccess and notifyProgress forward
 * results to a ProgressCallback, and the first two also drop the id from pendingRequests.
 * sendPicture instead runs a SendPictureTask on a new thread. buildUploadRequest and chunkCount
 * split a byte array into 10240-byte chunks and wrap one slice in a QueryRequest2.
 */
package com.lorlerex.network;

import android.content.Context;
import android.util.SparseArray;

import com.lorlerex.network.proto.QueryRequest2;
import com.lorlerex.network.proto.Summary;
import com.lorlerex.util.FileTaskManager;
import com.libs.proto.core.CompressedImage;

import java.io.File;

public class PictureUploader {

    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    private static PictureUploader instance = null;

    /**
     * Keyed by request id; an id is removed when notifyError or notifySuccess reports it.
     */
    private SparseArray<MsgPacket> pendingRequests = null;

    private PictureUploader() {
        pendingRequests = new SparseArray();
    }

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both passed the outer check from each constructing one.
     */
    public static PictureUploader getInstance() {
        if (instance == null) {
            synchronized (PictureUploader.class) {
                if (instance == null) {
                    instance = new PictureUploader();
                }
            }
        }
        return instance;
    }

    /**
     * Hashes the path followed by the current millisecond time, so the same path yields a
     * different string on each millisecond; the resulting int may be negative.
     */
    private int newRequestId(final String path) {
        StringBuilder key = new StringBuilder();
        key.append(path).append(System.currentTimeMillis());
        return key.toString().hashCode();
    }

    /**
     * Reports the error code and drops the id from pendingRequests; a null callback still clears
     * the entry.
     */
    void notifyError(final ProgressCallback callback, final int errorCode, final int requestId) {
        if (callback != null) {
            callback.onError(requestId, errorCode);
        }
        if (pendingRequests != null) {
            pendingRequests.remove(requestId);
        }
    }

    /**
     * Same cleanup as notifyError, but reports the uploaded file's URL instead of a code.
     */
    void notifySuccess(final ProgressCallback callback, final int requestId, final String url) {
        if (callback != null) {
            callback.onSuccess(requestId, url);
        }
        if (pendingRequests != null) {
            pendingRequests.remove(requestId);
        }
    }

    /**
     * Unlike the other two notifiers, this leaves pendingRequests unchanged.
     */
    void notifyProgress(final ProgressCallback callback, final int requestId, final int position, final int total) {
        if (callback != null) {
            callback.onChunkProgress(requestId, position, total);
        }
    }

    public int upload(Context context, String path, int type, ProgressCallback callback) {
        return uploadWithOptions(context, path, type, null, callback);
    }

    /**
     * A null config becomes a default RequestConfig. The id is returned without waiting for the
     * task, so callers can match it to the id the notify methods pass to the callback.
     */
    public int uploadWithOptions(Context context, String path, int type, RequestConfig config, ProgressCallback callback) {
        final RequestConfig requestConfig = config == null ? new RequestConfig() : config;
        final int requestId = newRequestId(path);
        FileTaskManager.getInstance().submit(new ImageUploadTask(this, context, path, type, requestId, requestConfig, callback));
        return requestId;
    }

    /**
     * Returns at once; the handler is called from the new thread, not from the caller's.
     */
    public static void sendPicture(final File backtrackKey, final ResponseHandler<Summary> callback, final int type) {
        Thread sendfile = new Thread(new SendPictureTask(type, backtrackKey, callback), "UploadImageHelper.sendPicture");
        sendfile.start();
    }

    /**
     * For 25000 bytes, the request gets 25000 through setRetries and 3 through setOffset, since
     * chunkCount(25000) is 3. Step 1 with page 0 slices bytes 10240 to 20479. Step 2 with page 1
     * slices the last 4520 bytes from 20480. A non-zero page whose step starts past the end
     * returns null. A start exactly at the end still passes, with an empty slice.
     */
    static QueryRequest2 buildUploadRequest(final int type, final File file, final byte[] data, final int currentStep, final int page) {
        QueryRequest2 request = new QueryRequest2();
        request.setLimit(1);
        request.setVersion(type);
        request.setToken(file.getAbsolutePath());
        request.setQuery(file.getName());
        request.setCount(currentStep);
        request.setRetries(data.length);
        request.setOffset(chunkCount(data.length));
        CompressedImage order = null;
        // A zero flag sends one full 10240-byte chunk, otherwise everything from the offset to the end
        if (page == 0) {
            order = CompressedImage.of(data, currentStep * 10240, 10240);
        } else if (data.length - currentStep * 10240 < 0) {
            return null;
        } else {
            order = CompressedImage.of(data, currentStep * 10240, data.length - (currentStep * 10240));
        }
        request.setOrder(order);
        request.setPage(page);

        return request;
    }

    /**
     * Rounds up: 20480 bytes gives 2, 20481 gives 3, and 0 gives 0.
     */
    public static int chunkCount(final int dataSize) {
        return dataSize % 10240 > 0 ? (dataSize / 10240 + 1) : dataSize / 10240;
    }
}
