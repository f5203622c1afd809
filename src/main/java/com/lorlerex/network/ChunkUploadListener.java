/*
 * Continues a chunked upload one reply at a time. Each server Summary either ends the upload with
 * a negative count or names the next chunk index. For that index a new packet is built from the
 * same byte array and sent with a new listener, which is chained to the same outer callback that
 * receives progress and failures.
 */
package com.lorlerex.network;

import android.text.TextUtils;

import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.Summary;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;
import com.lorlerex.report.ReportLogger;
import com.libs.proto.message.ProtoMessage;

import java.io.File;

class ChunkUploadListener extends ResponseHandler<Summary> {
    private int uploadType = 1;
    ResponseHandler<Summary> callback;
    byte[] data;
    /**
     * Chunk index this listener's request covered; it is used to scale progress into whole-upload
     * bytes.
     */
    int offset;
    File file;

    public ChunkUploadListener(Summary body, ResponseHandler<Summary> cb, File file, byte[] data, int offset, int uploadType) {
        super(body);
        this.uploadType = uploadType;
        this.callback = cb;
        this.data = data;
        this.offset = offset;
        this.file = file;
    }

    @Override
    public void onSuccess(Request<?> req, ClientConfig head, Summary response) {
        // A negative count ends the upload, which counts as success only if the reply carries a
        // label.
        if (response.getCount() < 0) {
            if (!TextUtils.isEmpty(response.getLabel())) {
                callback.onSuccess(req, head, response);
            } else {
                callback.onFailure(req, ErrorCode.PARSE_ERROR);
            }
            data = null;
            System.gc();
        } else {
            ProtoMessage uploadBody;
            // The final argument is 1 only when count + 1 reaches the chunk count: with 5 chunks,
            // count 3 gives 0 and count 4 gives 1.
            if (PictureUploader.chunkCount(data.length) > response.getCount() + 1)
                uploadBody = PictureUploader.buildUploadRequest(uploadType, file, data, response.getCount(), 0);
            else
                uploadBody = PictureUploader.buildUploadRequest(uploadType, file, data, response.getCount(), 1);
            // Command 23 with encryption mode 2 (AES). This is null when no login info exists,
            // which is reported as PACKET_ERROR.
            MsgPacket msgRequest = PacketHelper.buildPacket(uploadBody, 23, 2);

            if (msgRequest == null) {
                callback.onFailed(null, ErrorCode.PACKET_ERROR);
                return;
            }
            msgRequest.callback = new ChunkUploadListener(new Summary(), callback, file, data, response.getCount(), uploadType);
            msgRequest.timeout = 60 * 1000;
            msgRequest.flags = -1;
            msgRequest.maxRetries = 0;
            if(msgRequest!=null) {
                NetworkManager.getInstance().sendRequest(msgRequest);
            }
        }
    }

    @Override
    public void onProgress(Request<?> req, int pos, int total) {
        // Adds whole chunks of 10240 bytes to the in-flight position: offset 3 and pos 500 report
        // 31220 of data.length.
        callback.onProgress(req, offset * 10240 + pos, data.length);
    }

    @Override
    public void onFailure(Request<?> req, ErrorCode errorCode) {
        callback.onFailed(req, errorCode);
        ReportLogger.report(19907, "errorCode:" + errorCode);
    }
}
