/*
 * Frames a Header protobuf for the wire. encode writes an 8-byte prefix whose first four bytes
 * hold the little-endian body length, and parse reverses it, returning the frame size or -1. The
 * session's height field carries the request id, so parse and cloneMessage both set requestId from
 * it.
 */
package com.lorlerex.network;

import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.Header;
import com.lorlerex.network.proto.NumberText;
import com.lorlerex.network.request.Request;

public class MsgPacket extends Request<Header> {
	@Override
	public Request copy() {
		return cloneMessage();
	}

	public MsgPacket cloneMessage() {
		Header message = new Header();
		MsgPacket request = new MsgPacket();
		message.setType(data.getType());
		ClientConfig session = new ClientConfig();
		try {
			// Serializing and merging deep-copies the session, so setting the new height leaves
			// the original alone. If that throws, the original session is shared and its height is
			// overwritten too.
			session.mergeFrom(data.getSession().toByteArray());
		} catch (Throwable ex) {
			session = data.getSession();
		}
		// The clone takes the fresh id of the new MsgPacket; the body object is shared by
		// reference.
		session.setHeight(request.getRequestId());
		message.setSession(session);
		request.setData(message);
		request.setHeadFromPacket(message);
		request.callback = callback;
		request.timeout = timeout;
		request.flags = flags;
		request.maxRetries = maxRetries;
		request.attempts = attempts;
		return request;
	}

	private void setHeadFromPacket(Header head) {
		requestId = head.getSession().getHeight();
	}

	@Override
	public int parse(byte[] buffer, int offset, int limit) {
		final int OFFSET = 8;
		if (offset + OFFSET > limit) {
			return OFFSET;
		}

		byte bodyLengthBytes[] = new byte[OFFSET];
		System.arraycopy(buffer, offset, bodyLengthBytes, 0, OFFSET);
		final int len = readLength(bodyLengthBytes);
		if (len <= 0 || len > 10 * 1024 * 1024)
			return -1;

		// Total frame size, e.g. len 100 gives 108. If fewer than 108 bytes lie between offset and
		// limit, 108 is returned without parsing.
		priority = OFFSET + len;
		if (priority + offset > limit)
			return priority;

		byte[] body = new byte[len];
		System.arraycopy(buffer, offset + OFFSET, body, 0, len);

		Header message = null;
		try {
			message = Header.parseFrom(body);
		} catch (Exception ex) {

		}
		if (message == null) {
			return -1;
		}

		data = message;
		setHeadFromPacket(data);
		return priority;
	}

	private int readLength(byte[] buffer) {
		// Bytes 64 00 00 00 give 100. A set top bit makes the int negative, which parse rejects.
		return (buffer[0] & 0xff) | ((buffer[1] & 0xff) << 8) | ((buffer[2] & 0xff) << 16)
				| ((buffer[3] & 0xff) << 24);
	}

	@Override
	public byte[] encode() {
		final byte[] body = data.toByteArray();
		final int len = body.length;

		byte[] content = new byte[len + 8];
		content[0] = (byte) (len & 0xff);
		content[1] = (byte) ((len >>> 8) & 0xff);
		content[2] = (byte) ((len >>> 16) & 0xff);
		// Bytes 4 to 7 stay zero; parse never reads them.
		content[3] = (byte) ((len >>> 24) & 0xff);

		System.arraycopy(body, 0, content, 8, len);

		priority = content.length;
		return content;
	}

	public String toString() {
		return super.toString() + " "
				+ (data == null ? "CMD=null" : "CMD=" + NumberText.toText(data.getSession().getWidth()));
	}
}
