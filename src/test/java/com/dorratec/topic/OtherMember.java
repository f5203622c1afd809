/*
 * Drives a second signed-in member over its own socket, apart from the app under test. signIn is
 * the only way to get an instance: it opens the connection, sends an RSA-encrypted login, and
 * keeps the uin and AES session key from the reply. Each action builds a message and hands it to
 * send, which zero-pads it, encrypts it with that key and passes it to call. call numbers the
 * frame from the shared seq counter and reads until the answer carrying that number arrives. A
 * member is closed once done, and its socket is never reopened.
 */
package com.dorratec.topic;

import com.lorlerex.network.MsgPacket;
import com.lorlerex.network.proto.Account;
import com.lorlerex.network.proto.ChatMessage;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.Event;
import com.lorlerex.network.proto.Header;
import com.lorlerex.network.proto.MessageBody;
import com.lorlerex.network.proto.MessageHeader;
import com.lorlerex.network.proto.Notice;
import com.lorlerex.network.proto.OwnedLabel;
import com.lorlerex.network.proto.Profile2;
import com.lorlerex.network.proto.Request2;
import com.lorlerex.network.proto.RequestHeader;
import com.lorlerex.network.proto.ResponseBody;
import com.lorlerex.network.proto.SendMessageRequest;
import com.lorlerex.network.proto.SyncRequest;
import com.lorlerex.network.proto.TextBody;
import com.lorlerex.network.proto.Wrapper2;
import com.lorlerex.util.CodecUtils;
import com.lorlerex.util.CryptoUtil;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The other member's phone while the app holds one member's session: a second connection to the
 * stub server that signs in by e-mail (cmd 10) and sends topics and replies (cmd 63), chat texts
 * (cmd 11), moment likes (cmd 35) and comments (cmd 36) as the app frames them.
 */
public final class OtherMember {

    /**
     * call both writes to and reads from this socket and matches answers by seq, so two calls at
     * once on one member would read each other's frames.
     */
    private final Socket socket;
    private final DataInputStream in;
    /**
     * Last frame number used; call increments it before sending, so sign-in is frame 1 and an
     * answer is recognised by carrying the same number.
     */
    private int seq;
    /**
     * Taken from the sign-in reply's endpoint rank; sent as the endpoint rank on every later frame
     * and used as the prefix of every key this member makes.
     */
    private int uin;
    /**
     * Read from the sign-in response body; send encrypts every later message with it.
     */
    private byte[] sessionKey;

    private OtherMember() throws IOException {
        socket = new Socket("127.0.0.1", 20031);
        in = new DataInputStream(socket.getInputStream());
    }

    public static OtherMember signIn(String mail, String password) throws Exception {
        OtherMember member = new OtherMember();
        // A fresh 16-byte nonce goes to the server inside the login and then serves as the AES-128
        // key that the reply body is decrypted with.
        byte[] nonce = new byte[16];
        new SecureRandom().nextBytes(nonce);
        // The password is sent only as its MD5 hex digest, inside the RSA-encrypted block.
        RequestHeader login = new RequestHeader().setId("4").setTitle(mail).setLevel(0).setTimestamp(System.currentTimeMillis())
                .setStatus(com.libs.b.a.a.a(nonce)).setMode(com.libs.b.a.a.a(CryptoUtil.md5Hex(password)));
        // The login block is encrypted to the server's public key, read as Base64 X.509 text from
        // the stubs directory; trim drops a trailing newline the text file may end with.
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(
                Base64.getDecoder().decode(new String(Files.readAllBytes(
                        new File("stubs/server/rsa_public_key.txt").toPath()), "UTF-8").trim()))));
        ClientConfig head = new ClientConfig().setWidth(10).setRetries(1)
                .setEndpoint(new Account().setId(4).setName(mail));
        // Sign-in goes through call like every later command, so it uses seq 1.
        Header reply = member.call(head, rsa.doFinal(login.toByteArray()));
        member.uin = reply.getSession().getEndpoint().getRank();
        Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(nonce, "AES"));
        // NoPadding decryption returns whole 16-byte blocks; the session's sort order carries the
        // true length, so copyOf cuts the zero padding: a 37-byte body arrives as 48 bytes and is
        // cut back to 37.
        byte[] body = Arrays.copyOf(aes.doFinal(reply.getType().b()), reply.getSession().getSortOrder());
        // A page count of 1 marks a deflated body, which is inflated after trimming and before
        // parsing.
        if (reply.getSession().getPageCount() == 1) {
            body = CodecUtils.inflate(body);
        }
        ResponseBody session = new ResponseBody();
        session.mergeFrom(body);
        member.sessionKey = session.getKind().b();
        return member;
    }

    /** A topic with a title only, keyed as the app keys its own. */
    String post(String title) throws Exception {
        // The key is the uin followed by the nanosecond clock, e.g. uin 1002 at 5000 gives
        // "10025000"; it is returned so replies can address the topic.
        String key = uin + "" + System.nanoTime();
        Request2 topic = new Request2().setName(key).setCode(1).setCount(1)
                .setKind(com.libs.b.a.a.a(title)).setMode(com.libs.b.a.a.a(String.valueOf(uin)));
        // Topics and replies share command 63; they differ in the notice id (1 here, 2 in reply)
        // and in whether the name is a new key or an existing topic's.
        send(63, new Notice().setId(1).setName(key).setPayload(com.libs.b.a.a.a(topic.toByteArray())));
        return key;
    }

    void reply(String topicKey, String text) throws Exception {
        // Priority holds the send time in whole seconds, and each reply gets its own
        // uin-plus-nanoTime label.
        Event reply = new Event().setKind(1).setPriority((int) (System.currentTimeMillis() / 1000))
                .setState(com.libs.b.a.a.a(text)).setLabel(uin + "" + System.nanoTime());
        send(63, new Notice().setId(2).setName(topicKey).setPayload(com.libs.b.a.a.a(reply.toByteArray())));
    }

    public void chat(int to, String text) throws Exception {
        MessageHeader header = new MessageHeader().setToId(to).setType(1).setMsgId(System.nanoTime());
        // The text body is serialised first, and those bytes become the content of the message
        // body.
        byte[] body = new TextBody().setText(com.libs.b.a.a.a(text)).toByteArray();
        send(11, new SendMessageRequest().setMessage(new ChatMessage().setHeader(header)
                .setBody(new MessageBody().setContent(com.libs.b.a.a.a(body)))));
    }

    /** A like of the moment, keyed as the app keys its own (uin and time). */
    public void like(String momentId) throws Exception {
        long now = System.currentTimeMillis();
        // One clock reading serves as stamp, timestamp and key suffix, so all three agree.
        send(35, new Wrapper2().setTag(momentId).setStamp(now)
                .setInner(new SyncRequest().setName(uin + "" + now).setTimestamp(now).setCount(1)));
    }

    public void comment(String momentId, String text) throws Exception {
        long now = System.currentTimeMillis();
        // The comment's own key uses nanoTime, while both timestamps share the one millisecond
        // reading.
        send(36, new OwnedLabel().setLabel(momentId).setTimestamp(now).setOwner(new Profile2()
                .setName(uin + "" + System.nanoTime()).setTimestamp(now).setKind(com.libs.b.a.a.a(text))));
    }

    /**
     * Any later action on this member fails on the closed socket.
     */
    public void close() throws IOException {
        socket.close();
    }

    private void send(int cmd, com.libs.b.a.f message) throws Exception {
        byte[] body = message.toByteArray();
        // Rounds up to whole 16-byte blocks with trailing zeros, as AES/ECB/NoPadding takes only
        // multiples of 16: 37 bytes become 48, and 32 stay 32.
        byte[] padded = new byte[(body.length + 15) / 16 * 16];
        System.arraycopy(body, 0, padded, 0, body.length);
        Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sessionKey, "AES"));
        // The width field carries the command number and sort order the unpadded length, the same
        // length field signIn uses to trim the server's reply.
        ClientConfig head = new ClientConfig().setWidth(cmd).setRetries(2).setSortOrder(body.length)
                .setEndpoint(new Account().setId(4).setRank(uin));
        // A nonzero page size in the answer's session is treated as a refusal, so an action
        // returns only after the server has accepted it.
        int code = call(head, aes.doFinal(padded)).getSession().getPageSize();
        if (code != 0) {
            throw new IllegalStateException("cmd " + cmd + " answered " + code);
        }
    }

    /** Sends one frame and reads frames until the one answering it (pushes to this member are skipped). */
    private Header call(ClientConfig head, byte[] body) throws IOException {
        // Numbering happens here, for sign-in and for every send alike.
        head.setHeight(++seq);
        MsgPacket packet = new MsgPacket();
        packet.setData(new Header().setSession(head).setType(com.libs.b.a.a.a(body)));
        socket.getOutputStream().write(packet.encode());
        while (true) {
            byte[] frame = new byte[8];
            in.readFully(frame);
            // The first four header bytes are the little-endian length of what follows the 8-byte
            // header: bytes 20 01 00 00 (hex) give 32 + 256 = 288 more bytes.
            int len = (frame[0] & 0xff) | (frame[1] & 0xff) << 8 | (frame[2] & 0xff) << 16 | (frame[3] & 0xff) << 24;
            byte[] whole = new byte[8 + len];
            System.arraycopy(frame, 0, whole, 0, 8);
            // readFully blocks until the whole frame is in and throws EOFException if the server
            // closes the connection first.
            in.readFully(whole, 8, len);
            MsgPacket reply = new MsgPacket();
            reply.parse(whole, 0, whole.length);
            // If the matching answer never comes, this loop keeps reading until the socket fails.
            if (reply.getData().getSession().getHeight() == seq) {
                return reply.getData();
            }
        }
    }
}
