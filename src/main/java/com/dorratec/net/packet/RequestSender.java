/*
 * Builds protocol messages for server commands and turns them into MsgPacket objects for the
 * network layer. There are two paths. Direct payloads go through PacketHelper.buildPacket,
 * optionally with a header Account. Descriptor requests gather Result entries from
 * UserPreferences.getMatchInfo and pass them to the network service's createBatchRequest, with an
 * optional serialized body. Several sends store their serialized payload as a CachedBlob in
 * UserSyncManager, keyed by the packet's request id, and accept that blob back later to resend the
 * same bytes without rebuilding. A few helpers decode replies, some with the login nonce from
 * getNonce(false).
 */
package com.dorratec.net.packet;

import android.text.TextUtils;

import com.dorratec.db.generated.CachedBlob;
import com.dorratec.db.generated.ChatMessageEntity;
import com.dorratec.db.generated.FeedEntry;
import com.dorratec.main.AppContext;
import com.dorratec.user.UserPreferences;
import com.dorratec.user.UserSyncManager;
import com.dorratec.utils.FormatUtils;
import com.lorlerex.app.BaseEngine;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.network.MsgPacket;
import com.lorlerex.network.PacketHelper;
import com.lorlerex.network.ParseResult;
import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.Account;
import com.lorlerex.network.proto.BatchRequest;
import com.lorlerex.network.proto.BindRequest;
import com.lorlerex.network.proto.ChatMessage;
import com.lorlerex.network.proto.ChunkData;
import com.lorlerex.network.proto.Credentials;
import com.lorlerex.network.proto.Details;
import com.lorlerex.network.proto.EmptyMessage2;
import com.lorlerex.network.proto.Endpoint;
import com.lorlerex.network.proto.Envelope2;
import com.lorlerex.network.proto.Event;
import com.lorlerex.network.proto.FlagRequest;
import com.lorlerex.network.proto.ImageBody;
import com.lorlerex.network.proto.ImageInfo;
import com.lorlerex.network.proto.ImageRef;
import com.lorlerex.network.proto.ItemList6;
import com.lorlerex.network.proto.ItemList7;
import com.lorlerex.network.proto.ItemList8Holder;
import com.lorlerex.network.proto.KeyValue;
import com.lorlerex.network.proto.ListResponse;
import com.lorlerex.network.proto.ListResponse2;
import com.lorlerex.network.proto.LoginRequest;
import com.lorlerex.network.proto.MessageBody;
import com.lorlerex.network.proto.MessageHeader;
import com.lorlerex.network.proto.MessageList;
import com.lorlerex.network.proto.Notice;
import com.lorlerex.network.proto.Notice3;
import com.lorlerex.network.proto.OwnedLabel;
import com.lorlerex.network.proto.PageBundle;
import com.lorlerex.network.proto.PageList;
import com.lorlerex.network.proto.PageSpan;
import com.lorlerex.network.proto.PairInfo;
import com.lorlerex.network.proto.Payload;
import com.lorlerex.network.proto.PictureData;
import com.lorlerex.network.proto.Profile2;
import com.lorlerex.network.proto.Record2;
import com.lorlerex.network.proto.RefreshRequest;
import com.lorlerex.network.proto.ReportContent;
import com.lorlerex.network.proto.ReportInfo;
import com.lorlerex.network.proto.Request2;
import com.lorlerex.network.proto.RequestInfo;
import com.lorlerex.network.proto.Result;
import com.lorlerex.network.proto.SearchQuery;
import com.lorlerex.network.proto.SearchQueryList;
import com.lorlerex.network.proto.SearchRequest;
import com.lorlerex.network.proto.SendMessageRequest;
import com.lorlerex.network.proto.Status2;
import com.lorlerex.network.proto.Term;
import com.lorlerex.network.proto.TextBody;
import com.lorlerex.network.proto.TextMessage;
import com.lorlerex.network.proto.UploadId;
import com.lorlerex.network.proto.UploadInfo;
import com.lorlerex.network.proto.UploadRequest;
import com.lorlerex.network.proto.Summary;
import com.lorlerex.network.proto.ValuePayload;
import com.lorlerex.network.proto.Wrapper2;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.NetworkUtils;
import com.lorlerex.network.request.Request;
import com.lorlerex.network.request.RequestCallback;
import com.lorlerex.settings.AppSettings;
import com.lorlerex.util.CheckUtils;
import com.lorlerex.util.CodecUtils;
import com.lorlerex.util.DeviceInfo;
import com.lorlerex.util.PrefUtils;
import com.libs.b.a.f;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that build and send protocol packets. Most send methods share one contract: when
 * no packet can be built, the callback (if any) gets PACKET_ERROR with a null response, and the
 * method returns null. On success the callback, priority (the action type) and sometimes timeoutMs are set on the
 * returned packet.
 */
public class RequestSender {
    /**
     * Only builds the packet through PacketHelper.buildPacket; nothing here sets callback,
     * priority or timeout, so each caller assigns those on a non-null result and reports a null
     * one itself.
     */
    private static MsgPacket sendRaw(f object,
                                        int command, int action) {
        return PacketHelper.buildPacket(object, command, action);
    }
    /**
     * Same as sendRaw but passes an Account to buildPacketWithConfig; callers pass either the
     * logged-in account or one built from a name with id 4.
     */
    private static MsgPacket sendRawWithHeader(f object,
                                        int command, int action, Account deviceId) {
        return PacketHelper.buildPacketWithConfig(object, command, action, deviceId);
    }

    /**
     * Decodes the response carried by request into the supplied message instance via
     * PacketHelper.parseResponse; the caller picks the message type that matches the command it
     * sent.
     */
    public static <T extends f> ParseResult<T> wrapRequest(
            Request<?> request, T object) {
        return PacketHelper.parseResponse(request, object);
    }

    /**
     * Descriptor-only request: match info 3 on command 20, action 2, with no body; the callback is
     * wired inside createBatchRequest, not assigned here.
     */
    public static MsgPacket buildPacketBody(RequestCallback callback) {
        Result info = UserPreferences.getInstance().getMatchInfo(3);
        return sendWithDescriptor(20, 2, info, null, callback);
    }


    /**
     * Wraps at most one descriptor in a list, so a null descriptor gives an empty list rather than
     * a list holding null; callback wiring is left to createBatchRequest.
     */
    private static MsgPacket sendWithDescriptor(int cmd1, int cmd2,
                                             Result descriptor, com.libs.b.a.a body, RequestCallback callback) {
        ArrayList<Result> list = new ArrayList<Result>();
        if(descriptor != null) {
            list.add(descriptor);
        }

        return BaseEngine.getNetworkService().createBatchRequest(cmd1, cmd2, list, body, callback);
    }

    /**
     * Like sendWithDescriptor but takes a caller-built list as is, with no filtering of its
     * entries.
     */
    private static MsgPacket sendWithList(int cmd1, int cmd2,
                                           ArrayList<Result> list, com.libs.b.a.a body, RequestCallback callback) {
        return BaseEngine.getNetworkService().createBatchRequest(cmd1, cmd2, list, body, callback);
    }

    /**
     * With a cachedBlob its stored payload is resent unchanged and deviceId and type are not read
     * for the body; otherwise a Record2 holding deviceId and type is put in an ItemList6 and
     * serialized. Either way the bytes become the body of command 21 with match info 4.
     */
    public static MsgPacket sendCachedPacket(Account deviceId, int type, int action,
                                                    RequestCallback requestCallback, CachedBlob cachedBlob) {

        Result descriptor = UserPreferences.getInstance().getMatchInfo(4);
        byte[] bytes;
        com.libs.b.a.a body;
        try {
            if (cachedBlob != null) {
                bytes = cachedBlob.getPayload();
            } else {
                Record2 record = new Record2();
                record.setHeader(deviceId);
                record.setSequence(type);
                ItemList6 list = new ItemList6();
                list.addItems(record);
                bytes = list.ak();
            }

            // Serialization and wrapping sit inside the try, so an OutOfMemoryError here runs
            // handleOutOfMemory, reports PACKET_ERROR and returns before any packet is created.
            body = com.libs.b.a.a.a(bytes);
        } catch (OutOfMemoryError error) {
            AppContext.getInstance().handleOutOfMemory(error);
            if (requestCallback != null) {
                requestCallback.onFailed(null, ErrorCode.PACKET_ERROR);
            }

            return null;
        }
        MsgPacket msgPacket = sendWithDescriptor(21, action, descriptor, body,
                requestCallback);
        if (null != msgPacket) {
            // The priority (action type) is set here only after the packet exists. The callback was already passed
            // to createBatchRequest, so it is not assigned again.
            msgPacket.priority = 1;
            // Only type 11 with action 1 is recorded for resend. A first send wraps the same bytes
            // in a new CachedBlob with cache type 2 and flag false, and a resend registers the
            // blob it was given under the new request id. Example: type 11, action 1, no
            // cachedBlob puts blob (2, false, bytes) under msgPacket.getRequestId(); type 11,
            // action 2 records nothing.
            if (type == 11 && action == 1) {
                CachedBlob blob = cachedBlob;
                if (cachedBlob == null) {
                    blob = new CachedBlob(2, false, bytes);
                }

                UserSyncManager.getInstance().putRequest(msgPacket.getRequestId(), blob);
            }
        }

        return msgPacket;
    }

    /**
     * Same descriptor (match info 4) and command 21 as sendCachedPacket, but action 2 and no body.
     */
    public static MsgPacket sendSyncStatus(RequestCallback requestCallback) {
        Result desc = UserPreferences.getInstance().getMatchInfo(4);
        return sendWithDescriptor(21, 2, desc, null, requestCallback);
    }

    /**
     * Sends four descriptors in the fixed order 3, 4, 6, 8 as one batch on command 12; the list is
     * built fresh on each call.
     */
    public static MsgPacket sendMultiStatus(RequestCallback requestCallback) {
        ArrayList<Result> locals = new ArrayList<Result>();
        locals.add(UserPreferences.getInstance().getMatchInfo(3));
        locals.add(UserPreferences.getInstance().getMatchInfo(4));
        locals.add(UserPreferences.getInstance().getMatchInfo(6));
        locals.add(UserPreferences.getInstance().getMatchInfo(8));
        return sendWithList(12, 2, locals, null, requestCallback);
    }

    /**
     * Wraps flag in a FlagRequest on command 40 with priority 2; no timeout is set here.
     */
    public static MsgPacket sendFlag(RequestCallback requestCallback, int flag) {
        MsgPacket packet = null;
        FlagRequest wrapper = new FlagRequest();
        wrapper.setFlag(flag);
        packet = sendRaw(wrapper, 40, 2);
        if (null == packet) {
            if (requestCallback != null) {
                requestCallback.onFailed(null, ErrorCode.PACKET_ERROR);
            }
        } else {
            packet.callback = requestCallback;
            packet.priority = 2;
        }
        return packet;
    }

    /**
     * Match info 6 on command 26, action 2, no body.
     */
    public static MsgPacket sendSettings(RequestCallback callback) {
        return sendWithDescriptor(26, 2, UserPreferences.getInstance()
                .getMatchInfo(6), null, callback);
    }

    /**
     * Match info 2 on command 22, action 2; sendProfileUpdate uses the same descriptor and command
     * with action 1 and a body.
     */
    public static MsgPacket sendProfileQuery(RequestCallback callback) {
        return sendWithDescriptor(22, 2, UserPreferences.getInstance()
                .getMatchInfo(2), null, callback);
    }

    /**
     * details goes into an Envelope2 preamble inside an ItemList7. If serialization runs out of
     * memory, null is returned and the callback is not called, unlike the PACKET_ERROR path of
     * most other sends.
     */
    public static MsgPacket sendProfileUpdate(RequestCallback requestCallback,
                                                     Notice3 details) {
        Result desc = UserPreferences.getInstance().getMatchInfo(2);
        Envelope2 profile = new Envelope2();
        profile.setPreamble(details);
        ItemList7 envelope = new ItemList7();
        envelope.addItem(profile);

        com.libs.b.a.a body;
        try {
            body = com.libs.b.a.a.a(envelope.ak());
        } catch (OutOfMemoryError error) {
            AppContext.getInstance().handleOutOfMemory(error);
            return null;
        }

        MsgPacket msgPacket = sendWithDescriptor(22, 1, desc, body,
                requestCallback);
        // Priority 2 is set only when createBatchRequest returns a packet; a null from it is
        // passed back as is.
        if (null != msgPacket) {
            msgPacket.priority = 2;
        }

        return msgPacket;
    }

    // 按消息类型构造消息体，无法构造时返回 null
    private static ChatMessage buildChatMessage(ChatMessageEntity entity) {
        // Returns null for a null entity, for a read state with no body handling, or when the body
        // cannot be built or serialized.
        ChatMessage message;
        if (entity == null) {
            message = null;
        } else {
            com.libs.b.a.a body;
            // The read state picks the body: 1 is text, 2 an image reference, 6 a stored Payload
            // parsed and serialized again; 3 and every other value leave body null, so no message
            // is built.
            switch (entity.getReadState()) {
                case 1: {
                    TextBody textBody = new TextBody();
                    // The decrypted payload is deserialized and cast to String, so for state 1 it
                    // must hold a serialized String.
                    textBody.setText(com.libs.b.a.a.a((String) CodecUtils.deserialize(entity.getDecryptedPayload())));
                    try {
                        body = com.libs.b.a.a.a(textBody.ak());
                    } catch (OutOfMemoryError error) {
                        AppContext.getInstance().handleOutOfMemory(error);
                        body = null;
                    }
                    break;
                }
                case 2: {
                    ImageRef imageRef = new ImageRef();
                    imageRef.setUrl((String) CodecUtils.deserialize(entity.getDecryptedPayload()));
                    // getPriority and getLevel are unboxed into width and height, so both must be
                    // non-null for image messages.
                    imageRef.setWidth(entity.getPriority().intValue());
                    imageRef.setHeight(entity.getLevel().intValue());
                    ImageBody imageBody = new ImageBody();
                    imageBody.setImage(imageRef);
                    try {
                        body = com.libs.b.a.a.a(imageBody.ak());
                    } catch (OutOfMemoryError error) {
                        AppContext.getInstance().handleOutOfMemory(error);
                        body = null;
                    }
                    break;
                }
                case 3:
                    body = null;
                    break;
                // Only a non-null payload reaches the break inside the if; a null payload falls
                // through to default and ends with body null.
                case 6: {
                    byte[] content = entity.getDecryptedPayload();
                    if (content != null) {
                        body = null;
                        try {
                            body = com.libs.b.a.a.a(Payload.parseFrom(content).ak());
                        } catch (com.libs.b.a.e error) {
                            // 解析失败时不发送
                        } catch (OutOfMemoryError error) {
                            AppContext.getInstance().handleOutOfMemory(error);
                            body = null;
                        }
                        break;
                    }
                    // 内容为空时按默认处理
                }
                default:
                    body = null;
                    break;
            }
            if (body == null) {
                message = null;
            } else {
                // The header type repeats the read state that chose the body, so the receiver sees
                // the same value the switch used.
                MessageHeader header = new MessageHeader();
                header.setMsgId(entity.getLocalId().longValue());
                header.setType(entity.getReadState().intValue());
                header.setFromId(Integer.valueOf(entity.getSender()).intValue());
                header.setToId(Integer.valueOf(entity.getSource()).intValue());
                // Time is in whole seconds: 1,700,000,123,456 ms divided by 1000 gives
                // 1,700,000,123, then cast to int, which holds values up to 2,147,483,647.
                long currentTimeMillis = System.currentTimeMillis();
                header.setTime((int) (currentTimeMillis / 1000L));
                header.setExtra(entity.getText());
                header.setVersion(1);
                header.setPlatform(1);
                // seq comes from the entity's stored timestamp, not from the send time used for
                // time and day.
                header.setSeq(entity.getTimestamp().longValue());
                // The day field is parsed from FormatUtils.formatCompactHour output, so that output
                // must be all digits. The same currentTimeMillis is used for both time and day so
                // the two fields agree.
                header.setDay(Integer.valueOf(FormatUtils.formatCompactHour(currentTimeMillis)).intValue());
                MessageBody messageBody = new MessageBody();
                messageBody.setContent(body);
                message = new ChatMessage();
                message.setHeader(header);
                message.setBody(messageBody);
            }
        }
        return message;
    }

    /**
     * Builds the message first, then sends it on command 11 with priority 1 and timeout 20000, the
     * same priority and timeout pairing used elsewhere for chat-sized requests.
     */
    public static MsgPacket sendChatMessage(ChatMessageEntity entity, RequestCallback requestCallback) {
        ChatMessage message = buildChatMessage(entity);
        SendMessageRequest request = new SendMessageRequest();
        request.setMessage(message);
        MsgPacket packet = sendRaw(request, 11, 2);
        if (null == packet) {
            if (requestCallback != null) {
                requestCallback.onFailed(null, ErrorCode.PACKET_ERROR);
            }
        } else {
            packet.callback = requestCallback;
            packet.priority = 1;
            packet.timeout = 20000L;
        }
        return packet;
    }

    /**
     * Hands the file straight to PacketHelper.sendFile; no MsgPacket comes back, and the result
     * arrives on listener as a Summary.
     */
    public static void uploadFile(File file, ResponseHandler<Summary> listener, int type) {
        PacketHelper.sendFile(file, listener, type);
    }

    /**
     * Upload through the network service with type and a fixed last argument 1; the returned
     * packet is not changed here.
     */
    public static MsgPacket sendFile(File file, RequestCallback callback, int type) {
        return BaseEngine.getNetworkService().createUploadRequest(file, callback, type, 1);
    }

    /**
     * Either resends a cached ItemList8Holder or builds a new report, both on command 41. Any
     * built packet is registered in UserSyncManager with its blob under the packet's request id
     * and gets priority 2.
     */
    public static MsgPacket sendReport(int targetId, String text, String imageUrl, int type,
                                       int reason, String description, CachedBlob cachedBlob,
                                       RequestCallback requestCallback) {
        MsgPacket packet = null;
        CachedBlob blob = cachedBlob;
        if (cachedBlob != null) {
            try {
                // Any exception while parsing the cache leaves packet null, which leads to the
                // PACKET_ERROR branch below.
                packet = sendRaw(ItemList8Holder.parseFrom(cachedBlob.getPayload()), 41, 2);
            } catch (Exception e) {
                // 缓存无法解析时按失败处理
            }
        } else {
            ReportInfo report = new ReportInfo();
            report.setReason(reason);
            report.setType(type);
            report.setTargetId(targetId);
            ReportContent content = new ReportContent();
            // Null or empty text and imageUrl are left unset, so a report may carry an empty
            // ReportContent.
            if (!TextUtils.isEmpty(text)) {
                content.setText(text);
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageRef imageRef = new ImageRef();
                imageRef.setUrl(imageUrl);
                content.setImage(imageRef);
            }
            report.setContent(com.libs.b.a.a.a(content.ak()));
            report.setDescription(description);
            ItemList8Holder holder = new ItemList8Holder();
            holder.setReport(report);
            packet = sendRaw(holder, 41, 2);
            if (packet != null) {
                // The new blob (cache type 0, flag false) is made only after a packet exists; when
                // building fails, blob stays null and the method returns before using it.
                blob = CachedBlob.readFrom(0, false, holder);
            }
        }

        if (packet == null) {
            if (requestCallback != null) {
                requestCallback.onFailed(null, ErrorCode.PACKET_ERROR);
            }

            return null;
        } else {
            // For a resend, the blob passed in is registered again under the new packet's request
            // id.
            UserSyncManager.getInstance().putRequest(packet.getRequestId(), blob);
            packet.callback = requestCallback;
            packet.priority = 2;
            return packet;
        }
    }

    public static MsgPacket sendBasicRequest(RequestCallback callback) {
        return BaseEngine.getNetworkService().createFetchRequest(callback);
    }

    /**
     * Login request on command 8 with priority 2 and no timeout set here.
     */
    public static MsgPacket sendLogin(RequestCallback requestCallback, Details location) {
        MsgPacket packet = null;
        LoginRequest request = new LoginRequest();
        String uniqueId = PrefUtils.getUniqueId();
        // With no stored id, a fresh device id is saved under L_UNIQUE for later calls; only an id
        // that was already stored goes into this request.
        if (TextUtils.isEmpty(uniqueId)) {
            PrefUtils.putString("L_UNIQUE", DeviceInfo.getUniqueId());
        } else {
            request.setUniqueId(uniqueId);
        }
        request.setDeviceModel(DeviceInfo.getDeviceModel());
        request.setChannel(AppSettings.buildType);
        request.setVersionCode(AppSettings.buildNumber);
        // Example: versionName "2.1" and buildNumber 35 give "2.1.35"; platform is fixed at 2 and
        // the SDK level is sent as a string.
        request.setVersionName(AppSettings.versionName + "." + AppSettings.buildNumber);
        request.setPlatform(2);
        request.setOsVersion(String.valueOf(DeviceInfo.getSdkVersion()));
        if (location != null) {
            request.setLocation(location);
        }
        request.setNetworkType(NetworkUtils.getNetworkType());
        packet = sendRaw(request, 8, 2);
        if (null == packet) {
            if (requestCallback != null) {
                requestCallback.onFailed(null, ErrorCode.PACKET_ERROR);
            }
        } else {
            packet.callback = requestCallback;
            packet.priority = 2;
        }
        return packet;
    }

    /**
     * Copies groups as tags and items as items; a null list is skipped, but batchData itself must
     * be non-null because both getters are called on it.
     */
    public static MsgPacket sendBatchUpdate(RequestCallback requestCallback, ListResponse2 batchData) {
        BatchRequest batchRequest = new BatchRequest();

        if (batchData.getGroups() != null) {
            for (PageSpan contact : batchData.getGroups()) {
                batchRequest.addTag(contact);
            }
        }

        if (batchData.getItems() != null) {
            for (Term term : batchData.getItems()) {
                batchRequest.addItem(term);
            }
        }

        MsgPacket packet = sendRaw(batchRequest, 28, 2);
        if (packet == null) {
            // Build failure reports PACKET_ERROR and returns null; on success timeout 20000 and
            // priority 2 are set.
            if (requestCallback != null) {
                requestCallback.onFailed(null, ErrorCode.PACKET_ERROR);
            }

            return null;
        }else{
            packet.callback = requestCallback;
            packet.timeout = 20000L;
            packet.priority = 2;
            return packet;
        }
    }


    /**
     * Text on command 30 with priority 1.
     */
    public static MsgPacket sendStringPacket(String text,
             RequestCallback requestCallback) {
        MsgPacket packet = null;

        TextMessage wrapper = new TextMessage();
        wrapper.setText(text);
        packet = sendRaw(wrapper, 30, 2);
        if (null == packet) {
            if (requestCallback != null) {
                requestCallback.onFailed(null, ErrorCode.PACKET_ERROR);
            }
        } else {
            packet.callback = requestCallback;
            packet.priority = 1;
        }

        return packet;
    }

    /**
     * Needs a login account and a session key; without either, or if wrapping the key runs out of
     * memory, the callback gets PACKET_ERROR and null is returned before a request is built.
     */
    public static MsgPacket sendStringList(List<String> tokens, RequestCallback requestCallback) {
        Account deviceId = LoginManager.getInstance().getLoginInfo();
        MsgPacket msgPacket = null;
        if (null == deviceId) {
            if (requestCallback != null) {
                requestCallback.onFailed(null, ErrorCode.PACKET_ERROR);
            }

            return null;
        } else {
            byte[] ticket = LoginManager.getInstance().getSessionKey();
            com.libs.b.a.a body = null;
            if (null != ticket) {
                try {
                    body = com.libs.b.a.a.a(ticket);
                } catch (OutOfMemoryError error) {
                    AppContext.getInstance().handleOutOfMemory(error);
                }
            }

            if (null == body) {
                if (requestCallback != null) {
                    requestCallback.onFailed(null, ErrorCode.PACKET_ERROR);
                }

                return null;
            } else {
                RefreshRequest refreshRequest = new RefreshRequest();
                refreshRequest.setAccount(deviceId);
                refreshRequest.setTicket(body);
                refreshRequest.setTime(System.currentTimeMillis());
                // Only non-empty tokens are added, each wrapped separately; the loop runs only
                // when CheckUtils.isNotEmpty accepts the list.
                if (CheckUtils.isNotEmpty(tokens)) {
                    for (String token : tokens) {
                        if (!TextUtils.isEmpty(token)) {
                            refreshRequest.addToken(com.libs.b.a.a.a(token));
                        }
                    }
                }
                // The login account is also the packet's header account; priority 0 and no
                // timeout.
                msgPacket = sendRawWithHeader(refreshRequest, 45, 2, deviceId);
                if (null == msgPacket) {
                    if (requestCallback != null) {
                        requestCallback.onFailed(null, ErrorCode.PACKET_ERROR);
                    }

                    msgPacket = null;
                } else {
                    msgPacket.callback = requestCallback;
                    msgPacket.priority = 0;
                }
                return msgPacket;
            }
        }
    }

    /**
     * Same command 41 and resend flow as sendReport, but a new request is a type 4 report with
     * description "Block" and no content, cached as type 3 with flag false.
     */
    public static MsgPacket sendBlockPacket(
            int targetId, RequestCallback requestCallback, CachedBlob cachedBlob) {
        MsgPacket packet = null;
        CachedBlob blob = cachedBlob;
        if (cachedBlob != null) {
            try {
                packet = sendRaw(ItemList8Holder.parseFrom(cachedBlob.getPayload()), 41, 2);
            } catch (Exception e) {
                // 缓存无法解析时按失败处理
            }
        } else {
            ItemList8Holder holder = new ItemList8Holder();
            ReportInfo report = new ReportInfo();
            report.setType(4);
            report.setTargetId(targetId);
            report.setDescription("Block");
            holder.setReport(report);
            packet = sendRaw(holder, 41, 2);
            if (packet != null) {
                blob = CachedBlob.readFrom(3, false, holder);
            }
        }

        if (packet == null) {
            if (requestCallback != null) {
                requestCallback.onFailed(null, ErrorCode.PACKET_ERROR);
            }

            return null;
        } else {
            // As in sendReport, the blob is registered under the request id whether it was given
            // or newly made.
            UserSyncManager.getInstance().putRequest(packet.getRequestId(), blob);
            packet.callback = requestCallback;
            packet.priority = 2;
            return packet;
        }
    }

    /**
     * Command 42; a new send wraps pageList in a PageBundle and caches it as type 1 with flag
     * true.
     */
    public static MsgPacket sendRequestPacket(
             RequestCallback requestCallback,
            PageList pageList, CachedBlob cachedBlob) {
        MsgPacket packet = null;
        CachedBlob blob = cachedBlob;
        if (cachedBlob != null) {
            try {
                packet = sendRaw(PageBundle.parseFrom(cachedBlob.getPayload()), 42, 2);
            } catch (Exception e) {
                // 缓存无法解析时按失败处理
            }
        } else {

            PageBundle wrapper = new PageBundle();
            wrapper.setList(pageList);
            packet = sendRaw(wrapper, 42, 2);
            if (packet != null) {
                blob = CachedBlob.readFrom(1, true, wrapper);
            }
        }

        if (packet == null) {
            if (requestCallback != null) {
                requestCallback.onFailed(null, ErrorCode.PACKET_ERROR);
            }

            return null;
        } else {
            UserSyncManager.getInstance().putRequest(packet.getRequestId(), blob);
            packet.callback = requestCallback;
            packet.priority = 2;
            return packet;
        }
    }

    /**
     * Reuses LoginRequest with only version, platform and OS fields, on command 39; no unique id,
     * model, channel, location or network type is set.
     */
    public static MsgPacket sendGetSettings(RequestCallback requestCallback) {
        MsgPacket packet = null;
        LoginRequest wrapper = new LoginRequest();
        wrapper.setVersionCode(AppSettings.buildNumber);
        wrapper.setVersionName(AppSettings.versionName + "." + AppSettings.buildNumber);
        wrapper.setPlatform(2);
        wrapper.setOsVersion(String.valueOf(DeviceInfo.getSdkVersion()));
        packet = sendRaw(wrapper, 39, 2);
        if (null == packet) {
            if (requestCallback != null) {
                requestCallback.onFailed(null, ErrorCode.PACKET_ERROR);
            }
        } else {
            packet.callback = requestCallback;
            packet.priority = 2;
        }
        return packet;
    }

    /**
     * Label and profile are optional, and the timestamp is always set. Command 36, priority 0 and
     * timeout 12000 match sendTimedPacket, which takes a ready OwnedLabel instead.
     */
    public static MsgPacket sendTimedRequest(
            Profile2 profile, String label, long time, RequestCallback requestCallback) {
        MsgPacket packet = null;
        OwnedLabel wrapper = new OwnedLabel();
        if (!TextUtils.isEmpty(label)) {
            wrapper.setLabel(label);
        }

        wrapper.setTimestamp(time);
        if (null != profile) {
            wrapper.setOwner(profile);
        }

        packet = sendRaw(wrapper, 36, 2);
        if (null == packet) {
            if (requestCallback != null) {
                requestCallback.onFailed(null, ErrorCode.PACKET_ERROR);
            }
        } else {
            packet.callback = requestCallback;
            packet.priority = 0;
            packet.timeout = 12000L;
        }

        return packet;
    }

    /**
     * Sends a caller-built OwnedLabel unchanged.
     */
    public static MsgPacket sendTimedPacket(
            OwnedLabel ownedLabel, RequestCallback requestCallback) {
        MsgPacket packet = null;
        packet = sendRaw(ownedLabel, 36, 2);
        if (null == packet) {
            if (requestCallback != null) {
                requestCallback.onFailed(null, ErrorCode.PACKET_ERROR);
            }
        } else {
            packet.callback = requestCallback;
            packet.priority = 0;
            packet.timeout = 12000L;
        }
        return packet;
    }

    /**
     * Command 35, priority 0, timeout 20000.
     */
    public static MsgPacket sendWrapper(RequestCallback requestCallback, Wrapper2 wrapper2) {
        MsgPacket packet = null;
        packet = sendRaw(wrapper2, 35, 2);
        if (null == packet) {
            if (requestCallback != null) {
                requestCallback.onFailed(null, ErrorCode.PACKET_ERROR);
            }
        } else {
            packet.callback = requestCallback;
            packet.priority = 0;
            packet.timeout = 20000L;
        }
        return packet;
    }

    /**
     * Command 34, priority 1, timeout 30000.
     */
    public static MsgPacket sendUploadId(RequestCallback requestCallback, UploadId uploadId) {
        MsgPacket packet = null;
        packet = sendRaw(uploadId, 34, 2);
        if (null == packet) {
            if (requestCallback != null) {
                requestCallback.onFailed(null, ErrorCode.PACKET_ERROR);
            }
        } else {
            packet.callback = requestCallback;
            packet.priority = 1;
            packet.timeout = 30000L;
        }
        return packet;
    }

    /**
     * timeScore goes in as chunk, sendCount as count and userId as id, with flags fixed at 1;
     * command 58 uses the largest timeout in this class, 60000.
     */
    public static MsgPacket sendProfileWithRank(RequestCallback requestCallback,
                                                       Details timeScore, int sendCount,
                                                       int userId) {
        MsgPacket packet = null;
        UploadRequest wrapper = new UploadRequest();
        wrapper.setChunk(timeScore);
        wrapper.setCount(sendCount);
        wrapper.setId(userId);
        wrapper.setFlags(1);
        packet = sendRaw(wrapper, 58, 2);
        if (null == packet) {
            if (requestCallback != null) {
                requestCallback.onFailed(null, ErrorCode.PACKET_ERROR);
            }
        } else {
            packet.callback = requestCallback;
            packet.priority = 0;
            packet.timeout = 60000L;
        }
        return packet;
    }

    /**
     * The argument named timeoutMs is written into the payload's time field, and the argument
     * named time becomes the type. Neither one sets the packet timeout, and the priority is left
     * unset.
     */
    public static MsgPacket sendStringWithTimeout(RequestCallback callback, String content, int time, long timeoutMs) {

        MsgPacket packet = null;
        UploadInfo wrapper = new UploadInfo();
        if (!TextUtils.isEmpty(content)) {
            wrapper.setName(content);
        }
        wrapper.setTime(timeoutMs);
        // Example: time 3 and timeoutMs 5000 give size 3 and time 5000 in the UploadInfo on
        // command 37.
        wrapper.setSize(time);
        packet = sendRaw(wrapper, 37, 2);
        if (null == packet) {
            if (callback != null) {
                callback.onFailed(null, ErrorCode.PACKET_ERROR);
            }
        } else {
            packet.callback = callback;
        }
        return packet;
    }

    /**
     * Serializes the list before building; an OutOfMemoryError returns null without calling the
     * callback. Match info 5, command 19, action 1.
     */
    public static MsgPacket sendMessageList(MessageList messageList, RequestCallback requestCallback) {
        Result descriptor = UserPreferences.getInstance().getMatchInfo(5);
        com.libs.b.a.a body;
        try {
            body = com.libs.b.a.a.a(messageList.ak());
        } catch (OutOfMemoryError error) {
            AppContext.getInstance().handleOutOfMemory(error);
            return null;
        }

        return sendWithDescriptor(19, 1, descriptor, body, requestCallback);
    }


    /**
     * Null or empty data sends nothing and returns null without calling the callback; otherwise
     * command 55 with no priority or timeout set.
     */
    public static MsgPacket sendNonEmptyString(String data, RequestCallback callback) {
        MsgPacket packet = null;
        if (!TextUtils.isEmpty(data)) {
            ImageInfo info = new ImageInfo();
            info.setName(data);
            packet = sendRaw(info, 55, 2);
            if (null == packet) {
                if (callback != null) {
                    callback.onFailed(null, ErrorCode.PACKET_ERROR);
                }
            } else {
                packet.callback = callback;
            }
        }
        return packet;
    }

    /**
     * With a cache, a parse failure returns null without calling the callback; a new send builds a
     * Status2 from type and payload. Both go on command 67.
     */
    public static MsgPacket sendBytesPacket(
             int type, byte[] payload, CachedBlob cachedBlob, RequestCallback requestCallback) {
        MsgPacket packet = null;
        Status2 status;
        if (cachedBlob != null) {
            try {
                status = Status2.parseFrom(cachedBlob.getPayload());
            } catch (com.libs.b.a.e e) {
                return null;
            }
        } else {
            status = new Status2();
            status.setCode(type);
            status.setType(com.libs.b.a.a.a(payload));
        }

        packet = sendRaw(status, 67, 2);
        if (packet == null) {
            if (requestCallback != null) {
                requestCallback.onFailed(null, ErrorCode.PACKET_ERROR);
            }

            packet = null;
            return packet;
        } else {
            packet.priority = 2;
            // Only a first send is recorded: type 2 caches as 9, any other type as 8. Example:
            // type 2 gives cache type 9, type 5 gives 8. A resend is not registered again, unlike
            // sendReport.
            if (cachedBlob == null) {
                int cacheType;
                if (type == 2) {
                    cacheType = 9;
                } else {
                    cacheType = 8;
                }

                CachedBlob blob = new CachedBlob(cacheType, false, status.ak());
                UserSyncManager.getInstance().putRequest(packet.getRequestId(), blob);
            }

            return packet;
        }
    }

    /**
     * Match info 9, command 60, action 1. page goes to the query and searchType to the inner
     * search page; bytes is optional and becomes the sort field; query version is fixed at 1.
     */
    public static MsgPacket sendMediaPacket(int type, int page, int searchType, byte[] bytes,
                                              String text, RequestCallback requestCallback) {
        Result descriptor = UserPreferences.getInstance().getMatchInfo(9);
        SearchQuery query = new SearchQuery();
        query.setType(type);
        query.setPage(page);
        SearchRequest search = new SearchRequest();
        search.setPage(searchType);
        if (null != bytes) {
            search.setSort(com.libs.b.a.a.a(bytes));
        }
        search.setQuery(text);
        query.setSearch(search);
        query.setVersion(1);
        SearchQueryList queryList = new SearchQueryList();
        queryList.setQuery(query);

        com.libs.b.a.a image = com.libs.b.a.a.a(queryList.ak());

        return sendWithDescriptor(60, 1, descriptor, image, requestCallback);
    }

    /**
     * Match info 8 on command 59, action 2, no body.
     */
    public static MsgPacket sendTagQuery(RequestCallback requestCallback) {
        return sendWithDescriptor(59, 2, UserPreferences.getInstance()
                .getMatchInfo(8), null,
                requestCallback);
    }

    /**
     * type becomes version and value becomes count; command 65 with no priority or timeout set.
     */
    public static MsgPacket sendPairPacket(int type, int value, RequestCallback requestCallback) {
        MsgPacket packet = null;
        ListResponse wrapper = new ListResponse();
        wrapper.setCount(value);
        wrapper.setVersion(type);
        packet = sendRaw(wrapper, 65, 2);
        if (null == packet) {
            if (requestCallback != null) {
                requestCallback.onFailed(null, ErrorCode.PACKET_ERROR);
            }
        } else {
            packet.callback = requestCallback;
        }
        return packet;
    }

    /**
     * Command 64; an empty name is left unset while type and count are always written.
     */
    public static MsgPacket sendNamedPacket(int pageType, String someName, int count, RequestCallback requestCallback) {
        MsgPacket packet = null;
        RequestInfo info = new RequestInfo();
        info.setType(pageType);
        if (!TextUtils.isEmpty(someName)) {
            info.setName(someName);
        }
        info.setCount(count);
        packet = sendRaw(info, 64, 2);
        if (packet == null) {
            if (requestCallback != null) {
                requestCallback.onFailed(null, ErrorCode.PACKET_ERROR);
            }
        } else {
            packet.callback = requestCallback;
        }
        return packet;
    }

    /**
     * Passes code 3 and an optional cache; sendTopic below passes 1 and never a cache.
     */
    public static MsgPacket sendWithResponse(FeedEntry result,
                                                    CachedBlob onlineMode, RequestCallback callback) {
        return sendDbPacketWithType(result, 3, onlineMode, callback);
    }

    public static MsgPacket sendTopic(FeedEntry result, RequestCallback callback) {
        return sendDbPacketWithType(result, 1, null, callback);
    }

    /**
     * With a cached blob, the stored Notice payload is resent as is. Otherwise a Request2 is built
     * from the topic, wrapped in a Notice by sendTypedPacket and recorded as pending with cache
     * type 6. A cached payload that fails to parse returns null without calling the callback.
     */
    private static MsgPacket sendDbPacketWithType(FeedEntry result, int resultCode,
                                                     CachedBlob onlineMode, RequestCallback callback) {
        MsgPacket packet = null;
        if (onlineMode != null) {
            try {
                // 读取标记但不影响请求
                if (onlineMode.getFlags().intValue() == 6 || onlineMode.getFlags().intValue() != 7) {
                }
                // The cached payload is parsed as a Notice, because sendTypedPacket caches the
                // whole serialized Notice.
                Notice notice = Notice.parseFrom(onlineMode.getPayload());
                packet = sendRaw(notice, 63, 2);
                if (null == packet) {
                    if (callback != null) {
                        callback.onFailed(null, ErrorCode.PACKET_ERROR);
                    }

                    return null;
                }
                // No priority or timeout is set on a resent notice, matching the new-send path
                // through sendTypedPacket.
                packet.callback = callback;

            } catch (com.libs.b.a.e e) {
                return null;
            }
        } else {
            // The fields TopicDaoHelper reads back from a topic list: key, type, title,
            // description, options and the creator's uin.
            Request2 request2 = new Request2();
            // summary goes to name, kind to code (unboxed), detail to kind, note to status when
            // present, parsed tags to endpoints, and subject to mode.
            request2.setName(result.getSummary());
            request2.setCode(result.getKind().intValue());
            request2.setKind(com.libs.b.a.a.a(result.getDetail()));
            if (result.getNote() != null) {
                request2.setStatus(com.libs.b.a.a.a(result.getNote()));
            }
            List<Endpoint> endpoint=result.parseTags();
            if (endpoint != null) {
                for (Endpoint endpoint2:endpoint){
                    request2.addEndpoints(endpoint2);
                }
            }
            request2.setMode(com.libs.b.a.a.a(result.getSubject()));
            // resultCode lands in count: 3 from sendWithResponse, 1 from sendTopic.
            request2.setCount(resultCode);

            // Notice id 1, name taken from request2 and payload the serialized Request2; caching
            // is on with type 6.
            packet = sendTypedPacket(1, request2.getName(),
                    request2.ak(), true, 6, callback);
        }
        return packet;
    }

    /**
     * An Event goes out as notice id 2 and is never cached, so the cache type -1 is not used.
     */
    public static MsgPacket sendTextPacket(Event result,
                                                  String data, RequestCallback callback) {
        return sendTypedPacket(2, data, result.ak(), false, -1, callback);
    }

    /**
     * Wraps cachedData in a Notice with id type and name data on command 63. When responseFlag is
     * true, the whole serialized Notice, not just cachedData, is stored under cacheType.
     */
    private static MsgPacket sendTypedPacket(int type, String data,
                                                     byte[] cachedData, boolean responseFlag, int cacheType, RequestCallback requestCallback) {
        MsgPacket packet = null;
        Notice wrapper = new Notice();
        wrapper.setId(type);
        wrapper.setName(data);
        wrapper.setPayload(com.libs.b.a.a.a(cachedData));
        packet = sendRaw(wrapper, 63, 2);
        if (packet == null) {
            if (requestCallback != null) {
                requestCallback.onFailed(null, ErrorCode.PACKET_ERROR);
            }

            packet = null;
            return packet;
        } else {
            if (responseFlag) {
                CachedBlob blob = new CachedBlob(cacheType, false, wrapper.ak());
                UserSyncManager.getInstance().putRequest(packet.getRequestId(), blob);
            }

            packet.callback = requestCallback;
            return packet;
        }
    }

    /**
     * Command 71, action 1, with a header account built from accountName and id 4; the nonce from
     * getNonce(false) goes in as the key. Timeout 30000, priority 0.
     */
    public static MsgPacket sendAccountPacket(
             RequestCallback requestCallback, String accountName) {
        MsgPacket packet = null;
        Credentials credentials = new Credentials();
        credentials.setKey(com.libs.b.a.a.a(LoginManager.getInstance().getNonce(false)));
        Account account = new Account();
        account.setName(accountName);
        account.setId(4);
        packet = sendRawWithHeader(
                credentials, 71,
                1, account);
        if (packet == null) {
            if (requestCallback != null) {
                requestCallback.onFailed(null, ErrorCode.PACKET_ERROR);
            }

            packet = null;
            return packet;
        }
        packet.callback = requestCallback;
        packet.timeout = 30000L;
        packet.priority = 0;
        return packet;
    }

    /**
     * Decodes the reply into ListResponse2 with parseEncrypted and the nonce from getNonce(false),
     * the same call sendAccountPacket uses for the Credentials key.
     */
    public static ParseResult<ListResponse2> sendFutureAccount(
            Request<?> request) {
        ParseResult<ListResponse2> result = PacketHelper.parseEncrypted(LoginManager.getInstance().getNonce(false), true, false, request, new ListResponse2());
        return result;
    }

    /**
     * Command 79; accountName is both the picture data and the header account name, with the nonce
     * as key.
     */
    public static MsgPacket sendAccountUpdate(RequestCallback requestCallback,
                                                     String accountName) {
        MsgPacket packet = null;
        PictureData pictureData = new PictureData();
        com.libs.proto.core.CompressedImage image = com.libs.b.a.a.a(accountName);
        pictureData.setData(image);
        com.libs.proto.core.CompressedImage sessionKey = com.libs.b.a.a.a(LoginManager.getInstance().getNonce(false));
        pictureData.setKey(sessionKey);
        Account deviceId = new Account();
        deviceId.setName(accountName);
        deviceId.setId(4);
        packet = sendRawWithHeader(pictureData, 79,
                1, deviceId);
        if (null == packet) {
            if (requestCallback != null) {
                requestCallback.onFailed(null, ErrorCode.PACKET_ERROR);
            }
        } else {
            packet.callback = requestCallback;
            packet.timeout = 30000L;
            packet.priority = 0;
        }
        return packet;
    }

    /**
     * Decodes into ChunkData with the same nonce call and flags as sendFutureAccount.
     */
    public static ParseResult<ChunkData> sendFutureAccountUpdate(
            Request<?> request) {
        ParseResult<ChunkData> result = PacketHelper.parseEncrypted(LoginManager.getInstance().getNonce(false), true, false, request, new ChunkData());
        return result;
    }

    /**
     * getLoginInfo() is dereferenced twice without a null check, so a logged-in account must exist
     * before this is called.
     */
    public static MsgPacket sendProfileBinding(RequestCallback requestCallback) {
        // Command 81, action 1; the session key field holds the nonce and the account field holds
        // the login name.
        MsgPacket packet = null;
        BindRequest bindRequest = new BindRequest();
        com.libs.b.a.a image = com.libs.b.a.a.a(LoginManager.getInstance().getNonce(false));
        bindRequest.setSessionKey(image);
        com.libs.b.a.a account = com.libs.b.a.a.a(LoginManager.getInstance().getLoginInfo().getName());
        bindRequest.setAccount(account);
        Account deviceId  = new Account();
        // The header account carries the uin as rank, on top of the name and id 4 used by the
        // other account sends.
        deviceId.setRank(LoginManager.getInstance().getUin());
        deviceId.setName(LoginManager.getInstance().getLoginInfo().getName());
        deviceId.setId(4);
        packet = sendRawWithHeader(bindRequest, 81,
                1, deviceId);
        if (null == packet) {
            if (requestCallback != null) {
                requestCallback.onFailed(null, ErrorCode.PACKET_ERROR);
            }
        } else {
            packet.callback = requestCallback;
            packet.timeout = 30000L;
            packet.priority = 0;
        }
        return packet;
    }

    /**
     * Decodes into KeyValue with the same nonce call and flags as the other encrypted parses.
     */
    public static ParseResult<KeyValue> sendFutureProfile(
            Request<?> request) {
        ParseResult<KeyValue> result = PacketHelper.parseEncrypted(LoginManager.getInstance().getNonce(false), true, false, request, new KeyValue());
        return result;
    }

    /**
     * An empty name or code sends nothing and returns null without calling the callback; otherwise
     * command 82.
     */
    public static MsgPacket sendPairRequest(String name, String code, int authMode, RequestCallback callback) {
        MsgPacket packet = null;
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(code)) {
            PairInfo pairInfo = new PairInfo();
            pairInfo.setCode(code);
            pairInfo.setName(name);
            pairInfo.setMode(authMode);
            packet = sendRaw(pairInfo, 82, 2);
            if (packet == null) {
                if (callback != null) {
                    callback.onFailed(null, ErrorCode.PACKET_ERROR);
                }
            } else {
                packet.callback = callback;
            }
        }

        return packet;
    }

    /**
     * Command 91 with an empty message; no priority or timeout is set.
     */
    public static MsgPacket sendEmptyRequest(RequestCallback callback) {
        MsgPacket packet = sendRaw(new EmptyMessage2(), 91, 2);
        if (packet == null) {
            if (callback != null) {
                callback.onFailed(null, ErrorCode.PACKET_ERROR);
            }
        } else {
            packet.callback = callback;
        }

        return packet;
    }

    /**
     * When replaying, the cached bytes are parsed as a ValuePayload and resent on command 93. A new send
     * builds a ValuePayload and caches it with cache type 11 and the flag true. A parse failure
     * ends in PACKET_ERROR. Empty content leaves the data field unset.
     */
    public static MsgPacket sendBytesWithResponse(
             int type, byte[] content,
                                                     CachedBlob cachedBlob, RequestCallback requestCallback) {
        MsgPacket packet = null;
        CachedBlob blob = cachedBlob;
        if (cachedBlob != null) {
            try {
                // 读取标记但不影响请求
                if (cachedBlob.getFlags().intValue() == 11) {
                }
                // b() fills the new ValuePayload from the cached bytes and its result is cast back
                // before being sent.
                packet = sendRaw((ValuePayload) new ValuePayload().b(cachedBlob.getPayload()), 93, 2);
            } catch (com.libs.b.a.e e) {
                // 缓存无法解析时按失败处理
            }
        } else {
            ValuePayload payload = new ValuePayload();
            payload.setValue(type);
            if (content != null && content.length > 0) {
                payload.setData(com.libs.b.a.a.a(content));
            }

            packet = sendRaw(payload, 93, 2);
            if (packet != null) {
                blob = CachedBlob.readFrom(11, true, payload);
            }
        }

        if (packet == null) {
            if (requestCallback != null) {
                requestCallback.onFailed(null, ErrorCode.PACKET_ERROR);
            }

            return null;
        } else {
            // For a resend, the given blob is registered again under the new request id, as in
            // sendReport.
            UserSyncManager.getInstance().putRequest(packet.getRequestId(), blob);
            packet.callback = requestCallback;
            packet.priority = 2;
            return packet;
        }
    }

}
