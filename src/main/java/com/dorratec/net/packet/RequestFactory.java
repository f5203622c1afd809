/*
 * Implements NetworkApi by turning request data into MsgPacket objects and by parsing incoming
 * Request bodies. Each create method fills a proto object and hands it to PacketHelper.buildPacket
 * or buildPacketWithConfig together with a numeric code and a second int. It then sets callback
 * and timeout on the packet, and in some methods maxRetries or priority as well. When required
 * input is missing or the build returns null, the callback, if given, receives onFailed(null,
 * PACKET_ERROR) and null is returned, so callers must check the result for null even after passing
 * a callback. sendRequest and sendQuery parse rather than build: the first after
 * PacketHelper.checkPacket, the second through parseEncrypted using the login nonce.
 */
package com.dorratec.net.packet;

import android.text.TextUtils;

import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.network.MsgPacket;
import com.lorlerex.network.NetworkApi;
import com.lorlerex.network.PacketHelper;
import com.lorlerex.network.ParseResult;
import com.lorlerex.network.ResultCode;
import com.lorlerex.network.proto.Account;
import com.lorlerex.network.proto.Batch;
import com.lorlerex.network.proto.IdList;
import com.lorlerex.network.proto.IntStringList;
import com.lorlerex.network.proto.ItemCollection;
import com.lorlerex.network.proto.NamedValue;
import com.lorlerex.network.proto.Notice3;
import com.lorlerex.network.proto.Profile3;
import com.lorlerex.network.proto.QueryRequest2;
import com.lorlerex.network.proto.RequestHeader;
import com.lorlerex.network.proto.Result;
import com.lorlerex.network.proto.ResponseBody;
import com.lorlerex.network.proto.SearchResponse;
import com.lorlerex.network.proto.UploadProgress;
import com.lorlerex.network.proto.Wrapper;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;
import com.lorlerex.network.request.RequestCallback;
import com.lorlerex.util.CryptoUtil;
import com.lorlerex.util.FileUtils;
import com.libs.exception.q;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class RequestFactory implements NetworkApi {

    /**
     * Sends a NamedValue with an empty label and a count of 1. maxRetries is not set, so the
     * packet keeps whatever default buildPacketWithConfig gives it.
     */
    @Override
    public MsgPacket createPingRequest(RequestCallback callback) {
        NamedValue ping = new NamedValue();
        ping.setLabel("");
        ping.setCount(1);
        MsgPacket pkt = PacketHelper.buildPacketWithConfig(ping, 2, 0, null);
        if (pkt == null) {
            if (callback != null) {
                callback.onFailed(null, ErrorCode.PACKET_ERROR);
            }
            pkt = null;
        } else {
            pkt.callback = callback;
            // Shorter than every timeout in this class except createSyncRequest's 3000.
            pkt.timeout = 8000;
            return pkt;
        }
        return pkt;
    }

    @Override
    public ParseResult<ItemCollection> sendRequest(Request<?> query) {
        byte[] text;
        ResultCode result;
        // A failed check is returned as a ParseResult carrying that code, and the body is not
        // read.
        result = PacketHelper.checkPacket(query, true, false);
        if (result != ResultCode.SUCCESS) {
            return new ParseResult<ItemCollection>(result);
        }
        text = PacketHelper.getBody(query).getBytes();
        return PacketHelper.parseBody(query, text, new ItemCollection());
    }

    @Override
    public MsgPacket createAuthRequest(Account info, Notice3 notice, RequestCallback callback, String mode, boolean invisible) {
        MsgPacket pkt = null;
        RequestHeader header;
        // Both the account and the notice are required, and neither is checked again after this
        // point.
        if (info == null || notice == null) {
            if (callback != null) {
                callback.onFailed(null, ErrorCode.PACKET_ERROR);
            }
            pkt = null;
        } else {
            header = new RequestHeader();
            header.setId(String.valueOf(info.getId()));
            header.setHeader(notice);
            header.setTitle(info.getName());
            header.setTimestamp(System.currentTimeMillis());
            // invisible maps to level 1, otherwise 0.
            header.setLevel(invisible ? 1 : 0);
            header.setStatus(com.libs.b.a.a.a(LoginManager.getInstance().getNonce(false)));
            // TextUtils.isEmpty treats null and "" alike, so either one leaves the mode field
            // unset.
            if (!TextUtils.isEmpty(mode)) {
                try {
                    // The MD5 hex string is encoded as UTF-8 before being passed on. Every Java
                    // platform must support UTF-8, so the catch only satisfies the checked
                    // exception. If it ever ran, the mode would simply stay unset.
                    header.setMode(com.libs.b.a.a.a(CryptoUtil.md5Hex(mode).getBytes("utf-8")));
                } catch (UnsupportedEncodingException ex) {
                }
            }
            // The account is passed both as header data and as the config argument of
            // buildPacketWithConfig.
            pkt = PacketHelper.buildPacketWithConfig(header, 10, 1, info);
            if (pkt == null) {
                if (callback != null) {
                    callback.onFailed(null, ErrorCode.PACKET_ERROR);
                }
                pkt = null;
            } else {
                pkt.callback = callback;
                pkt.timeout = 15000;
                // Only this method and createCancelRequest, createQueryRequest and
                // createBatchRequest set a nonzero maxRetries.
                pkt.maxRetries = 2;
            }
        }
        return pkt;
    }

    @Override
    public MsgPacket createFetchRequest(RequestCallback callback) {
        // Built with a null body, so the request is just the code 1 with nothing attached.
        MsgPacket pkt = PacketHelper.buildPacket(null, 1, 0);
        if (pkt == null) {
            if (callback != null) {
                callback.onFailed(null, ErrorCode.PACKET_ERROR);
            }
            pkt = null;
        } else {
            pkt.callback = callback;
            // 100000 is far longer than the other request timeouts here, and with maxRetries 0 the
            // packet is not retried.
            pkt.timeout = 100000;
            pkt.maxRetries = 0;
            return pkt;
        }
        return pkt;
    }

    @Override
    public ParseResult<ResponseBody> sendQuery(Request<?> query) {
        // getNonce(false) here matches the call in createAuthRequest.
        return PacketHelper.parseEncrypted(LoginManager.getInstance().getNonce(false), true, false, query, new ResponseBody());
    }

    @Override
    public MsgPacket createBatchRequest(int version, int limit, ArrayList<Result> items, com.libs.b.a.a relation, RequestCallback cb) {
        Batch batch = new Batch();
        batch.setBatchId(limit);
        // Entries keep the order of items. A null items list throws NullPointerException before
        // any packet is built.
        for (Result item : items) {
            batch.addEntries(item);
        }
        if (relation != null) {
            batch.setMode(relation);
        }
        MsgPacket pkt = PacketHelper.buildPacket(batch, version, 2);
        if (pkt == null) {
            if (cb != null) {
                cb.onFailed(null, ErrorCode.PACKET_ERROR);
            }
            pkt = null;
        } else {
            pkt.callback = cb;
            pkt.timeout = 120000;
            // The only negative maxRetries in this class.
            pkt.maxRetries = -1;
            return pkt;
        }
        return pkt;
    }

    @Override
    public MsgPacket createUploadRequest(File file, RequestCallback callback, int flags, int batchId) {
        QueryRequest2 progress;
        // A null result, for whatever reason the file fails to load, ends the request before any
        // packet exists.
        com.libs.b.a.a mode = FileUtils.loadImageFile(file);
        if (mode == null) {
            if (callback != null) {
                callback.onFailed(null, ErrorCode.PACKET_ERROR);
            }
            return null;
        }
        progress = new QueryRequest2();
        // batchId goes into limit and flags into version. The file's absolute path and name are
        // sent as token and query.
        progress.setLimit(batchId);
        progress.setVersion(flags);
        progress.setOffset(1);
        progress.setCount(0);
        progress.setOrder(mode);
        progress.setToken(file.getAbsolutePath());
        progress.setQuery(file.getName());
        progress.setPage(1);
        progress.setRetries(mode.a());
        MsgPacket pkt = PacketHelper.buildPacket(progress, 23, 2);
        if (pkt == null) {
            if (callback != null) {
                callback.onFailed(null, ErrorCode.PACKET_ERROR);
            }
            return null;
        } else {
            pkt.callback = callback;
            pkt.timeout = 150000;
            // The only builder that sets priority.
            pkt.priority = -1;
            pkt.maxRetries = 0;
            return pkt;
        }
    }

    @Override
    public MsgPacket createSyncRequest(RequestCallback callback) {
        // Requires a logged-in account. Without one the request fails through the callback.
        Account info = LoginManager.getInstance().getLoginInfo();
        if (info == null) {
            if (callback != null) {
                callback.onFailed(null, ErrorCode.PACKET_ERROR);
            }
            return null;
        }
        Wrapper wrapper = new Wrapper();
        wrapper.setBody(info);
        MsgPacket pkt = PacketHelper.buildPacketWithConfig(wrapper, 29, 2, info);
        if (pkt == null) {
            if (callback != null) {
                callback.onFailed(null, ErrorCode.PACKET_ERROR);
            }
            return null;
        } else {
            pkt.callback = callback;
            // The shortest timeout in this class, with no retries.
            pkt.timeout = 3000;
            pkt.maxRetries = 0;
            return pkt;
        }
    }

    @Override
    public MsgPacket createRequest(int node, int version, RequestCallback callback) {
        // node is sent as x and version as y. No maxRetries is set.
        UploadProgress pair = new UploadProgress();
        pair.setX(node);
        pair.setY(version);
        MsgPacket pkt = PacketHelper.buildPacket(pair, 46, 2);
        if (pkt == null) {
            if (callback != null) {
                callback.onFailed(null, ErrorCode.PACKET_ERROR);
            }
            return null;
        } else {
            pkt.callback = callback;
            pkt.timeout = 15000;
            return pkt;
        }
    }

    @Override
    public MsgPacket createIdRequest(List<Integer> ids, RequestCallback callback) {
        IdList list = new IdList();
        // Each Integer is unboxed, so a null element throws NullPointerException.
        for (Integer id : ids) {
            list.addId(id.intValue());
        }
        MsgPacket pkt = PacketHelper.buildPacket(list, 43, 2);
        if (pkt == null) {
            if (callback != null) {
                callback.onFailed(null, ErrorCode.PACKET_ERROR);
            }
            pkt = null;
        } else {
            pkt.callback = callback;
            pkt.maxRetries = 0;
            pkt.timeout = 12000;
            return pkt;
        }
        return pkt;
    }

    @Override
    public MsgPacket createCancelRequest(RequestCallback callback) {
        IntStringList target = new IntStringList();
        // The value 2 is fixed, so every cancel request carries the same payload.
        target.setValue(2);
        MsgPacket pkt = PacketHelper.buildPacket(target, 47, 2);
        if (pkt == null) {
            if (callback != null) {
                callback.onFailed(null, ErrorCode.PACKET_ERROR);
            }
            return null;
        } else {
            pkt.callback = callback;
            pkt.maxRetries = 1;
            pkt.timeout = 20000;
            return pkt;
        }
    }

    @Override
    public MsgPacket createQueryRequest(q req, RequestCallback callback) {
        SearchResponse query = new SearchResponse();
        // The page number field carries the logged-in user's uin.
        query.setPageNumber(LoginManager.getInstance().getUin());
        query.setPageSize(2);
        query.setToken(com.libs.b.a.a.a(req.g()));
        query.setName(req.h());
        Profile3 profile = new Profile3();
        profile.setName(req.b());
        // Integer division drops the remainder before the cast. For example, 90500 becomes 90.
        profile.setAge((int) (req.c() / 1000));
        query.addItem(profile);
        // Replaces the page size of 2 set earlier, so the value sent is req.d().
        query.setPageSize(req.d());
        query.setTotal(req.e());
        MsgPacket pkt = PacketHelper.buildPacket(query, 44, 2);
        if (pkt == null) {
            if (callback != null) {
                callback.onFailed(null, ErrorCode.PACKET_ERROR);
            }
            return null;
        } else {
            pkt.callback = callback;
            pkt.maxRetries = 1;
            pkt.timeout = 20000;
            return pkt;
        }
    }
}
