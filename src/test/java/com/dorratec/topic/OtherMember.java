package com.dorratec.topic;

import com.lorlerex.network.MsgPacket;
import com.lorlerex.network.proto.Account;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.Event;
import com.lorlerex.network.proto.Header;
import com.lorlerex.network.proto.Notice;
import com.lorlerex.network.proto.Request2;
import com.lorlerex.network.proto.RequestHeader;
import com.lorlerex.network.proto.ResponseBody;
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
 * stub server that signs in by e-mail (cmd 10) and sends topics and replies (cmd 63) as the app
 * frames them.
 */
final class OtherMember {

    private final Socket socket;
    private final DataInputStream in;
    private int seq;
    private int uin;
    private byte[] sessionKey;

    private OtherMember() throws IOException {
        socket = new Socket("127.0.0.1", 20031);
        in = new DataInputStream(socket.getInputStream());
    }

    static OtherMember signIn(String mail, String password) throws Exception {
        OtherMember member = new OtherMember();
        byte[] nonce = new byte[16];
        new SecureRandom().nextBytes(nonce);
        RequestHeader login = new RequestHeader().setId("4").setTitle(mail).setLevel(0).setTimestamp(System.currentTimeMillis())
                .setStatus(com.libs.b.a.a.a(nonce)).setMode(com.libs.b.a.a.a(CryptoUtil.md5Hex(password)));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(
                Base64.getDecoder().decode(new String(Files.readAllBytes(
                        new File("stubs/server/rsa_public_key.txt").toPath()), "UTF-8").trim()))));
        ClientConfig head = new ClientConfig().setWidth(10).setRetries(1)
                .setEndpoint(new Account().setId(4).setName(mail));
        Header reply = member.call(head, rsa.doFinal(login.toByteArray()));
        member.uin = reply.getSession().getEndpoint().getRank();
        Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(nonce, "AES"));
        byte[] body = Arrays.copyOf(aes.doFinal(reply.getType().b()), reply.getSession().getSortOrder());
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
        String key = uin + "" + System.nanoTime();
        Request2 topic = new Request2().setName(key).setCode(1).setCount(1)
                .setKind(com.libs.b.a.a.a(title)).setMode(com.libs.b.a.a.a(String.valueOf(uin)));
        send(new Notice().setId(1).setName(key).setPayload(com.libs.b.a.a.a(topic.toByteArray())));
        return key;
    }

    void reply(String topicKey, String text) throws Exception {
        Event reply = new Event().setKind(1).setPriority((int) (System.currentTimeMillis() / 1000))
                .setState(com.libs.b.a.a.a(text)).setLabel(uin + "" + System.nanoTime());
        send(new Notice().setId(2).setName(topicKey).setPayload(com.libs.b.a.a.a(reply.toByteArray())));
    }

    void close() throws IOException {
        socket.close();
    }

    private void send(Notice notice) throws Exception {
        byte[] body = notice.toByteArray();
        byte[] padded = new byte[(body.length + 15) / 16 * 16];
        System.arraycopy(body, 0, padded, 0, body.length);
        Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sessionKey, "AES"));
        ClientConfig head = new ClientConfig().setWidth(63).setRetries(2).setSortOrder(body.length)
                .setEndpoint(new Account().setId(4).setRank(uin));
        int code = call(head, aes.doFinal(padded)).getSession().getPageSize();
        if (code != 0) {
            throw new IllegalStateException("cmd 63 answered " + code);
        }
    }

    /** Sends one frame and reads frames until the one answering it (pushes to this member are skipped). */
    private Header call(ClientConfig head, byte[] body) throws IOException {
        head.setHeight(++seq);
        MsgPacket packet = new MsgPacket();
        packet.setData(new Header().setSession(head).setType(com.libs.b.a.a.a(body)));
        socket.getOutputStream().write(packet.encode());
        while (true) {
            byte[] frame = new byte[8];
            in.readFully(frame);
            int len = (frame[0] & 0xff) | (frame[1] & 0xff) << 8 | (frame[2] & 0xff) << 16 | (frame[3] & 0xff) << 24;
            byte[] whole = new byte[8 + len];
            System.arraycopy(frame, 0, whole, 0, 8);
            in.readFully(whole, 8, len);
            MsgPacket reply = new MsgPacket();
            reply.parse(whole, 0, whole.length);
            if (reply.getData().getSession().getHeight() == seq) {
                return reply.getData();
            }
        }
    }
}
