/*
 * Wraps a ParsedRequest as a queued request with type byte 4 and the inherited serial flag
 * cleared. response2 keeps the MessageList given at construction, which UploadTask builds with
 * MessageManager.buildRequest.
 */
package com.dorratec.chat2;

import com.lorlerex.network.proto.MessageList;
import com.lorlerex.network.queue.ParsedRequest;
import com.lorlerex.network.queue.QueuedRequest;

public class ResponseTask extends QueuedRequest {
    final MessageManager host;
    public MessageList response2;

    public ResponseTask(MessageManager host, MessageList response, ParsedRequest request) {
        super((byte) 4, request);
        this.host = host;
        response2 = response;
        serial = false;
    }


}
