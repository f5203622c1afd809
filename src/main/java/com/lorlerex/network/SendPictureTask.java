/*
 * Runs one picture send on the thread that sendPicture starts. It loads the file as a
 * CompressedImage, builds the first upload request from its bytes, wraps that request in a
 * MsgPacket and hands it to NetworkManager. A ChunkUploadListener holding the file, the full byte
 * array, step 0 and the type is attached as the packet's callback. Exceptions inside run reach the
 * handler as ErrorCode.PACKET_ERROR.
 */
package com.lorlerex.network;

import com.lorlerex.network.proto.QueryRequest2;
import com.lorlerex.network.proto.Summary;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.util.FileUtils;
import com.libs.proto.core.CompressedImage;

import java.io.File;

final class SendPictureTask implements Runnable {

    final File file;

    final int type;

    final ResponseHandler callback;

    SendPictureTask(int type, File file, ResponseHandler callback) {
        this.type = type;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            CompressedImage result = null;
            // Only types 1 and 5 read the file; any other type leaves result null.
            switch (type) {
                case 1:
                case 5:
                    result = FileUtils.loadCompressedImage(file);
                    break;
                default:
                    break;
            }
            if (result == null && callback != null) {
                callback.onFailure(null, ErrorCode.PACKET_ERROR);
            }
            final byte[] data = result.getBytes();
            // A size over 10240 starts with page 0, one full chunk at step 0. Anything smaller
            // goes as page 1, so a single request carries every byte; for example, 8000 bytes go
            // as one 8000-byte slice from offset 0.
            QueryRequest2 request = result.getSize() > 10240 ?
                    PictureUploader.buildUploadRequest(type, file, data, 0, 0) :
                    PictureUploader.buildUploadRequest(type, file, data, 0, 1);
            MsgPacket packet = PacketHelper.buildPacket(request, 23, 2);
            if (packet == null && callback != null) {
                callback.onFailure(null, ErrorCode.PACKET_ERROR);
            }
            Summary summary = new Summary();
            packet.callback = new ChunkUploadListener(summary, callback, file, data, 0, type);
            // One minute, in milliseconds.
            packet.timeout = 1000 * 60;
            packet.maxRetries = -1;
            packet.attempts = 0;
            if (packet != null) {
                NetworkManager.getInstance().sendRequest(packet);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure(null, ErrorCode.PACKET_ERROR);
            }
        }
    }
}
