/*
 * Checks the generated message classes byte for byte against the protobuf wire format, then
 * round-trips deeply nested messages through toByteArray and mergeFrom and reads every field back.
 * Hand-built buffers check that unknown fields of every wire type are skipped and that malformed
 * input ends in the codec's exception instead of a message.
 */
package com.lorlerex.network.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.libs.data.codec.InvalidDataException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The message classes over the codec runtime: standard protobuf bytes, messages of the four codec
 * families nested in each other, unknown fields skipped, malformed input rejected.
 */
@RunWith(RobolectricTestRunner.class)
public class CodecTest {

    /**
     * Takes ints so bytes above 0x7f can be written without casts; the cast keeps the low eight
     * bits of each.
     */
    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }

    @Test
    public void writesStandardWireFormat() {
        // varint, negative int32 (ten bytes), string
        assertArrayEquals(bytes(0x08, 0x96, 0x01), new Account().setId(150).toByteArray());
        // A negative int32 is sign-extended to 64 bits, so its varint takes ten bytes: nine 0xff
        // bytes and a final 0x01.
        assertArrayEquals(bytes(0x08, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0x01),
                new Account().setId(-1).toByteArray());
        // Tag 0x12 is field 2 with wire type 2, followed by the length 2 and the UTF-8 bytes.
        assertArrayEquals(bytes(0x12, 0x02, 'h', 'i'), new Account().setName("hi").toByteArray());
        // sint32 is ZigZag-encoded: -1 becomes 1, 1 becomes 2
        assertArrayEquals(bytes(0x10, 0x01, 0x18, 0x02), new Details().setCode(-1).setRank(1).toByteArray());
    }

    @Test
    public void messagesNestAcrossCodecFamilies() {
        // UploadResult (proto.core) > Message2 (b.a.f) > Details, Record (proto.io) and
        // SyncRequest (b.a.f) > Notice3 > Term
        Notice3 liker = new Notice3().setTitle("Zoë").setTimestamp(1L << 40)
                .addSections(new Term().setKey(6).setValue("F"));
        // The non-ASCII text, the 1L << 40 timestamp and the negative codes check that UTF-8
        // strings, 64-bit varints and signed fields survive the round trip.
        Message2 moment = new Message2().setText("Sunset ☀").setTimestamp(1700000000123L)
                .setLocation(new Details().setCode(-3123456).setRank(12145678).setVersion(-2))
                .addEntries(new Record().setName("r1").setCode(-5))
                .addAttachments(new SyncRequest().setType(42).setCount(1).setPayload(liker));
        // Serialized once and merged into a fresh message; each field is then read back through
        // the nested getters.
        byte[] data = new UploadResult().setInfo(moment).setCode(7).toByteArray();

        UploadResult result = (UploadResult) new UploadResult().mergeFrom(data);
        assertEquals(7, result.getCode());
        Message2 back = result.getInfo();
        assertEquals("Sunset ☀", back.getText());
        assertEquals(1700000000123L, back.getTimestamp());
        assertEquals(-3123456, back.getLocation().getCode());
        assertEquals(12145678, back.getLocation().getRank());
        assertEquals(-2, back.getLocation().getVersion());
        assertEquals("r1", back.getEntriesList().get(0).getName());
        assertEquals(-5, back.getEntriesList().get(0).getCode());
        SyncRequest like = back.getAttachmentsList().get(0);
        assertEquals(42, like.getType());
        assertEquals("Zoë", like.getPayload().getTitle());
        assertEquals(1L << 40, like.getPayload().getTimestamp());
        assertEquals("F", like.getPayload().getSections().get(0).getValue());

        // ResponseBody (b.a.f) > ListResponse2, Version (protocol.codec) > Term (b.a.f)
        byte[] key = bytes(0, 1, 0x7f, 0x80, 0xff, 0, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0);
        // The key includes 0x80 and 0xff, so the raw array must come back through the bytes field
        // byte for byte.
        ResponseBody login = new ResponseBody().setKind(com.libs.b.a.a.a(key)).setCount(1)
                .setHeader(liker)
                .setVersion(new ListResponse2().addItems(new Term().setKey(3).setValue("on"))
                        .addGroups(new PageSpan().setIndex(2).setCount(-9)))
                .setLocation(new Version().addItem(new Term().setKey(1001).setValue("Ana")));
        ResponseBody parsed = (ResponseBody) new ResponseBody().mergeFrom(login.toByteArray());
        assertArrayEquals(key, parsed.getKind().b());
        assertEquals(1, parsed.getCount());
        assertEquals("Zoë", parsed.getHeader().getTitle());
        assertEquals("on", parsed.getVersion().getItems().get(0).getValue());
        assertEquals(-9, parsed.getVersion().getGroups().get(0).getCount());
        assertEquals(1001, parsed.getLocation().getItems().get(0).getKey());
    }

    @Test
    public void unknownFieldsOfEveryWireTypeAreSkipped() {
        // Each tag is the field number shifted left three bits plus the wire type: 0x18 is field 3
        // as a varint, 0x33 and 0x34 open and close group 6. Term reads only fields 1 and 2, so
        // everything before them must be skipped without harming the known fields.
        byte[] data = bytes(
                0x18, 0xac, 0x02,                         // 3: varint
                0x21, 1, 2, 3, 4, 5, 6, 7, 8,             // 4: 64-bit
                0x2a, 0x03, 'x', 'y', 'z',                // 5: length-delimited
                0x33, 0x08, 0x01, 0x34,                   // 6: group holding 1: varint
                0x3d, 1, 2, 3, 4,                         // 7: 32-bit
                0x08, 0x05, 0x12, 0x02, 'o', 'k');        // 1: key, 2: value
        Term term = (Term) new Term().mergeFrom(data);
        assertEquals(5, term.getKey());
        assertEquals("ok", term.getValue());
    }

    /**
     * Passes only if mergeFrom throws InvalidDataException; a parse that returns fails with the
     * buffer's length in the message.
     */
    private static void assertRejected(byte[] data) {
        try {
            new Term().mergeFrom(data);
            fail("parsed " + data.length + " malformed bytes");
        } catch (InvalidDataException expected) {
            // the callers catch com.libs.b.a.e and its readable names
        }
    }

    @Test
    public void malformedBuffersThrowTheParseException() {
        byte[] whole = new Term().setKey(1).setValue("value").toByteArray();
        // Whole is 08 01 12 05 followed by the five letters, 9 bytes; dropping two leaves the
        // string's declared 5 bytes with only 3 present.
        byte[] truncated = new byte[whole.length - 2];
        System.arraycopy(whole, 0, truncated, 0, truncated.length);
        assertRejected(truncated);
        // 0x12 opens field 2 with a length of 127, but only one byte follows.
        assertRejected(bytes(0x12, 0x7f, 'a'));                     // length past the end
        assertRejected(bytes(0x08, 0xff, 0xff));                    // varint cut off
        assertRejected(bytes(0x0f, 0x00));                          // wire type 7
        assertRejected(bytes(0x1c));                                // end group with no start
        try {
            // Outer field 1 takes 2 bytes, and inside them the tag 0x12 declares 5 bytes, past the
            // nested message's end; this path is caught as com.libs.b.a.e.
            ItemList8Holder.parseFrom(bytes(0x0a, 0x02, 0x12, 0x05));  // nested length cuts a field
            fail();
        } catch (com.libs.b.a.e expected) {
        }
    }
}
