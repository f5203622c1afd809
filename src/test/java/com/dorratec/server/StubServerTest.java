/*
 * Runs the stub server on loopback and drives it through the app's real network stack. Before each
 * test, the static crypto and login state is wiped and BaseEngine is configured with loopback
 * addresses, the server's RSA public key and a RequestFactory, then booted. Tests log in with
 * loginWithAccount and send packets through NetworkManager. Callbacks write their outcome into a
 * one-element array, and a non-null slot means the reply has arrived. Socket threads post results
 * to the main looper, so every wait goes through await, which keeps idling that looper.
 */
package com.dorratec.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorratec.net.packet.RequestFactory;
import com.libs.b.a.f;
import com.libs.proto.data.ProtoMessage;
import com.lorlerex.app.AppConfig;
import com.lorlerex.app.BaseEngine;
import com.lorlerex.app.LoginCallback;
import com.lorlerex.app.ResultListener;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.network.MsgPacket;
import com.lorlerex.network.NetworkManager;
import com.lorlerex.network.PacketHelper;
import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.Account;
import com.lorlerex.network.proto.ChatMessage;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.ContainerMessage;
import com.lorlerex.network.proto.ItemList5;
import com.lorlerex.network.proto.ItemList6;
import com.lorlerex.network.proto.ItemRequest;
import com.lorlerex.network.proto.MessageBody;
import com.lorlerex.network.proto.MessageHeader;
import com.lorlerex.network.proto.Notice3;
import com.lorlerex.network.proto.Record2;
import com.lorlerex.network.proto.RecordBatch;
import com.lorlerex.network.proto.ResponseInfo;
import com.lorlerex.network.proto.Result;
import com.lorlerex.network.proto.SendMessageRequest;
import com.lorlerex.network.proto.SessionList;
import com.lorlerex.network.proto.Summary;
import com.lorlerex.network.proto.TextBody;
import com.lorlerex.network.queue.ParsedRequest;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;
import com.lorlerex.settings.SettingsProvider;
import com.lorlerex.util.CryptoUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

/**
 * The stub server through the app's own network layer (BaseEngine's boot and login, NetworkManager,
 * RequestFactory and PacketHelper) on loopback: e-mail accounts, likes that make a match, a message
 * reaching the other member's sync, and an uploaded photo served back at its URL.
 */
@RunWith(RobolectricTestRunner.class)
public class StubServerTest {

    /**
     * Made unique per test instance with nanoTime, because the server is stopped only after the
     * whole class and keeps accounts signed up by earlier tests.
     */
    private final String mail = "m" + System.nanoTime();

    @Before
    public void setUp() throws Exception {
        // A null result means the port is already held, the case the assertion message names.
        assertNotNull("another process serves 127.0.0.1:20031", StubServer.startIfNotRunning());
        // Wipes the state a previous test may have left, so this boot starts without old ciphers
        // or an old login.
        clearSession();
        BaseEngine.init(RuntimeEnvironment.getApplication());
        AppConfig config = new AppConfig();
        config.title = "dorratec";
        config.description = "127.0.0.1";
        config.hint = "127.0.0.1";
        // The key file holds Base64 text; trim removes the trailing line break, which the basic
        // Base64 decoder would reject.
        config.token = Base64.getDecoder().decode(new String(Files.readAllBytes(
                new File(StubServer.DIR, "rsa_public_key.txt").toPath()), "UTF-8").trim());
        config.networkClient = new RequestFactory();
        BaseEngine.getInstance().setConfig(config);
        Robolectric.setupContentProvider(SettingsProvider.class, "dorratec_settings");
        // A list serves as a holder the anonymous listener can append to; it stays empty until
        // boot reports.
        final List<Boolean> booted = new ArrayList<Boolean>();
        BaseEngine.getInstance().boot(new ResultListener() {
            @Override
            public void onResult(boolean success) {
                booted.add(success);
            }
        });
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !booted.isEmpty();
            }
        });
        assertTrue(booted.get(0));
    }

    @After
    public void tearDown() {
        // NetworkManager is a singleton, so its state would otherwise carry into the next test.
        NetworkManager.getInstance().reset();
        clearSession();
    }

    /** The engine keeps the RSA and AES ciphers and the login in static state, which outlives a test. */
    private static void clearSession() {
        CryptoUtil.rsaEncryptCipher = null;
        CryptoUtil.rsaDecryptCipher = null;
        CryptoUtil.aesEncryptCipher = null;
        CryptoUtil.aesDecryptCipher = null;
        LoginManager.getInstance().clearLoginState();
    }

    @AfterClass
    public static void stopServer() {
        // Runs once per class, which is why accounts from earlier tests stay on the server.
        StubServer.stop();
    }

    /** Runs the main looper until the condition holds (the socket threads post their results to it). */
    private static void await(Callable<Boolean> done) throws Exception {
        // Gives up after 20 seconds. Each pass checks the condition, drains the main looper, then
        // sleeps 10 ms so the socket threads can make progress.
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Logs in (or signs up) with an e-mail account: true/false = new member or not, or the error code. */
    private Object login(String email, String password, boolean signUp) throws Exception {
        // Receives a Boolean from onSuccess, meaning new member or not, or an Integer error code
        // from onError. onFinish leaves the slot as it is.
        final Object[] result = new Object[1];
        // Logging out first lets one test switch between members by calling login again.
        BaseEngine.getInstance().logout();
        BaseEngine.getInstance().loginWithAccount(new Account().setId(4).setName(email),
                new Notice3().setTitle(email), password, signUp, new LoginCallback() {
                    @Override
                    public void onSuccess(Account account, boolean isNewUser) {
                        result[0] = isNewUser;
                    }

                    @Override
                    public void onError(Account account, int errorCode) {
                        result[0] = errorCode;
                    }

                    @Override
                    public void onFinish() {
                    }
                });
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result[0] != null;
            }
        });
        // In the first test, this returns TRUE for the sign-up, FALSE for a second login with the
        // same password, and 102 for a wrong password.
        return result[0];
    }

    /** Sends a packet and waits for its reply; the reply body, or the error it failed with. */
    private static Object send(MsgPacket packet, final Object[] result) throws Exception {
        // The packet's callback must write into the same array, which must start out null, because
        // send only waits for the slot to fill.
        NetworkManager.getInstance().sendRequest(packet);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result[0] != null;
            }
        });
        return result[0];
    }

    /** A sync command (Batch with one cursor) answered with a Detail holding the payload. */
    private static <T extends ProtoMessage> T sync(int cmd, int act, int code, f body, T payload) throws Exception {
        final Object[] result = new Object[1];
        // A single cursor whose code is the one the command syncs. The body, when given, is
        // serialized and wrapped before it is sent.
        ArrayList<Result> cursors = new ArrayList<Result>();
        cursors.add(new Result().setCode(code));
        MsgPacket packet = BaseEngine.getNetworkService().createBatchRequest(cmd, act, cursors,
                body == null ? null : com.libs.b.a.a.a(body.toByteArray()), new ParsedRequest<T>(payload) {
                    @Override
                    public void onResponse(Request<?> request, ClientConfig head, Result cursor, T response, boolean more, int version) {
                        // Only the payload is kept; the header, cursor, more-pages flag and
                        // version are dropped, so only the first reply page is seen.
                        result[0] = response;
                    }

                    @Override
                    public void onFailure(Request<?> request, ErrorCode error) {
                        result[0] = error;
                    }
                });
        // On failure the slot holds an ErrorCode, which this unchecked cast passes on unchanged.
        return (T) send(packet, result);
    }

    /**
     * Builds the same one-slot callback as sync, for plain requests made with buildPacket,
     * createRequest or sendFile.
     */
    private static <T extends ProtoMessage> ResponseHandler<T> handler(T response, final Object[] result) {
        return new ResponseHandler<T>(response) {
            @Override
            public void onSuccess(Request<?> request, ClientConfig head, T body) {
                result[0] = body;
            }

            @Override
            public void onFailure(Request<?> request, ErrorCode error) {
                result[0] = error;
            }
        };
    }

    /**
     * Sends one Record2 naming the other member, with the relation type in its sequence, as
     * command 21 action 1 on cursor 4. It returns the first record of the reply. Traced in the
     * match test: the first like returns sequence 1, and the answering like returns sequence 10
     * with flags 1.
     */
    private static Record2 relate(int uin, int type) throws Exception {
        ItemList6 request = new ItemList6().addItems(new Record2().setHeader(new Account().setRank(uin)).setSequence(type));
        return sync(21, 1, 4, request, new ItemList6()).getItems().get(0);
    }

    @Test
    public void aNewEmailAccountRegistersLogsInAgainAndAWrongPasswordIsRefused() throws Exception {
        // A first sign-up reports a new member and sets a positive uin.
        assertEquals(Boolean.TRUE, login(mail, "secret1", true));
        int uin = LoginManager.getInstance().getUin();
        assertTrue(uin > 0);
        // a new member sees the seeded members among the recommendations
        assertTrue(sync(20, 2, 3, null, new SessionList()).getSessions().size() >= 6);

        assertEquals(Boolean.FALSE, login(mail, "secret1", false));
        assertEquals(uin, LoginManager.getInstance().getUin());
        assertEquals(102, login(mail, "wrong12", false));
    }

    @Test
    public void membersWhoLikeEachOtherMatchAndAMessageReachesTheOthersSync() throws Exception {
        // Both members sign up; ann signs up last, so she is the one logged in when she likes bob.
        login(mail + "b", "secret1", true);
        final int bob = LoginManager.getInstance().getUin();
        login(mail + "a", "secret1", true);
        final int ann = LoginManager.getInstance().getUin();
        assertEquals(1, relate(bob, 1).getSequence());

        // Bob logs back in and likes ann, and the reply carries the match with ann's e-mail as its
        // title.
        login(mail + "b", "secret1", false);
        Record2 match = relate(ann, 1);
        assertEquals(10, match.getSequence());
        assertEquals(1, match.getFlags());
        assertEquals(mail + "a", match.getBody().getTitle());
        // The text body is serialized and wrapped as the message content; the header carries the
        // sender and the recipient uins.
        MessageHeader header = new MessageHeader().setMsgId(42).setType(1).setFromId(bob).setToId(ann);
        TextBody text = new TextBody().setText(com.libs.b.a.a.a("Hi Ann"));
        SendMessageRequest message = new SendMessageRequest().setMessage(new ChatMessage().setHeader(header)
                .setBody(new MessageBody().setContent(com.libs.b.a.a.a(text.toByteArray()))));
        Object[] sent = new Object[1];
        MsgPacket packet = PacketHelper.buildPacket(message, 11, 2);
        packet.callback = handler(new ItemRequest(), sent);
        // A reply code of 2 is what the server sends for an accepted message.
        assertEquals(2, ((ItemRequest) send(packet, sent)).getCode());

        login(mail + "a", "secret1", false);
        // Ann's friend sync, on cursor 4, lists bob last with the match's sequence of 10.
        List<Record2> friends = sync(21, 2, 4, null, new ItemList6()).getItems();
        assertEquals(bob, friends.get(friends.size() - 1).getHeader().getRank());
        assertEquals(10, friends.get(friends.size() - 1).getSequence());
        // On the chat sync's cursor 6, the first message names bob as its sender and unwraps back
        // to the sent text.
        ContainerMessage received = sync(26, 2, 6, null, new ItemList5()).getItemsList().get(0);
        assertEquals(bob, received.getFirst().getId());
        assertEquals("Hi Ann", ((com.libs.b.a.a) received.getSecond().getType()).getMessage());
        // the push service's poll sees what the unsolicited packets announced: the match (17) and the message (27)
        Object[] polled = new Object[1];
        packet = BaseEngine.getNetworkService().createRequest(0, 0, handler(new RecordBatch(), polled));
        List<Integer> announced = new ArrayList<Integer>();
        // Collects each announced item's count, so the assertion can look for 17 and 27 among
        // them.
        for (ResponseInfo info : ((RecordBatch) send(packet, polled)).getItems()) {
            announced.add(info.getCount());
        }
        assertTrue(announced.toString(), announced.contains(17) && announced.contains(27));
    }

    @Test
    public void anUploadedPhotoIsServedAtItsUrl() throws Exception {
        login(mail, "secret1", true);
        // The bytes come from Random seeded with 7, so they are the same on every run. They are
        // not a real JPEG; the comparison below shows the server stores and serves them byte for
        // byte.
        byte[] photo = new byte[25000];
        new Random(7).nextBytes(photo);
        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), photo);
        final Object[] result = new Object[1];
        PacketHelper.sendFile(file, handler(new Summary(), result), 1);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result[0] != null;
            }
        });
        String url = ((Summary) result[0]).getLabel();
        InputStream in = new URL(url).openStream();
        // One byte larger than the photo, so a longer response fills the spare byte and fails the
        // length check. The loop ends when read returns -1 at end of stream, or 0 once the buffer
        // is full.
        byte[] served = new byte[photo.length + 1];
        int n = 0;
        for (int r; (r = in.read(served, n, served.length - n)) > 0; ) {
            n += r;
        }
        in.close();
        // An equal count means the server sent neither fewer nor more bytes than were uploaded.
        assertEquals(photo.length, n);
        assertArrayEquals(photo, java.util.Arrays.copyOf(served, n));
    }
}
