/*
 * Stands in for the app's backend, which can't be had: a small working server on loopback that speaks the
 * client's protocol (8-byte frame prefix, Header/ClientConfig packet, RSA for login and the e-mail commands,
 * AES with the session key it hands out, deflate when flagged), answers each command from what its
 * ServerStore holds and what the request says, sends the unsolicited packets the client reacts to, and
 * serves uploaded images, the help pages and the e-mail verification links over HTTP on loopback.
 */
package com.dorratec.server;

import com.dorratec.server.ServerStore.Entry;
import com.dorratec.server.ServerStore.Topic;
import com.dorratec.server.ServerStore.User;
import com.libs.b.a.f;
import com.lorlerex.network.MsgPacket;
import com.lorlerex.network.proto.Account;
import com.lorlerex.network.proto.Attachment;
import com.lorlerex.network.proto.AttributeList;
import com.lorlerex.network.proto.Batch;
import com.lorlerex.network.proto.Batch2;
import com.lorlerex.network.proto.BatchRequest;
import com.lorlerex.network.proto.BindRequest;
import com.lorlerex.network.proto.BundleList;
import com.lorlerex.network.proto.ChatMessage;
import com.lorlerex.network.proto.ChunkData;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.ClientProfile;
import com.lorlerex.network.proto.ClientRequest;
import com.lorlerex.network.proto.ConfigPayload;
import com.lorlerex.network.proto.ContainerMessage;
import com.lorlerex.network.proto.Credentials;
import com.lorlerex.network.proto.Detail;
import com.lorlerex.network.proto.Details;
import com.lorlerex.network.proto.DeviceList;
import com.lorlerex.network.proto.Endpoint;
import com.lorlerex.network.proto.Envelope2;
import com.lorlerex.network.proto.Event;
import com.lorlerex.network.proto.EventBatch;
import com.lorlerex.network.proto.EventRecord;
import com.lorlerex.network.proto.FlagRequest;
import com.lorlerex.network.proto.Header;
import com.lorlerex.network.proto.IdList;
import com.lorlerex.network.proto.ImageBody;
import com.lorlerex.network.proto.ImageInfo;
import com.lorlerex.network.proto.ImageRef;
import com.lorlerex.network.proto.ItemCollection;
import com.lorlerex.network.proto.ItemList;
import com.lorlerex.network.proto.ItemList2;
import com.lorlerex.network.proto.ItemList4;
import com.lorlerex.network.proto.ItemList5;
import com.lorlerex.network.proto.ItemList6;
import com.lorlerex.network.proto.ItemList7;
import com.lorlerex.network.proto.ItemList8Holder;
import com.lorlerex.network.proto.ItemRequest;
import com.lorlerex.network.proto.KeyValue;
import com.lorlerex.network.proto.LinkedItemList;
import com.lorlerex.network.proto.ListMessage;
import com.lorlerex.network.proto.ListResponse;
import com.lorlerex.network.proto.ListResponse2;
import com.lorlerex.network.proto.LoginRequest;
import com.lorlerex.network.proto.Message2;
import com.lorlerex.network.proto.MessageHeader;
import com.lorlerex.network.proto.MessageList;
import com.lorlerex.network.proto.NamedEntries;
import com.lorlerex.network.proto.Notice;
import com.lorlerex.network.proto.Notice2;
import com.lorlerex.network.proto.Notice3;
import com.lorlerex.network.proto.Options;
import com.lorlerex.network.proto.OwnedLabel;
import com.lorlerex.network.proto.PageBundle;
import com.lorlerex.network.proto.PageList;
import com.lorlerex.network.proto.PageRequest;
import com.lorlerex.network.proto.PageSpan;
import com.lorlerex.network.proto.Payload;
import com.lorlerex.network.proto.PairInfo;
import com.lorlerex.network.proto.PictureData;
import com.lorlerex.network.proto.Profile2;
import com.lorlerex.network.proto.ProfileInfo;
import com.lorlerex.network.proto.Query2;
import com.lorlerex.network.proto.QueryRequest;
import com.lorlerex.network.proto.QueryRequest2;
import com.lorlerex.network.proto.Record;
import com.lorlerex.network.proto.Record2;
import com.lorlerex.network.proto.RecordBatch;
import com.lorlerex.network.proto.RefreshRequest;
import com.lorlerex.network.proto.ReportInfo;
import com.lorlerex.network.proto.Request;
import com.lorlerex.network.proto.Request2;
import com.lorlerex.network.proto.RequestHeader;
import com.lorlerex.network.proto.RequestInfo;
import com.lorlerex.network.proto.RequestList;
import com.lorlerex.network.proto.ResponseBody;
import com.lorlerex.network.proto.ResponseInfo;
import com.lorlerex.network.proto.Result;
import com.lorlerex.network.proto.SearchQuery;
import com.lorlerex.network.proto.SearchQueryList;
import com.lorlerex.network.proto.SearchResponse;
import com.lorlerex.network.proto.SearchResult;
import com.lorlerex.network.proto.SendMessageRequest;
import com.lorlerex.network.proto.SessionInfo;
import com.lorlerex.network.proto.SessionInfo2;
import com.lorlerex.network.proto.SessionInfo3;
import com.lorlerex.network.proto.SessionList;
import com.lorlerex.network.proto.Status;
import com.lorlerex.network.proto.Status2;
import com.lorlerex.network.proto.StatusInfo;
import com.lorlerex.network.proto.Summary;
import com.lorlerex.network.proto.SyncRequest;
import com.lorlerex.network.proto.Term;
import com.lorlerex.network.proto.TextBody;
import com.lorlerex.network.proto.TextMessage;
import com.lorlerex.network.proto.TimedToken;
import com.lorlerex.network.proto.UploadBatch;
import com.lorlerex.network.proto.UploadId;
import com.lorlerex.network.proto.UploadInfo;
import com.lorlerex.network.proto.UploadProgress;
import com.lorlerex.network.proto.UploadReply;
import com.lorlerex.network.proto.UploadRequest;
import com.lorlerex.network.proto.UploadResult;
import com.lorlerex.network.proto.ValuePayload;
import com.lorlerex.network.proto.Version;
import com.lorlerex.network.proto.WrappedPayload;
import com.lorlerex.network.proto.Wrapper2;
import com.lorlerex.util.CodecUtils;
import com.lorlerex.util.CryptoUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class StubServer {
    /** The port the client hard-codes. */
    public static final int PORT = 20031;
    /** Uploaded images and the help pages. */
    public static final int HTTP_PORT = 20080;
    /** Where the app's report setting points ReportService (cmd 57). */
    public static final int REPORT_PORT = 20151;
    /** Data files (seeded members, private key) relative to the project root. */
    static final File DIR = new File("stubs/server");

    private static final int SYNC_PAGE = 20;
    private static final int COMPRESS_AT = 1024;
    /** Request id of unsolicited packets: never one the client has pending. */
    private static final int UNSOLICITED = -1;
    /**
     * The coin goods (cmd 43 groups 2020 gifts, 2030 boosts): code, price in coins (0 = the free rose),
     * order in the list, how many the goods hold.
     */
    private static final int[][] CATALOGUE = {{2020, 0, 1, 1}, {2021, 30, 2, 1}, {2022, 80, 3, 1}, {2030, 50, 1, 1}, {2031, 120, 2, 3}};
    /** The goods' names, by code. */
    private static final Map<Integer, String> GOODS_NAMES = new HashMap<Integer, String>();
    static {
        GOODS_NAMES.put(2020, "Rose");
        GOODS_NAMES.put(2021, "Teddy bear");
        GOODS_NAMES.put(2022, "Ring");
        GOODS_NAMES.put(2030, "Boost once");
        GOODS_NAMES.put(2031, "Boost three times");
    }
    /**
     * The store items (cmd 43 asked by product id): product id, the store's SKU, title, the text shown
     * (#MONEY is the store price), a coin count (header 6) and the order score (header 8).
     */
    private static final String[][] STORE_ITEMS = {
            {"2102", "vip_monthly", "VIP", "VIP for a month: #MONEY", "", "1"},
            {"2103", "roses_weekly", "Roses", "Roses for a week: #MONEY", "", "1"},
            {"2105", "coins_100", "100 coins", "100 coins: #MONEY", "100", "1"},
            {"2105", "coins_500", "500 coins", "500 coins: #MONEY", "500", "2"}};
    /** The profile flag of a member whose boost runs (the boost page shows the card, not the list). */
    static final long FLAG_BOOSTED = 0x1000000L;
    /** The profile flag of a member who has not verified the e-mail yet (the app shows the verify page). */
    static final long FLAG_UNVERIFIED = 0x400000L;

    private static StubServer running;
    /** Where the running server serves its pages. */
    private static String pages = "";

    final ServerStore store = new ServerStore();
    private final PrivateKey privateKey;
    private final SecureRandom random = new SecureRandom();
    private final InetAddress host;
    private final List<ServerSocket> sockets = new ArrayList<ServerSocket>();
    private HttpServer http;
    /** Live connections per uin, for the unsolicited packets. */
    private final Map<Integer, List<Conn>> online = new ConcurrentHashMap<Integer, List<Conn>>();

    /** One client connection: its socket and the uin its packets carry. */
    static final class Conn {
        final Socket socket;
        final OutputStream out;
        int uin;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        synchronized void send(Header header) throws IOException {
            MsgPacket packet = new MsgPacket();
            packet.setData(header);
            out.write(packet.encode());
            out.flush();
        }
    }

    StubServer(InetAddress host) throws Exception {
        if (!host.isLoopbackAddress()) {
            throw new IllegalArgumentException("loopback only: " + host);
        }
        this.host = host;
        byte[] der = Base64.getDecoder().decode(read("rsa_private_key.txt").trim());
        privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        store.load(new File(DIR, "users.tsv"));
    }

    private static String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(DIR, name).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Starts the server on 127.0.0.1 in this process unless one already listens there (this process's
     * or another's). Returns the server started here, or null when another process serves the port.
     */
    public static StubServer startIfNotRunning() throws Exception {
        return start("127.0.0.1");
    }

    /** Starts the server on the given loopback address, as startIfNotRunning does. */
    public static synchronized StubServer start(String address) throws Exception {
        if (running != null) {
            return running;
        }
        StubServer server = new StubServer(InetAddress.getByName(address));
        try {
            server.listen(PORT);
        } catch (BindException e) {
            return null;
        }
        server.listen(REPORT_PORT);
        server.http = HttpServer.create(new InetSocketAddress(server.host, HTTP_PORT), 0);
        server.http.createContext("/", server::serveHttp);
        server.http.start();
        running = server;
        pages = "http://" + server.host.getHostAddress() + ":" + HTTP_PORT + "/";
        return server;
    }

    public static void main(String[] args) throws Exception {
        if (startIfNotRunning() == null) {
            System.out.println("A server already listens on 127.0.0.1:" + PORT);
            return;
        }
        System.out.println("Stub server on 127.0.0.1:" + PORT + ", reports on " + REPORT_PORT
                + ", images and pages on http://127.0.0.1:" + HTTP_PORT + "/");
        Thread.currentThread().join();
    }

    /**
     * For tests only (nothing the app sends reaches it): makes a member VIP in the server's own record,
     * the profile flag the client's VIP checks read.
     */
    public void grantVip(int uin) {
        synchronized (store) {
            store.users.get(uin).flags |= 0x800;
            store.users.get(uin).profileVersion++;
        }
    }

    /** For tests only: a member's coin balance as the server keeps it. */
    public int coins(int uin) {
        synchronized (store) {
            return store.users.get(uin).coins;
        }
    }

    /** For tests only: the trading orders handed out to a member and the store purchases it uploaded. */
    public List<String> storeRecords(int uin) {
        synchronized (store) {
            List<String> records = new ArrayList<String>(store.users.get(uin).tradings);
            records.addAll(store.users.get(uin).purchases);
            return records;
        }
    }

    /** For tests only: a member looks at another's profile, as opening it (cmd 40) does. */
    public void viewProfile(int viewer, int uin) {
        synchronized (store) {
            User other = store.users.get(uin);
            if ((other.flags & FLAG_BOOSTED) != 0) {
                other.boostViews.remove(Integer.valueOf(viewer));
                other.boostViews.add(viewer);
                other.profileVersion++;
                push(other, 18, null, store.users.get(viewer));
            }
        }
    }

    /** For tests only: a member's profile as the server keeps it. */
    public com.lorlerex.network.proto.Notice3 profile(int uin) {
        synchronized (store) {
            return store.users.get(uin).profile();
        }
    }

    /** For tests only: the discovery filter's ranges a member saved, as index=count. */
    public List<String> filterRanges(int uin) {
        synchronized (store) {
            List<String> ranges = new ArrayList<String>();
            for (PageSpan range : store.users.get(uin).filterRanges) {
                ranges.add(range.getIndex() + "=" + range.getCount());
            }
            return ranges;
        }
    }

    /** For tests only: a member likes another, as a like on the other's card (cmd 21) does. */
    public void like(int from, int to) {
        synchronized (store) {
            relate(store.users.get(from), new Record2().setHeader(new Account().setRank(to)).setSequence(1));
        }
    }

    /** For tests only: a member ends a match, as the unmatch of the other (cmd 21 type 11) does. */
    public void endMatch(int from, int to) {
        synchronized (store) {
            relate(store.users.get(from), new Record2().setHeader(new Account().setRank(to)).setSequence(11));
        }
    }

    /** For tests only: a member sends another a gift, as a gift send (cmd 60) does. */
    public void gift(int from, int to, int kind) {
        synchronized (store) {
            giveGift(store.users.get(from), store.users.get(to), kind);
        }
    }

    /** The codes of the gifts a member received (the profile's gift row counts them; tests read them). */
    public List<Integer> gifts(int uin) {
        synchronized (store) {
            List<Integer> kinds = new ArrayList<Integer>();
            for (Entry e : store.since(store.users.get(uin), 8, 0, Integer.MAX_VALUE)) {
                kinds.add(Integer.valueOf(((Request) e.item).getDetail().getRegion().getMessage()));
            }
            return kinds;
        }
    }

    /** For tests only: the profile the server holds for an account (type 4 e-mail, 1 Facebook), or null. */
    public Notice3 profile(int type, String account) {
        synchronized (store) {
            User user = store.find(type, account);
            return user == null ? null : user.profile();
        }
    }

    /** For tests only: the member must verify the e-mail first (the profile flag the client checks). */
    public void requireVerification(int uin) {
        synchronized (store) {
            store.users.get(uin).flags |= FLAG_UNVERIFIED;
        }
    }

    /** For tests only: the link of the last verification mail to the e-mail account, as the console shows it. */
    public String verifyLink(String account) {
        synchronized (store) {
            return store.find(4, account).verifyLink;
        }
    }

    /** For tests only: suspends a member's account; each of its requests is then answered -1100. */
    public void suspend(int uin) {
        synchronized (store) {
            store.users.get(uin).suspended = true;
        }
    }

    /** Closes the sockets; the members stay in the store. */
    public static synchronized void stop() {
        if (running == null) {
            return;
        }
        for (ServerSocket socket : running.sockets) {
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
        for (List<Conn> conns : running.online.values()) {
            for (Conn conn : conns) {
                try {
                    conn.socket.close();
                } catch (IOException e) {
                }
            }
        }
        running.http.stop(0);
        running = null;
    }

    private void listen(int port) throws IOException {
        final ServerSocket socket = new ServerSocket(port, 50, host);
        sockets.add(socket);
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!socket.isClosed()) {
                    try {
                        final Socket client = socket.accept();
                        Thread serve = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(client);
                            }
                        }, "StubServer " + client.getPort());
                        serve.setDaemon(true);
                        serve.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }, "StubServer accept " + port);
        accept.setDaemon(true);
        accept.start();
    }

    /** Reads frames (8-byte prefix, little-endian body length, Header body) until the client closes. */
    private void serve(Socket socket) {
        Conn conn = null;
        try {
            conn = new Conn(socket);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                byte[] frame = new byte[8];
                in.readFully(frame);
                int len = (frame[0] & 0xff) | (frame[1] & 0xff) << 8 | (frame[2] & 0xff) << 16 | (frame[3] & 0xff) << 24;
                if (len <= 0 || len > 10 * 1024 * 1024) {
                    break;
                }
                byte[] whole = new byte[8 + len];
                System.arraycopy(frame, 0, whole, 0, 8);
                in.readFully(whole, 8, len);
                MsgPacket packet = new MsgPacket();
                if (packet.parse(whole, 0, whole.length) < 0) {
                    break;
                }
                handle(conn, packet.getData());
            }
        } catch (IOException e) {
            // client gone
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (conn != null && conn.uin != 0 && online.get(conn.uin) != null) {
                online.get(conn.uin).remove(conn);
            }
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
    }

    // ---------------------------------------------------------------- packets

    /** What one request carries, decoded, and how its reply is to be encrypted. */
    private static final class Call {
        ClientConfig head;
        byte[] body;
        User user;
        /** Reply key: the session key, the key inside an RSA body, or null for a plain reply. */
        byte[] key;
    }

    private void handle(Conn conn, Header header) throws IOException {
        Call call = new Call();
        call.head = header.getSession();
        int cmd = call.head.getWidth();
        Account endpoint = call.head.getEndpoint();
        if (endpoint != null && endpoint.getRank() != 0) {
            call.user = store.user(endpoint.getRank());
        }
        byte[] raw = header.hasType() ? header.getType().b() : new byte[0];
        int mode = call.head.getRetries();
        if (mode == 2) {
            // AES with the session key of the uin the packet carries; an unknown session means log in again
            if (call.user == null || call.user.sessionKey == null) {
                reply(conn, call, -997, null);
                return;
            }
            call.key = call.user.sessionKey;
            raw = CryptoUtil.aesDecryptWithKey(call.key, raw, call.head.getSortOrder());
        } else if (mode == 1) {
            raw = rsaDecrypt(raw);
        } else if (mode == 4) {
            // reports: the key is the first 16 characters of "<unix time><version>"
            byte[] key = (call.head.getKind() + call.head.getName()).substring(0, 16).getBytes(StandardCharsets.UTF_8);
            raw = CryptoUtil.aesDecryptWithKey(key, raw, call.head.getSortOrder());
        }
        if (raw == null) {
            reply(conn, call, -999, null);
            return;
        }
        if (call.head.getPageCount() == 1) {
            raw = CodecUtils.inflate(raw);
        }
        call.body = raw;
        attach(conn, call.user);
        if (cmd != 2 && cmd != 10 && cmd != 57 && mode != 1 && call.user == null) {
            reply(conn, call, -997, null);
            return;
        }
        if (call.user != null && call.user.suspended && cmd != 2) {
            // a suspended account: the client ends the session
            reply(conn, call, -1100, null);
            return;
        }
        try {
            synchronized (store) {
                dispatch(conn, call, cmd);
            }
        } catch (RuntimeException e) {
            // a body that does not decode as its command's message
            reply(conn, call, -999, null);
        }
    }

    /** Notes the connection as the member's, for the unsolicited packets. */
    private void attach(Conn conn, User user) {
        if (user == null || conn.uin == user.uin) {
            return;
        }
        if (online.get(conn.uin) != null) {
            online.get(conn.uin).remove(conn);
        }
        conn.uin = user.uin;
        List<Conn> conns = online.get(conn.uin);
        if (conns == null) {
            conns = new CopyOnWriteArrayList<Conn>();
            online.put(conn.uin, conns);
        }
        conns.add(conn);
    }

    private void dispatch(Conn conn, Call call, int cmd) throws IOException {
        User me = call.user;
        switch (cmd) {
            case 2:
                serverList(conn, call);
                break;
            case 10:
                login(conn, call);
                break;
            case 71:
                checkEmail(conn, call);
                break;
            case 79:
                resetPassword(conn, call);
                break;
            case 81:
                resendMail(conn, call);
                break;
            case 29:
            case 8:
                // heartbeat, device login: the session is alive
                reply(conn, call, 0, null);
                break;
            case 1:
                // logout (RequestSender.sendBasicRequest): the session key is dropped
                reply(conn, call, 0, null);
                me.sessionKey = null;
                break;
            case 19:
            case 20:
            case 21:
            case 22:
            case 26:
            case 59:
            case 60:
                sync(conn, call, cmd, parse(new Batch(), call.body));
                break;
            case 11:
                sendChat(conn, call, parse(new SendMessageRequest(), call.body));
                break;
            case 30:
                // mark read (text = the chat, the other member's uin): its message notices stop counting as unread
                me.readChats.put(Integer.valueOf(parse(new TextMessage(), call.body).getText()), store.nextSeq());
                reply(conn, call, 0, null);
                break;
            case 23:
                upload(conn, call, parse(new QueryRequest2(), call.body));
                break;
            case 40: {
                User other = store.user(parse(new FlagRequest(), call.body).getFlag());
                if (other == null || other.blocked.contains(me.uin)) {
                    reply(conn, call, -1, null);
                } else {
                    if (other != me) {
                        // a visit: the other member's visitors, the latest first
                        other.visitors.remove(Integer.valueOf(me.uin));
                        other.visitors.add(0, me.uin);
                    }
                    if ((other.flags & FLAG_BOOSTED) != 0 && other != me) {
                        // a boosted member counts who looked at the profile
                        other.boostViews.remove(Integer.valueOf(me.uin));
                        other.boostViews.add(me.uin);
                        other.profileVersion++;
                        push(other, 18, null, me);
                    }
                    reply(conn, call, 0, new WrappedPayload().setPayload(envelope(other)));
                }
                break;
            }
            case 28: {
                BatchRequest filter = parse(new BatchRequest(), call.body);
                me.filter.clear();
                me.filter.addAll(filter.getItems());
                me.filterRanges.clear();
                me.filterRanges.addAll(filter.getTags());
                me.filterSeq = store.nextSeq();
                reply(conn, call, 0, null);
                break;
            }
            case 34:
                momentsOf(conn, call, parse(new UploadId(), call.body));
                break;
            case 35:
                likeMoment(conn, call, parse(new Wrapper2(), call.body));
                break;
            case 36:
                commentMoment(conn, call, parse(new OwnedLabel(), call.body));
                break;
            case 37:
                momentOf(conn, call, parse(new UploadInfo(), call.body));
                break;
            case 58:
                nearbyMoments(conn, call, parse(new UploadRequest(), call.body));
                break;
            case 63:
                topic(conn, call, parse(new Notice(), call.body));
                break;
            case 64:
                list(conn, call, parse(new RequestInfo(), call.body));
                break;
            case 65:
                topics(conn, call, parse(new ListResponse(), call.body));
                break;
            case 55:
                search(conn, call, parse(new ImageInfo(), call.body));
                break;
            case 43:
                catalogue(conn, call, parse(new IdList(), call.body));
                break;
            case 82:
                buy(conn, call, parse(new PairInfo(), call.body));
                break;
            case 91:
                promotions(conn, call);
                break;
            case 41:
                report(conn, call, parse(new ItemList8Holder(), call.body).getReport());
                break;
            case 42: {
                PageBundle bundle = parse(new PageBundle(), call.body);
                if (bundle.getList() != null) {
                    for (PageSpan span : bundle.getList().getPagesList()) {
                        me.settings.put(span.getIndex(), String.valueOf(span.getCount()));
                    }
                }
                reply(conn, call, 0, null);
                break;
            }
            case 45:
                // account deletion: the member and the relations to others go; the reasons and text given stay with it
                for (com.libs.b.a.a token : parse(new RefreshRequest(), call.body).getTokens()) {
                    me.feedback.add(token.getMessage());
                }
                for (Integer other : new ArrayList<Integer>(me.matches)) {
                    unmatch(me, store.user(other));
                }
                me.deleted = true;
                me.sessionKey = null;
                reply(conn, call, 0, null);
                break;
            case 46:
                pushPoll(conn, call);
                break;
            case 57:
                store.reports.add(parse(new AttributeList(), call.body));
                reply(conn, call, 0, null);
                break;
            case 67:
                statuses(conn, call, parse(new Status2(), call.body));
                break;
            case 39: {
                // version check: this server knows no build newer than the one asking (userId 0)
                LoginRequest version = parse(new LoginRequest(), call.body);
                reply(conn, call, 0, new ProfileInfo().setUserId(0).setName(version.getVersionName()));
                break;
            }
            case 47:
                trading(conn, call);
                break;
            case 44:
                purchaseUpload(conn, call, parse(new SearchResponse(), call.body));
                break;
            case 93:
                // ads flag
                reply(conn, call, 0, new ValuePayload().setValue(me.ads ? 1 : 0));
                break;
            default:
                reply(conn, call, -999, null);
                break;
        }
    }

    private static <T extends f> T parse(T message, byte[] body) {
        message.mergeFrom(body);
        return message;
    }

    /** Sends the reply of a call: its command and request id echoed, the result code, the body encrypted as the request asks. */
    private void reply(Conn conn, Call call, int code, f body) throws IOException {
        ClientConfig head = new ClientConfig();
        head.setWidth(call.head.getWidth());
        head.setHeight(call.head.getHeight());
        head.setPageSize(code);
        Account endpoint = new Account();
        Account asked = call.head.getEndpoint();
        if (asked != null) {
            endpoint.setId(asked.getId());
            endpoint.setName(asked.getName());
        }
        if (call.user != null) {
            endpoint.setRank(call.user.uin);
        } else if (asked != null) {
            endpoint.setRank(asked.getRank());
        }
        head.setEndpoint(endpoint);
        head.setKind((int) (System.currentTimeMillis() / 1000L));
        conn.send(packet(head, body, call.key));
    }

    private Header packet(ClientConfig head, f body, byte[] key) {
        Header header = new Header();
        if (body != null) {
            byte[] bytes = body.toByteArray();
            if (key != null) {
                if (bytes.length >= COMPRESS_AT) {
                    bytes = CodecUtils.deflate(bytes);
                    head.setPageCount(1);
                }
                head.setSortOrder(bytes.length);
                head.setRetries(2);
                bytes = aesEncrypt(key, bytes);
            }
            header.setType(com.libs.b.a.a.a(bytes));
        }
        header.setSession(head);
        return header;
    }

    /**
     * An unsolicited packet (new match, new message...) to every live connection of the member, and
     * a notice (cmd, text) for the push service's poll.
     */
    private void push(User user, int cmd, String text, User from) {
        if (user == null) {
            return;
        }
        ResponseInfo notice = new ResponseInfo().setWeight(store.nextSeq()).setCount(cmd).setLevel(from.uin);
        if (text != null) {
            notice.setLabel(text);
        }
        user.pushes.add(notice);
        List<Conn> conns = online.get(user.uin);
        if (conns == null) {
            return;
        }
        for (Conn conn : conns) {
            try {
                // the topic reply notice carries its kind (SessionInfo2 code 10) for TopicManager, the moment
                // notice its sequence: MessageManager syncs the moments only on a body it can read
                unsolicited(conn, user, cmd, cmd == 72 ? new SessionInfo2().setCode(10)
                        : cmd == 15 ? new SessionInfo2().setIndex(notice.getWeight()) : null);
            } catch (IOException e) {
                conns.remove(conn);
            }
        }
    }

    /** An unsolicited packet to one connection only, with no notice for the push poll. */
    private void unsolicited(Conn conn, User user, int cmd, f body) throws IOException {
        ClientConfig head = new ClientConfig();
        head.setWidth(cmd);
        head.setHeight(UNSOLICITED);
        head.setPageSize(0);
        head.setEndpoint(new Account().setRank(user.uin));
        head.setKind((int) (System.currentTimeMillis() / 1000L));
        conn.send(packet(head, body, user.sessionKey));
    }

    private byte[] rsaDecrypt(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    /** AES/ECB with zero padding to 16 bytes, as the client's CryptoUtil expects. */
    private static byte[] aesEncrypt(byte[] key, byte[] data) {
        try {
            byte[] padded = new byte[(data.length + 15) / 16 * 16];
            System.arraycopy(data, 0, padded, 0, data.length);
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(padded);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- start and accounts

    /** cmd 2: the servers to use, which is this one, at the address the client reached it on. */
    private void serverList(Conn conn, Call call) throws IOException {
        ItemCollection list = new ItemCollection();
        list.addItem(new ClientProfile().setName(conn.socket.getLocalAddress().getHostAddress())
                .setVersion(conn.socket.getLocalPort()));
        reply(conn, call, 0, list);
    }

    /**
     * cmd 10: login or registration. RequestHeader: id = account type, title = account, mode = MD5 of the
     * password (or the sign-in token), level 1 = sign up, status = the key the reply is encrypted with.
     */
    private void login(Conn conn, Call call) throws IOException {
        RequestHeader request = parse(new RequestHeader(), call.body);
        call.key = request.getStatus().b();
        int type = Integer.parseInt(request.getId());
        String account = request.getTitle();
        String secret = request.getMode().a() == 0 ? "" : request.getMode().getMessage();
        User user = store.find(type, account);
        boolean isNew = false;
        if (type == 4) {
            // e-mail: level 1 signs up, level 0 signs in
            if (request.getLevel() == 1) {
                if (user != null) {
                    reply(conn, call, -1102, null);
                    return;
                }
                user = store.register(type, account, secret);
                isNew = true;
            } else if (user == null) {
                reply(conn, call, fbAccountWithEmail(account) ? -1101 : -1055, null);
                return;
            } else if (!user.password.equals(secret)) {
                reply(conn, call, -1064, null);
                return;
            }
        } else if (user == null) {
            // the sign-in stand-in's identity: the first login registers it
            user = store.register(type, account, secret);
            isNew = true;
        }
        if (isNew) {
            user.setProfile(request.getHeader());
        }
        if (isNew && type == 4) {
            // a new e-mail account verifies its address first: the sign-up mail
            user.flags |= FLAG_UNVERIFIED;
            mailVerifyLink(user);
        }
        user.sessionKey = new byte[16];
        random.nextBytes(user.sessionKey);
        call.user = user;
        attach(conn, user);
        ResponseBody body = new ResponseBody();
        body.setKind(com.libs.b.a.a.a(user.sessionKey));
        body.setCount(isNew ? 1 : 0);
        body.setHeader(user.profile());
        body.setAddress(secretBundle(user));
        body.setVersion(featureBundle(user));
        body.setLocation(contactBundle(user));
        body.setTimestamp(System.currentTimeMillis());
        reply(conn, call, 0, body);
        // what waits for the member (friends: the official account at least; messages; gifts; moment notices): the app fetches it on the pushes
        if (store.hasMore(user, 4, 0)) {
            unsolicited(conn, user, 17, null);
        }
        if (store.hasMore(user, 6, 0)) {
            unsolicited(conn, user, 27, null);
        }
        if (store.hasMore(user, 8, 0)) {
            unsolicited(conn, user, 61, null);
        }
        // moment notices since she last fetched them: the notice as push() sends it
        for (int i = user.pushes.size() - 1; i >= 0; i--) {
            ResponseInfo notice = user.pushes.get(i);
            if (notice.getCount() == 15 && notice.getWeight() > user.momentNoticesRead) {
                unsolicited(conn, user, 15, new SessionInfo2().setIndex(notice.getWeight()));
                break;
            }
        }
    }

    private boolean fbAccountWithEmail(String email) {
        for (User user : store.users.values()) {
            if (user.type != 4 && !user.deleted && email.equalsIgnoreCase(user.term(7))) {
                return true;
            }
        }
        return false;
    }

    /** Privacy and notification settings the member saved (cmd 42). */
    private static PageList secretBundle(User user) {
        PageList list = new PageList();
        for (Map.Entry<Integer, String> e : user.settings.entrySet()) {
            list.addPages(new PageSpan().setIndex(e.getKey()).setCount(Integer.parseInt(e.getValue())));
        }
        return list;
    }

    /** Feature terms: the discovery filter the member saved (cmd 28). */
    private static ListResponse2 featureBundle(User user) {
        ListResponse2 list = new ListResponse2();
        for (Term term : user.filter) {
            list.addItems(term);
        }
        for (PageSpan range : user.filterRanges) {
            list.addGroups(range);
        }
        return list;
    }

    /**
     * Contact terms: the recommend quota (304 rounds a day, 305 cards a round), more for VIP; 344 the
     * VIP row of the coins page; 345 to 356 the VIP settings (title, the profile key that holds the
     * choice, order, the page that tells more); the notice list tabs (328/329/339 the first tab's
     * list type, title and subtitle, 364/365/366 the second, 330/331/340 the third): the gifts received
     * (9, first: TabbedListWindow keeps the first tab's items as they are), who liked the member (11),
     * who visited (12).
     */
    private static Version contactBundle(User user) {
        boolean vip = (user.flags & 0x800) != 0;
        return new Version().addItem(new Term().setKey(304).setValue(vip ? "6" : "3"))
                .addItem(new Term().setKey(305).setValue("10"))
                .addItem(new Term().setKey(344).setValue(vip ? "1" : "0"))
                .addItem(new Term().setKey(345).setValue("Browse invisibly"))
                .addItem(new Term().setKey(346).setValue("1201"))
                .addItem(new Term().setKey(351).setValue("1"))
                .addItem(new Term().setKey(354).setValue(pages + "vip_invisible.html"))
                .addItem(new Term().setKey(347).setValue("Hide my age"))
                .addItem(new Term().setKey(348).setValue("1202"))
                .addItem(new Term().setKey(352).setValue("2"))
                .addItem(new Term().setKey(355).setValue(pages + "vip_hide_age.html"))
                .addItem(new Term().setKey(328).setValue("9")).addItem(new Term().setKey(329).setValue("Gifts"))
                .addItem(new Term().setKey(364).setValue("11")).addItem(new Term().setKey(365).setValue("Likes"))
                .addItem(new Term().setKey(366).setValue("Who liked you"))
                .addItem(new Term().setKey(330).setValue("12")).addItem(new Term().setKey(331).setValue("Visitors"))
                .addItem(new Term().setKey(340).setValue("Who viewed you"));
    }

    /** cmd 71: is the e-mail taken? The first group's index is 1 when it is registered, 0 when free. */
    private void checkEmail(Conn conn, Call call) throws IOException {
        Credentials credentials = parse(new Credentials(), call.body);
        call.key = credentials.getKey().b();
        String email = call.head.getEndpoint().getName();
        ListResponse2 reply = new ListResponse2();
        reply.addGroups(new PageSpan().setIndex(store.find(4, email) != null ? 1 : 0));
        reply(conn, call, 0, reply);
    }

    /** cmd 79: password reset for an e-mail account; the server records the request. */
    private void resetPassword(Conn conn, Call call) throws IOException {
        PictureData request = parse(new PictureData(), call.body);
        call.key = request.getKey().b();
        User user = store.find(4, request.getData().getMessage());
        ChunkData reply = new ChunkData();
        if (user == null) {
            reply.setType(1);
            reply.setData(com.libs.b.a.a.a("No account is registered with this e-mail."));
        } else {
            user.resetRequested = true;
            reply.setType(0);
            reply.setData(com.libs.b.a.a.a("A reset link was sent to " + user.account + "."));
        }
        reply(conn, call, 0, reply);
    }

    /** cmd 81: resend the verification mail, a new link; the server counts the mails sent (KeyValue.type). */
    private void resendMail(Conn conn, Call call) throws IOException {
        BindRequest request = parse(new BindRequest(), call.body);
        call.key = request.getSessionKey().b();
        User user = store.find(4, request.getAccount().getMessage());
        KeyValue reply = new KeyValue();
        if (user != null) {
            if ((user.flags & FLAG_UNVERIFIED) != 0) {
                mailVerifyLink(user);
            }
            reply.setType(user.verifyMails);
        }
        reply(conn, call, 0, reply);
    }

    /**
     * The verification mail: a one-time link on the HTTP port (the last mail's alone works), which this
     * server prints on its console in place of sending it.
     */
    private void mailVerifyLink(User user) {
        byte[] token = new byte[16];
        random.nextBytes(token);
        user.verifyMails++;
        user.verifyLink = "http://" + host.getHostAddress() + ":" + HTTP_PORT + "/verify/" + CodecUtils.bytesToHex(token);
        System.out.println("Verification mail to " + user.account + ": " + user.verifyLink);
    }

    /** The verification link opened: the address is verified and the member's app fetches its profile (push 18). */
    private boolean verify(String link) {
        for (User user : store.users.values()) {
            if (link.equals(user.verifyLink)) {
                user.verifyLink = null;
                user.flags &= ~FLAG_UNVERIFIED;
                user.profileVersion++;
                push(user, 18, null, user);
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- sync family

    /**
     * Batch{batchId = 1 upload / 2 fetch, entries = cursors, mode = body} answered with
     * Detail{kind = typed payload, entry = new cursor, detailId 1 when more is waiting}.
     */
    private void sync(Conn conn, Call call, int cmd, Batch batch) throws IOException {
        User me = call.user;
        Result cursor = batch.getEntriesList().isEmpty() ? new Result().setCode(code(cmd)) : batch.getEntriesList().get(0);
        int from = 0;
        if (cursor.getMode() != null && cursor.getMode().a() > 0) {
            try {
                from = Integer.parseInt(cursor.getMode().getMessage());
            } catch (NumberFormatException e) {
                from = 0;
            }
        }
        byte[] body = batch.getMode() == null ? new byte[0] : batch.getMode().b();
        boolean upload = batch.getBatchId() == 1;
        f payload;
        int next = from;
        String nextCursor = null;
        boolean more = false;
        switch (cmd) {
            case 20: {
                // recommend: members not acted on yet, after the last uin handed out under the filter the cursor
                // names ("<filter>:<uin>"); a filter saved since deals from the start
                String[] dealt = cursor.getMode() == null ? new String[0] : cursor.getMode().getMessage().split(":");
                int after = dealt.length == 2 && dealt[0].equals(String.valueOf(me.filterSeq)) ? Integer.parseInt(dealt[1]) : 0;
                SessionList list = new SessionList();
                List<User> candidates = store.candidates(me, after);
                for (User other : candidates.subList(0, Math.min(SYNC_PAGE, candidates.size()))) {
                    list.addSessions(new SessionInfo3().setHeader(new Account().setRank(other.uin)).setBody(other.profile()));
                    after = other.uin;
                }
                more = candidates.size() > SYNC_PAGE;
                nextCursor = me.filterSeq + ":" + after;
                payload = list;
                break;
            }
            case 21: {
                ItemList6 list = new ItemList6();
                if (upload) {
                    for (Record2 record : parse(new ItemList6(), body).getItems()) {
                        Record2 result = relate(me, record);
                        if (result != null) {
                            list.addItems(result);
                        }
                    }
                } else {
                    // what changed since the cursor: each member's latest record (a match ended since arrives ended)
                    Map<Integer, Entry> latest = new LinkedHashMap<Integer, Entry>();
                    for (Entry e : store.since(me, 4, from, Integer.MAX_VALUE)) {
                        latest.remove(((Record2) e.item).getHeader().getRank());
                        latest.put(((Record2) e.item).getHeader().getRank(), e);
                    }
                    for (Entry e : latest.values()) {
                        if (list.getItems().size() == SYNC_PAGE) {
                            break;
                        }
                        // a new match's flag ("It's a match!") is handed out once
                        list.addItems(parse(new Record2(), e.item.toByteArray()));
                        ((Record2) e.item).setFlags(0);
                        next = e.seq;
                    }
                    more = store.hasMore(me, 4, next);
                }
                payload = list;
                break;
            }
            case 22: {
                ItemList7 list = new ItemList7();
                if (upload) {
                    for (Envelope2 profile : parse(new ItemList7(), body).getItems()) {
                        me.setProfile(profile.getPreamble());
                    }
                    for (Integer other : me.matches) {
                        push(store.user(other), 18, me.nickname + " updated the profile", me);
                    }
                }
                if (upload || from < me.profileVersion) {
                    list.addItem(envelope(me));
                }
                next = me.profileVersion;
                payload = list;
                break;
            }
            case 26: {
                ItemList5 list = new ItemList5();
                for (Entry e : store.since(me, 6, from, SYNC_PAGE)) {
                    list.addItems((ContainerMessage) e.item);
                    next = e.seq;
                }
                more = store.hasMore(me, 6, next);
                payload = list;
                break;
            }
            case 19: {
                MessageList list = new MessageList();
                if (upload) {
                    for (Message2 moment : parse(new MessageList(), body).getItems()) {
                        list.addItems(postMoment(me, moment));
                    }
                }
                payload = list;
                break;
            }
            case 59: {
                // gifts received
                ConfigPayload list = new ConfigPayload();
                for (Entry e : store.since(me, 8, from, SYNC_PAGE)) {
                    list.addDevice((Request) e.item);
                    next = e.seq;
                }
                more = store.hasMore(me, 8, next);
                list.setVersion(next);
                payload = list;
                break;
            }
            default: {
                // 60: gift sends
                DeviceList list = new DeviceList();
                if (upload) {
                    Request sent = sendGift(me, parse(new SearchQueryList(), body).getQuery());
                    if (sent != null) {
                        list.addDevice(sent);
                    }
                }
                payload = list;
                break;
            }
        }
        Detail detail = new Detail();
        detail.setKind(com.libs.b.a.a.a(payload.toByteArray()));
        detail.setEntry(new Result().setCode(cursor.getCode())
                .setMode(com.libs.b.a.a.a(nextCursor != null ? nextCursor : String.valueOf(next))));
        detail.setDetailId(more ? 1 : 0);
        reply(conn, call, 0, detail);
    }

    private static int code(int cmd) {
        switch (cmd) {
            case 20: return 3;
            case 21: return 4;
            case 22: return 2;
            case 26: return 6;
            case 19: return 5;
            case 59: return 8;
            default: return 9;
        }
    }

    /** The profile envelope: profile, settings, features and contact terms. */
    private static Envelope2 envelope(User user) {
        return new Envelope2().setPreamble(user.profile()).setBody(secretBundle(user))
                .setFooter(featureBundle(user)).setTrailer(contactBundle(user));
    }

    /**
     * A like (1), pass (2) or unmatch (11) of another member. Both likes make a match: each side gets
     * the other's record (type 10, flags 1, with the profile) in its friend feed and a cmd 17 push.
     */
    private Record2 relate(User me, Record2 record) {
        User other = record.getHeader() == null ? null : store.user(record.getHeader().getRank());
        if (other == null || other == me) {
            return null;
        }
        switch (record.getSequence()) {
            case 1:
                me.likes.add(other.uin);
                me.passes.remove(other.uin);
                if (other.likes.contains(me.uin) && !me.matches.contains(other.uin)) {
                    me.matches.add(other.uin);
                    other.matches.add(me.uin);
                    store.feed(other, 4, matchRecord(me, 10, 1));
                    // the member's own match: this reply announces it, the feed keeps it as a friend
                    store.feed(me, 4, matchRecord(other, 10, 0));
                    push(other, 17, me.nickname + " likes you too", me);
                    return matchRecord(other, 10, 1);
                }
                if (!other.blocked.contains(me.uin)) {
                    // the liked member sees who liked them
                    store.feed(other, 4, matchRecord(me, 1, 0).setLimit(1));
                    push(other, 17, me.nickname + " likes you", me);
                }
                return matchRecord(other, 1, 0);
            case 2:
                me.passes.add(other.uin);
                me.likes.remove(other.uin);
                return matchRecord(other, 2, 0);
            case 11:
                unmatch(me, other);
                return matchRecord(other, 11, 0);
            default:
                return null;
        }
    }

    private void unmatch(User me, User other) {
        if (other == null) {
            return;
        }
        me.likes.remove(other.uin);
        if (me.matches.remove(other.uin)) {
            other.matches.remove(me.uin);
            store.feed(other, 4, matchRecord(me, 11, 0));
            store.feed(me, 4, matchRecord(other, 11, 0));
            push(other, 17, null, me);
        }
    }

    /** A relation record: the other member, the type, flags 1 for a new match, the time in seconds (offset). */
    private static Record2 matchRecord(User other, int type, int flags) {
        return new Record2().setHeader(new Account().setRank(other.uin)).setBody(other.profile())
                .setSequence(type).setFlags(flags).setOffset((int) (System.currentTimeMillis() / 1000L));
    }

    // ---------------------------------------------------------------- chat

    /**
     * cmd 11: a chat message. Matched members chat freely (code 2); others get a few temporary chats a day
     * (code 0, 6 when spent). The message goes to the receiver's chat feed and a cmd 27 push tells them.
     */
    private void sendChat(Conn conn, Call call, SendMessageRequest request) throws IOException {
        User me = call.user;
        ChatMessage message = request.getMessage();
        User other = message == null ? null : store.user(message.getHeader().getToId());
        if (other == null || other.blocked.contains(me.uin) || me.blocked.contains(other.uin)) {
            reply(conn, call, -1, null);
            return;
        }
        int[] gift = null;
        if (message.getHeader().getType() == 6) {
            // a gift (Payload name = the goods' code): paid in coins as the profile's gift path (cmd 82) pays it
            gift = goods(parse(new Payload(), message.getBody() == null ? new byte[0] : message.getBody().getContent().b()).getName());
            if (gift == null || gift[0] >= 2030 || me.coins < gift[1]) {
                reply(conn, call, -1, null);
                return;
            }
        }
        long now = System.currentTimeMillis();
        // code 2: a message in a match's chat, which stays as it is (SendMessageCallback makes any other a temporary chat)
        int code = me.matches.contains(other.uin) ? 2 : 0;
        if (code == 0 && (me.flags & 0x800) == 0) {
            int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            if (me.tempChatDay != today) {
                me.tempChatDay = today;
                me.tempChats.clear();
            }
            if (!me.tempChats.contains(other.uin) && me.tempChats.size() >= 3) {
                code = 6;
            } else {
                me.tempChats.add(other.uin);
            }
        }
        if (code != 6) {
            // as the receiver's chat sync reads it: sender, type and size in the Attachment, the content in the Status
            MessageHeader header = message.getHeader();
            byte[] content = message.getBody() == null ? new byte[0] : message.getBody().getContent().b();
            Attachment first = new Attachment().setId(me.uin)
                    .setPriority(header.getType()).setTimestamp(now).setPosition(header.getMsgId());
            if (header.getType() == 1) {
                content = parse(new TextBody(), content).getText().b();
            } else if (header.getType() == 2) {
                ImageRef image = parse(new ImageBody(), content).getImage();
                content = image.getUrl().getBytes(StandardCharsets.UTF_8);
                first.setWidth(image.getWidth()).setHeight(image.getHeight());
            }
            ContainerMessage item = new ContainerMessage().setFirst(first)
                    .setSecond(new Status().setType(com.libs.b.a.a.a(content)));
            store.feed(other, 6, item);
            push(other, 27, me.nickname + (header.getType() == 1 ? ": " + new String(content, StandardCharsets.UTF_8)
                    : gift != null ? " sent you a gift" : " sent a photo"), me);
            if (gift != null) {
                me.coins -= gift[1];
                me.profileVersion++;
                giveGift(me, other, gift[0]);
                push(me, 18, null, me);
            }
        }
        ItemRequest reply = new ItemRequest();
        reply.setHeader(new TimedToken().setToken(String.valueOf(message.getHeader().getMsgId()))
                .setIssued(message.getHeader().getMsgId()).setExpires(now));
        reply.setCode(code);
        reply(conn, call, 0, reply);
    }

    // ---------------------------------------------------------------- uploads and images

    /**
     * cmd 23: one chunk of an image (count = index, offset = chunks in all, page 1 = last). Replies
     * with the next index, and at the end with count -1 and the image's URL.
     */
    private void upload(Conn conn, Call call, QueryRequest2 chunk) throws IOException {
        String key = call.user.uin + ":" + chunk.getToken();
        byte[][] parts = store.uploads.get(key);
        if (parts == null || chunk.getCount() == 0) {
            parts = new byte[Math.max(1, chunk.getOffset())][];
            store.uploads.put(key, parts);
        }
        if (chunk.getCount() >= parts.length) {
            reply(conn, call, -1, null);
            return;
        }
        parts[chunk.getCount()] = chunk.getOrder().b();
        Summary reply = new Summary();
        if (chunk.getPage() == 1) {
            store.uploads.remove(key);
            ByteArrayOutputStream image = new ByteArrayOutputStream();
            for (byte[] part : parts) {
                if (part == null) {
                    reply(conn, call, -1, null);
                    return;
                }
                image.write(part);
            }
            String name = "/img/" + call.user.uin + "_" + store.nextSeq() + ".jpg";
            store.images.put(name, image.toByteArray());
            String url = "http://" + host.getHostAddress() + ":" + HTTP_PORT + name;
            reply.setCount(-1);
            reply.setLabel(url);
            reply.setName(chunk.getQuery());
            reply.setDetail(picture(url, image.toByteArray()));
        } else {
            reply.setCount(chunk.getCount() + 1);
        }
        reply(conn, call, 0, reply);
    }

    /** An uploaded picture as a moment or a chat message keeps it: its url, height (size) and width (priority). */
    private static Record picture(String url, byte[] data) {
        Record picture = new Record().setName(url);
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
            if (image != null) {
                picture.setSize(image.getHeight()).setPriority(image.getWidth());
            }
        } catch (IOException e) {
            // not an image the JDK reads: the url alone
        }
        return picture;
    }

    /**
     * HTTP: uploaded images under /img/, the verification links under /verify/, and a simple page for any
     * /*.html (help, terms, privacy).
     */
    private void serveHttp(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] data;
        String type;
        synchronized (store) {
            data = store.images.get(path);
            if (path.startsWith("/verify/")) {
                // a verification link works once
                data = (verify("http://" + host.getHostAddress() + ":" + HTTP_PORT + path)
                        ? "Your e-mail address is verified." : "This link is no longer valid.").getBytes(StandardCharsets.UTF_8);
            }
        }
        type = path.startsWith("/verify/") ? "text/plain; charset=utf-8" : "image/jpeg";
        if (data == null && path.startsWith("/goods_") && path.endsWith(".png")) {
            // the coin goods' pictures: one colour a code
            BufferedImage picture = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = picture.getGraphics();
            g.setColor(new java.awt.Color(path.hashCode() & 0xffffff));
            g.fillRect(0, 0, 64, 64);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(picture, "png", png);
            data = png.toByteArray();
            type = "image/png";
        }
        if (data == null && path.endsWith(".html")) {
            String title = path.substring(path.lastIndexOf('/') + 1, path.length() - 5);
            data = ("<html><head><title>" + title + "</title></head><body><h1>" + title
                    + "</h1><p>This page is served by the local stand-in of the app's server.</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        }
        if (data == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, data.length);
            exchange.getResponseBody().write(data);
        }
        exchange.close();
    }

    // ---------------------------------------------------------------- moments

    /** cmd 19 act 1: a new moment (the client's id in text) or, with flags 3, the deletion of one. */
    private Message2 postMoment(User me, Message2 moment) {
        Message2 stored = store.moment(moment.getText());
        if (moment.getFlags() == 3) {
            if (stored != null && stored.getHeader() != null && stored.getHeader().getRank() == me.uin) {
                store.moments.remove(stored);
            }
            return moment;
        }
        if (stored == null) {
            moment.setHeader(new Account().setRank(me.uin));
            moment.setTarget(new Notice2().setId(me.uin).setTitle(me.nickname).setBody(me.head()));
            moment.setTimestamp(System.currentTimeMillis());
            // the time in seconds, which the profile's moments page shows
            moment.setPriority((int) (moment.getTimestamp() / 1000L));
            // the nearby list's paging key (the client asks for those past the largest it holds): older is larger
            moment.setCount(Integer.MAX_VALUE - store.nextSeq());
            store.moments.add(moment);
            for (Integer other : me.matches) {
                push(store.user(other), 15, me.nickname + " posted a moment", me);
            }
            stored = moment;
        }
        return stored;
    }

    /** cmd 34: the moments of a member, newest first (value = uin, 0 = mine). */
    private void momentsOf(Conn conn, Call call, UploadId request) throws IOException {
        int uin = request.getValue() == 0 ? call.user.uin : request.getValue();
        UploadReply reply = new UploadReply();
        for (int i = store.moments.size() - 1; i >= 0; i--) {
            Message2 moment = store.moments.get(i);
            if (moment.getHeader().getRank() == uin) {
                reply.addItems(moment);
            }
        }
        reply.setStatus(reply.getItems().size());
        reply(conn, call, 0, reply);
    }

    /** cmd 58: a page of the moments of everyone but blocked members, newest first, past the paging key asked (id). */
    private void nearbyMoments(Conn conn, Call call, UploadRequest request) throws IOException {
        UploadBatch reply = new UploadBatch();
        int n = 0;
        for (int i = store.moments.size() - 1; i >= 0 && n < SYNC_PAGE; i--) {
            Message2 moment = store.moments.get(i);
            if (moment.getCount() > request.getId() && !call.user.blocked.contains(moment.getHeader().getRank())) {
                reply.addItems(moment);
                n++;
            }
        }
        reply.setSeq(store.moments.size());
        reply(conn, call, 0, reply);
    }

    /** cmd 37: one moment as it stands now (name = its id), with its comments and likes. */
    private void momentOf(Conn conn, Call call, UploadInfo request) throws IOException {
        Message2 moment = store.moment(request.getName());
        UploadResult reply = new UploadResult();
        if (moment != null) {
            reply.setInfo(moment);
        }
        reply.setCode(moment == null ? 0 : 1);
        reply(conn, call, 0, reply);
    }

    /** cmd 35: a like (count 1) or its undoing (count 3) of the moment named by the tag. */
    private void likeMoment(Conn conn, Call call, Wrapper2 like) throws IOException {
        Message2 moment = store.moment(like.getTag());
        if (moment == null) {
            reply(conn, call, -1, null);
            return;
        }
        List<SyncRequest> likes = new ArrayList<SyncRequest>(moment.getAttachmentsList());
        for (SyncRequest old : likes) {
            if (old.getType() == call.user.uin) {
                moment.getAttachmentsList().remove(old);
            }
        }
        if (like.getInner() != null && like.getInner().getCount() == 1) {
            like.getInner().setType(call.user.uin).setPayload(call.user.profile());
            moment.addAttachments(like.getInner());
            push(store.user(moment.getHeader().getRank()), 15, call.user.nickname + " likes your moment", call.user);
        }
        // the client's NameUpdateHandler: the moment whose like the server now has
        reply(conn, call, 0, new ListMessage().setName(like.getTag()).setCount(moment.getAttachmentsList().size()));
    }

    /** cmd 36: a comment on the moment named by the label. */
    private void commentMoment(Conn conn, Call call, OwnedLabel comment) throws IOException {
        Message2 moment = store.moment(comment.getLabel());
        if (moment == null || comment.getOwner() == null) {
            reply(conn, call, -1, null);
            return;
        }
        boolean known = false;
        for (Profile2 old : moment.getRecordsList()) {
            known |= old.getName().equals(comment.getOwner().getName());
        }
        if (!known) {
            comment.getOwner().setCode(call.user.uin).setDevice(call.user.profile()).setTimestamp(System.currentTimeMillis());
            moment.addRecords(comment.getOwner());
            push(store.user(moment.getHeader().getRank()), 15, call.user.nickname + " commented on your moment", call.user);
        }
        // the client's ReadStatusHandler: the moment whose comment the server now has
        reply(conn, call, 0, new Batch2().setTitle(comment.getLabel()).setCount(moment.getRecordsCount()));
    }

    // ---------------------------------------------------------------- topics

    /**
     * cmd 63: Notice{id 1 = a topic (Request2, count 1 create / 3 delete), 2 = a reply (Event) to the
     * topic keyed by name}. A topic is keyed by its client id (Request2.name) and keeps the fields
     * TopicDaoHelper reads: type (code), title (kind), description (status), options (endpoints);
     * the server adds its id (size), creator uin (mode) and info, time in seconds (retries, unique
     * so that it pages), reply count (offset), replies and votes (timeout) and join count (limit).
     */
    private void topic(Conn conn, Call call, Notice notice) throws IOException {
        if (notice.getId() == 1) {
            Request2 request = Request2.parseFrom(notice.getPayload().b());
            Topic topic = store.topic(request.getName());
            if (request.getCount() == 3) {
                if (topic == null || topic.owner != call.user.uin) {
                    reply(conn, call, -1, null);
                    return;
                }
                topic.deleted = true;
                reply(conn, call, 0, new PageRequest().setPageSize(topic.id).setLabel(notice.getName()));
                return;
            }
            if (topic == null) {
                int last = store.topics.isEmpty() ? 0 : store.topics.get(store.topics.size() - 1).request.getRetries();
                topic = new Topic(store.nextSeq(), call.user.uin);
                request.setSize(topic.id);
                request.setMode(com.libs.b.a.a.a(String.valueOf(call.user.uin)));
                request.setInfo(new Notice2().setId(call.user.uin)
                        .setTitle(call.user.nickname).setTimestamp(System.currentTimeMillis()));
                request.setRetries(Math.max((int) (System.currentTimeMillis() / 1000L), last + 1));
                topic.request = request;
                store.topics.add(topic);
            }
            // the client stores the created topic with the page size as its creation time
            reply(conn, call, 0, new PageRequest().setPageSize(topic.request.getRetries()).setLabel(notice.getName())
                    .setCategory(com.libs.b.a.a.a(topic.request.toByteArray())));
        } else {
            Topic topic = store.topic(notice.getName());
            if (topic == null) {
                reply(conn, call, -1, null);
                return;
            }
            Event event = Event.parseFrom(notice.getPayload().b());
            event.setTimestamp(System.currentTimeMillis());
            event.setInfo(new Notice2().setId(call.user.uin).setTitle(call.user.nickname));
            // the replier (flags) and the reply's sequence, the paging key of the replies (weight)
            event.setFlags(call.user.uin).setWeight(store.nextSeq());
            topic.replies.add(event);
            if (event.getKind() == 2 && event.getEndpoint() != null) {
                for (Endpoint option : topic.request.getEndpointsList()) {
                    if (option.getPriority() == event.getEndpoint().getPriority()) {
                        option.setCount(option.getCount() + 1);
                    }
                }
            } else {
                topic.request.setOffset(topic.request.getOffset() + 1);
            }
            // the count the list shows (replies, or a poll's votes) and the join count
            topic.request.setTimeout(topic.request.getTimeout() + 1);
            topic.request.setLimit(topic.request.getLimit() + 1);
            if (topic.owner != call.user.uin) {
                push(store.user(topic.owner), 72, call.user.nickname + " replied to your topic", call.user);
            }
            reply(conn, call, 0, new Notice().setId(2).setName(notice.getName())
                    .setPayload(com.libs.b.a.a.a(event.toByteArray())));
        }
    }

    /**
     * cmd 65: a list of topics (version: 1 = the member's own, all of them; 2 = newest; 3 = polls),
     * newest first; lists 2 and 3 page past the time asked (count), list 1 takes no page. Each
     * carries its order in the list (rank; own topics by id, highest first) and whether the member
     * voted (port).
     */
    private void topics(Conn conn, Call call, ListResponse request) throws IOException {
        RequestList list = new RequestList();
        boolean mine = request.getVersion() == 1;
        for (int i = store.topics.size() - 1; i >= 0 && (mine || list.getSessionsList().size() < SYNC_PAGE); i--) {
            Topic topic = store.topics.get(i);
            if (topic.deleted || (mine && topic.owner != call.user.uin)
                    || (request.getVersion() == 3 && topic.request.getCode() != 2)
                    || (!mine && request.getCount() > 0 && topic.request.getRetries() >= request.getCount())) {
                continue;
            }
            list.addSessions(topicFor(call.user, topic).setRank(mine ? topic.id : list.getSessionsList().size()));
        }
        reply(conn, call, 0, new StatusInfo().setCode(list.getSessionsList().size())
                .setStatus(com.libs.b.a.a.a(list.toByteArray())));
    }

    /** A copy of the topic as the member sees it: port 1 when the member has voted. */
    private static Request2 topicFor(User me, Topic topic) {
        Request2 copy = Request2.parseFrom(topic.request.toByteArray());
        int voted = 0;
        for (Event event : topic.replies) {
            if (event.getKind() == 2 && event.getFlags() == me.uin) {
                voted = 1;
            }
        }
        return copy.setPort(voted);
    }

    // ---------------------------------------------------------------- lists, search, gifts, coins

    /**
     * cmd 64: a list by page type: 2 = a topic's replies (name = topic key), 3 = moment notices,
     * 9 = gifts received, 11/13 = who liked the member and 12/14 = who visited, from the offset
     * (count), 15 = who looked at the member's profile while boosted, 4 to 7 and 10 = the card
     * square, others = member cards (likes, visitors) as SessionList.
     */
    private void list(Conn conn, Call call, RequestInfo request) throws IOException {
        User me = call.user;
        SessionInfo reply = new SessionInfo().setName(request.getName()).setUserId(me.uin);
        f payload;
        switch (request.getType()) {
            case 2: {
                // newest first, a page past the reply sequence asked (count)
                EventBatch batch = new EventBatch();
                Topic topic = store.topic(request.getName());
                if (topic != null) {
                    batch.setRequest(topicFor(me, topic));
                    for (int i = topic.replies.size() - 1; i >= 0 && batch.getEventsList().size() < SYNC_PAGE; i--) {
                        Event event = topic.replies.get(i);
                        if (request.getCount() <= 0 || event.getWeight() < request.getCount()) {
                            batch.addEvents(event);
                        }
                    }
                }
                payload = batch;
                break;
            }
            case 3: {
                me.momentNoticesRead = store.nextSeq();
                MessageList notices = new MessageList();
                for (Message2 moment : store.moments) {
                    if (moment.getHeader().getRank() == me.uin) {
                        notices.addItems(moment);
                    }
                }
                payload = notices;
                break;
            }
            case 11:
            case 12:
            case 13:
            case 14: {
                // a notice list: the members in order, each with its place (from 1) and brief profile
                List<Integer> members = new ArrayList<Integer>();
                members.addAll(request.getType() % 2 == 0 ? me.visitors : store.likers(me));
                ItemList4 list = new ItemList4();
                for (int i = request.getCount(); i < members.size() && i < request.getCount() + SYNC_PAGE; i++) {
                    User other = store.user(members.get(i));
                    if (other != null) {
                        list.addItem(new EventRecord().setHeader(new Notice2().setId(other.uin).setTitle(other.nickname)
                                .setBody(other.head())).setKind(com.libs.b.a.a.a(String.valueOf(i + 1)))
                                .setSequence(i + 1).setBucket(other.uin));
                    }
                }
                payload = list;
                break;
            }
            case 9: {
                Options gifts = new Options();
                for (Entry e : store.since(me, 8, 0, Integer.MAX_VALUE)) {
                    gifts.addAttribute((Request) e.item);
                }
                gifts.setCount(gifts.getAttributes().size());
                // the profile's gift row: what the member named received, a tag per gift, in the catalogue's order
                User owner = request.hasName() ? store.user(Integer.parseInt(request.getName())) : me;
                List<Integer> received = owner == null ? Collections.<Integer>emptyList() : gifts(owner.uin);
                for (int[] item : CATALOGUE) {
                    int count = Collections.frequency(received, item[0]);
                    if (count > 0) {
                        gifts.addTag(new SearchResult().setPage(item[2]).setCount(count).setUrl(goodsPicture(item[0])));
                    }
                }
                payload = gifts;
                break;
            }
            case 15: {
                SessionList cards = new SessionList();
                int order = 0;
                // the cards after the sequence asked (count; 0 for the whole list)
                for (Integer uin : me.boostViews) {
                    User other = store.user(uin);
                    if (other != null && !me.blocked.contains(other.uin) && ++order > request.getCount()) {
                        cards.addSessions(new SessionInfo3().setHeader(new Account().setRank(other.uin))
                                .setBody(other.profile()).setCount(order).setMode(order));
                    }
                }
                payload = cards;
                break;
            }
            case 4:
            case 5:
            case 6:
            case 7:
            case 10:
                payload = square(me, request.getType(), request.getCount());
                break;
            default: {
                // member cards: who liked me (likes the member has not answered)
                SessionList cards = new SessionList();
                for (User other : store.users.values()) {
                    if (!other.deleted && other.likes.contains(me.uin) && !me.matches.contains(other.uin)
                            && !me.blocked.contains(other.uin)) {
                        cards.addSessions(new SessionInfo3().setHeader(new Account().setRank(other.uin)).setBody(other.profile()));
                    }
                }
                payload = cards;
                break;
            }
        }
        reply.setState(com.libs.b.a.a.a(payload.toByteArray()));
        reply(conn, call, 0, reply);
    }

    /**
     * The card square (cmd 64 types 10 recommended, 4 newest, 5 nearest, 6 most liked, 7 online now): every
     * other member the discovery filter wants as a card (count = age, level 1 = online, mode = place, the
     * order the client sorts by) in the order the type names. The square fits one page, so a later page (a non-zero cursor) is empty.
     */
    private LinkedItemList square(final User me, final int type, int cursor) {
        List<User> members = new ArrayList<User>();
        final Map<Integer, Integer> liked = new HashMap<Integer, Integer>();
        for (User other : store.users.values()) {
            for (Integer uin : other.likes) {
                liked.put(uin, liked.containsKey(uin) ? liked.get(uin) + 1 : 1);
            }
            if (cursor == 0 && !other.deleted && other != me && other.uin != ServerStore.OFFICIAL && !me.blocked.contains(other.uin)
                    && !other.blocked.contains(me.uin) && ServerStore.wanted(me, other)) {
                members.add(other);
            }
        }
        Collections.sort(members, new Comparator<User>() {
            @Override
            public int compare(User a, User b) {
                int order = 0;
                if (type == 4) {
                    order = b.uin - a.uin;
                } else if (type == 5) {
                    order = Boolean.compare(!near(me, a), !near(me, b));
                } else if (type == 6) {
                    order = count(liked, b) - count(liked, a);
                } else if (type == 7) {
                    order = Boolean.compare(!isOnline(a), !isOnline(b));
                }
                return order != 0 ? order : a.uin - b.uin;
            }
        });
        LinkedItemList cards = new LinkedItemList();
        for (User other : members) {
            cards.addItem(new SessionInfo3().setHeader(new Account().setRank(other.uin)).setBody(other.profile())
                    .setCount(ServerStore.age(other))
                    .setLevel(isOnline(other) ? 1 : 0).setMode(cards.getItems().size()));
        }
        return cards;
    }

    private static boolean near(User me, User other) {
        return me.term(9) != null && me.term(9).equals(other.term(9));
    }

    private static int count(Map<Integer, Integer> liked, User user) {
        return liked.containsKey(user.uin) ? liked.get(user.uin) : 0;
    }

    private boolean isOnline(User user) {
        List<Conn> conns = online.get(user.uin);
        return conns != null && !conns.isEmpty();
    }

    /**
     * cmd 55: the place search of the location picker (a member's roaming place): the places the members
     * live in whose name holds the keyword, each once.
     */
    private void search(Conn conn, Call call, ImageInfo request) throws IOException {
        String keyword = request.getName() == null ? "" : request.getName().toLowerCase();
        ItemList result = new ItemList();
        List<String> places = new ArrayList<String>();
        for (User other : store.users.values()) {
            String region = other.term(9);
            if (!other.deleted && !keyword.isEmpty() && region != null && region.toLowerCase().contains(keyword)
                    && !places.contains(region)) {
                places.add(region);
                result.addItem(new Details().setTitle(region));
            }
        }
        reply(conn, call, 0, result);
    }

    /**
     * cmd 43: the coin goods of the asked groups (2020 gifts, 2030 boosts) as attribute rows (1 group,
     * 2 code, 3 name, 4 and 15 picture, 5 count, 6 price, 8 order), and the store items of the asked product ids.
     */
    private void catalogue(Conn conn, Call call, IdList request) throws IOException {
        ItemList2 list = new ItemList2();
        for (Integer id : request.getIds()) {
            for (int[] item : CATALOGUE) {
                if (item[0] / 10 == id / 10 && id % 10 == 0) {
                    String picture = goodsPicture(item[0]);
                    list.addItem(new Query2().setCode(item[0])
                            .addAttr(new Term().setKey(1).setValue(String.valueOf(id)))
                            .addAttr(new Term().setKey(2).setValue(String.valueOf(item[0])))
                            .addAttr(new Term().setKey(3).setValue(GOODS_NAMES.get(item[0])))
                            .addAttr(new Term().setKey(4).setValue(picture))
                            .addAttr(new Term().setKey(5).setValue(String.valueOf(item[3])))
                            .addAttr(new Term().setKey(6).setValue(String.valueOf(item[1])))
                            .addAttr(new Term().setKey(8).setValue(String.valueOf(item[2])))
                            .addAttr(new Term().setKey(15).setValue(picture)));
                }
            }
            for (String[] item : STORE_ITEMS) {
                if (item[0].equals(String.valueOf(id))) {
                    list.addItem(new Query2().setCode(id).setName(item[2]).setDisplayText(item[3])
                            .addItem(new Term().setKey(6).setValue(item[4]))
                            .addItem(new Term().setKey(8).setValue(item[5]))
                            .addItem(new Term().setKey(14).setValue(item[1])));
                }
            }
        }
        reply(conn, call, 0, list);
    }

    /**
     * cmd 82: buy coin goods (name = the code) with the balance the server keeps: a gift goes to the
     * member in mode, a boost makes the buyer boosted. Refused (code 1) when the balance is short.
     */
    private void buy(Conn conn, Call call, PairInfo request) throws IOException {
        User me = call.user;
        int[] goods = goods(request.getName());
        User other = store.user(request.getMode());
        ClientRequest reply = new ClientRequest();
        if (goods == null || (goods[0] < 2030 && (other == null || other == me || other.blocked.contains(me.uin)))) {
            reply.setCode(3);
            reply.setType(com.libs.b.a.a.a("This can't be bought."));
        } else if (me.coins < goods[1]) {
            reply.setCode(1);
            reply.setType(com.libs.b.a.a.a("Not enough coins: " + me.coins + " of " + goods[1] + "."));
        } else {
            me.coins -= goods[1];
            if (goods[0] < 2030) {
                giveGift(me, other, goods[0]);
            } else {
                me.boosts.add(request.getName() + ":" + request.getCode());
                me.flags |= FLAG_BOOSTED;
            }
            me.profileVersion++;
            reply.setCode(0);
            reply.setType(com.libs.b.a.a.a(String.valueOf(me.coins)));
            // the balance changed: the client fetches its profile again
            push(me, 18, null, me);
        }
        reply(conn, call, 0, reply);
    }

    /** The picture of the coin goods, as serveHttp draws it. */
    private String goodsPicture(int code) {
        return "http://" + host.getHostAddress() + ":" + HTTP_PORT + "/goods_" + code + ".png";
    }

    /** The coin goods of the code, or null. */
    private static int[] goods(String code) {
        for (int[] item : CATALOGUE) {
            if (String.valueOf(item[0]).equals(code)) {
                return item;
            }
        }
        return null;
    }

    /** cmd 47: a trading order for a store purchase; its payload goes with the purchase to the store. */
    private void trading(Conn conn, Call call) throws IOException {
        String payload = call.user.uin + "-" + store.nextSeq();
        call.user.tradings.add(payload);
        reply(conn, call, 0, new NamedEntries().setName(payload));
    }

    /**
     * cmd 44: a store purchase the client uploads (name = the store's purchase data). The server keeps
     * it and answers with the member's profile as its own record has it: no store can verify the
     * purchase here, so it grants nothing (VIP stays the server's own flag).
     */
    private void purchaseUpload(Conn conn, Call call, SearchResponse purchase) throws IOException {
        call.user.purchases.add(purchase.getName());
        reply(conn, call, 0, new QueryRequest().setId(0).setFilter(call.user.profile()));
    }

    /**
     * cmd 91: the running promotions (entries, each with the extra named by its token that holds its
     * texts, pictures and expiry). This server runs none, so the list is empty.
     */
    private void promotions(Conn conn, Call call) throws IOException {
        reply(conn, call, 0, new BundleList());
    }

    /**
     * Gift sends (cmd 60): SearchQuery{type = sender, page = receiver, search.page = the request's status}.
     * The request names no goods: it is the profile's free gift, the catalogue's free rose.
     */
    private Request sendGift(User me, SearchQuery query) {
        User other = query == null ? null : store.user(query.getPage());
        if (other == null || other.blocked.contains(me.uin)) {
            return null;
        }
        return giveGift(me, other, CATALOGUE[0][0]);
    }

    /**
     * A gift for another member: into the receiver's gift feed (sync 59) with a cmd 61 push. As GiftCache
     * reads it: sender and receiver uins, the record's key, type 1 (counts once), the gift's code, the
     * time in seconds, the sender.
     */
    private Request giveGift(User me, User other, int kind) {
        Request gift = new Request().setKind(me.uin).setCount(other.uin)
                .setDetail(new com.lorlerex.network.proto.SearchRequest().setQuery("gift" + store.nextSeq()).setPage(1)
                        .setRegion(com.libs.b.a.a.a(String.valueOf(kind))))
                .setSize((int) (System.currentTimeMillis() / 1000L))
                .setOwner(new Notice2().setId(me.uin).setTitle(me.nickname)
                        .setTimestamp(System.currentTimeMillis()));
        store.feed(other, 8, gift);
        push(other, 61, me.nickname + " sent you a gift", me);
        return gift;
    }

    /**
     * cmd 67: Status2{code 1 = the relations of listed members (ItemList6), answered with the server's
     * view of each; code 2 = the member's own profile (Envelope2), stored}.
     */
    private void statuses(Conn conn, Call call, Status2 status) throws IOException {
        User me = call.user;
        byte[] data = status.getType().b();
        Status2 reply = new Status2().setCode(status.getCode());
        if (status.getCode() == 1) {
            ItemList6 relations = new ItemList6();
            for (Record2 record : parse(new ItemList6(), data).getItems()) {
                User other = record.getHeader() == null ? null : store.user(record.getHeader().getRank());
                if (other != null) {
                    int type = me.matches.contains(other.uin) ? 10 : me.likes.contains(other.uin) ? 1
                            : me.passes.contains(other.uin) ? 2 : record.getSequence();
                    relations.addItems(matchRecord(other, type, type == 10 ? 1 : 0));
                }
            }
            reply.setType(com.libs.b.a.a.a(relations.toByteArray()));
        } else if (status.getCode() == 2) {
            me.setProfile(parse(new Envelope2(), data).getPreamble());
            reply.setType(com.libs.b.a.a.a(envelope(me).toByteArray()));
        }
        reply(conn, call, 0, reply);
    }

    // ---------------------------------------------------------------- reports, push poll

    /** cmd 41: a report, or (type 4) a block: the relation ends and neither sees the other again. */
    private void report(Conn conn, Call call, ReportInfo report) throws IOException {
        if (report == null) {
            reply(conn, call, -999, null);
            return;
        }
        store.reports.add(report);
        if (report.getType() == 4) {
            User other = store.user(report.getTargetId());
            call.user.blocked.add(report.getTargetId());
            unmatch(call.user, other);
        }
        reply(conn, call, 0, null);
    }

    /** cmd 46: the push service's poll (x = last time, y = last seq): notices after y, counted per command. */
    private void pushPoll(Conn conn, Call call) throws IOException {
        int since = parse(new UploadProgress(), call.body).getY();
        Map<Integer, ResponseInfo> perCmd = new TreeMap<Integer, ResponseInfo>();
        int last = since;
        for (ResponseInfo notice : call.user.pushes) {
            Integer read = call.user.readChats.get(notice.getLevel());
            if (notice.getWeight() > since && (notice.getCount() != 27 || read == null || read < notice.getWeight())) {
                ResponseInfo sum = perCmd.get(notice.getCount());
                if (sum == null) {
                    sum = new ResponseInfo().setCount(notice.getCount());
                    perCmd.put(notice.getCount(), sum);
                }
                sum.setId(sum.getId() + 1);
                if (notice.getLabel() != null && notice.getLabel().length() > 0) {
                    sum.setLabel(notice.getLabel());
                }
                last = Math.max(last, notice.getWeight());
            }
        }
        RecordBatch batch = new RecordBatch();
        for (ResponseInfo sum : perCmd.values()) {
            batch.addItem(sum);
        }
        batch.setPageCount((int) (System.currentTimeMillis() / 1000L));
        batch.setOffset(last);
        reply(conn, call, 0, batch);
    }
}
