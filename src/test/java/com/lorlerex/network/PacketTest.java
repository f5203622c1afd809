/*
 * Round-trips messages through PacketHelper and MsgPacket with the engine set to a 256-byte
 * compression threshold and a fixed AES key. roundTrip builds and encodes a packet, checks its
 * length prefix, parses it back, checks the head fields and that the body is not plain text, then
 * decrypts the body into a TextMessage. The other tests hand parse short or altered frames and
 * check the codes, and check that inflating a cut deflate stream returns its input instead of
 * blocking.
 */
package com.lorlerex.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lorlerex.app.AppConfig;
import com.lorlerex.app.BaseEngine;
import com.lorlerex.network.proto.Account;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.TextMessage;
import com.lorlerex.util.CodecUtils;
import com.lorlerex.util.CryptoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** A packet built, framed and encrypted by the packet code, then parsed and decrypted back. */
@RunWith(RobolectricTestRunner.class)
public class PacketTest {

    /**
     * The sender account; its rank comes back as the endpoint rank in the parsed head.
     */
    private final Account me = new Account().setId(1).setName("ana@example.com").setRank(4242);

    @Before
    public void setUp() {
        BaseEngine.init(RuntimeEnvironment.getApplication());
        AppConfig config = new AppConfig();
        // The 2000-character body is deflated and the 11-character one is not, as their page
        // counts of 1 and 0 show.
        config.compressThreshold = 256;
        BaseEngine.getInstance().setConfig(config);
        // A 16-byte key for the AES cipher that encrypts bodies and decrypts them again.
        CryptoUtil.initAesKeys("0123456789abcdef".getBytes());
    }

    /**
     * parse returns the number of bytes it needs for a frame, so a complete frame must give its
     * full length.
     */
    private static MsgPacket receive(byte[] frame) {
        MsgPacket received = new MsgPacket();
        assertEquals(frame.length, received.parse(frame, 0, frame.length));
        return received;
    }

    private ParseResult<TextMessage> roundTrip(String text) {
        MsgPacket sent = PacketHelper.buildPacketWithConfig(new TextMessage().setText(text), 30, 2, me);
        byte[] frame = sent.encode();
        // The little-endian length of what follows the 8-byte prefix: a 40-byte frame carries 32
        // here.
        int length = (frame[0] & 0xff) | (frame[1] & 0xff) << 8 | (frame[2] & 0xff) << 16 | (frame[3] & 0xff) << 24;
        assertEquals(frame.length - 8, length);

        MsgPacket received = receive(frame);
        ClientConfig head = PacketHelper.getHead(received);
        assertEquals(30, head.getWidth());
        assertEquals(sent.getRequestId(), head.getHeight());
        assertEquals(sent.getRequestId(), received.getRequestId());
        assertEquals(2, head.getRetries());
        // The first five characters of the text must not show up in the body bytes, which shows
        // the body was encrypted.
        assertFalse(new String(PacketHelper.getBody(received).getBytes()).contains(text.substring(0, 5)));
        return PacketHelper.parseEncrypted(null, true, false, received, new TextMessage());
    }

    @Test
    public void packetIsFramedEncryptedAndParsedBack() {
        ParseResult<TextMessage> result = roundTrip("hello there");
        assertEquals(ResultCode.SUCCESS, result.code);
        assertEquals("hello there", result.body.getText());
        assertEquals(0, result.head.getPageCount());
        assertEquals(4242, result.head.getEndpoint().getRank());
    }

    @Test
    public void largeBodyIsDeflatedBeforeEncryption() {
        char[] chars = new char[2000];
        Arrays.fill(chars, 'z');
        ParseResult<TextMessage> result = roundTrip(new String(chars));
        assertEquals(ResultCode.SUCCESS, result.code);
        assertEquals(1, result.head.getPageCount());
        assertEquals(new String(chars), result.body.getText());
    }

    @Test
    public void framesAreCheckedBeforeDecoding() {
        byte[] frame = PacketHelper.buildPacketWithConfig(new TextMessage().setText("x"), 30, 2, me).encode();
        // an incomplete frame asks for the whole length, a length out of range is refused
        assertEquals(frame.length, new MsgPacket().parse(frame, 0, frame.length - 1));
        // With only 5 of the bytes there, the prefix itself is incomplete, so parse asks for the 8
        // prefix bytes.
        assertEquals(8, new MsgPacket().parse(frame, 0, 5));
        byte[] bad = frame.clone();
        // Setting the top bit of the length's high byte makes the length negative as an int, and
        // parse returns -1.
        bad[3] = (byte) 0x80;
        assertEquals(-1, new MsgPacket().parse(bad, 0, bad.length));

        // a reply with an error code or without the plain length is not decoded
        MsgPacket received = receive(frame);
        // The parsed head is altered in place; parseEncrypted then reports HEAD_ERROR_CODE without
        // decoding the body.
        PacketHelper.getHead(received).setPageSize(-1064);
        assertEquals(ResultCode.HEAD_ERROR_CODE,
                PacketHelper.parseEncrypted(null, true, false, received, new TextMessage()).code);
        // Built with 2 and 0 in place of 30 and 2, the body stays plain, so parseEncrypted reports
        // DESCRYPT_ERROR and the body bytes equal the serialized message.
        MsgPacket plain = receive(PacketHelper.buildPacketWithConfig(new TextMessage().setText("x"), 2, 0, me).encode());
        assertEquals(ResultCode.DESCRYPT_ERROR,
                PacketHelper.parseEncrypted(null, true, false, plain, new TextMessage()).code);
        assertArrayEquals(new TextMessage().setText("x").toByteArray(), PacketHelper.getBody(plain).getBytes());
    }

    @Test
    public void aTruncatedCompressedBodyComesBackAsItCameInsteadOfHangingTheReader() throws Exception {
        char[] chars = new char[2000];
        Arrays.fill(chars, 'z');
        byte[] packed = CodecUtils.deflate(new String(chars).getBytes());
        // Half of the deflated stream, so the inflater runs out of input before the stream ends.
        final byte[] cut = Arrays.copyOf(packed, packed.length / 2);
        final byte[][] result = new byte[1][];
        // Runs on a daemon thread joined for at most 10 seconds; if inflate loops, result[0] stays
        // null and the assertion fails instead of the test run hanging.
        Thread reader = new Thread(() -> result[0] = CodecUtils.inflate(cut));
        reader.setDaemon(true);
        reader.start();
        reader.join(10000);
        assertArrayEquals(cut, result[0]);
    }
}
