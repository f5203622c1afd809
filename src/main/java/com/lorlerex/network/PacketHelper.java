/*
 * Builds outgoing MsgPackets and unpacks incoming ones around a ClientConfig session head.
 * Building serializes the body, deflates it once it reaches the configured threshold, encrypts it
 * by mode and stores it as the Header type. fillHead then records the compress flag in pageCount,
 * the command in width, the pre-encryption length in sortOrder and the request id in height.
 * Unpacking runs checkPacket, decrypts using sortOrder, inflates when pageCount is 1 and merges
 * the bytes into a caller-supplied message, returning every outcome as a ParseResult.
 */
package com.lorlerex.network;

import com.lorlerex.app.BaseEngine;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.network.proto.Account;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.Header;
import com.lorlerex.network.proto.Summary;
import com.lorlerex.network.request.Request;
import com.lorlerex.settings.AppSettings;
import com.lorlerex.util.CodecUtils;
import com.lorlerex.util.CryptoUtil;
import com.libs.proto.message.CompressedImage;
import com.libs.proto.message.ProtoMessage;

import java.io.File;
import java.util.TimeZone;

public class PacketHelper {
	/**
	 * The first failing check wins. A packet for another uin reports UIN_ERROR even when pageSize
	 * holds a server error, and a non-zero pageSize is reported before the body is checked.
	 */
	public static ResultCode checkPacket(Request<?> req, boolean checkBody, boolean checkUin) {
		if (!(req instanceof MsgPacket)) {
			return ResultCode.NOT_MSGPACKET;
		}

		Header header = ((MsgPacket) req).getData();
		if (header == null) {
			return ResultCode.LACK_DATA;
		}

		if (header.getSession() == null) {
			return ResultCode.LACK_DATA;
		}

		if (checkUin) {
			if (header.getSession().getEndpoint() == null || !header.getSession().getEndpoint().hasRank()) {
				return ResultCode.LACK_DATA;
			}
			if (header.getSession().getEndpoint().getRank() != LoginManager.getInstance().getUin()) {
				return ResultCode.UIN_ERROR;
			}
		}

		if (header.getSession().getPageSize() != 0) {
			return ResultCode.HEAD_ERROR_CODE;
		}

		if (checkBody && header.getType() == null) {
			return ResultCode.LACK_DATA;
		}

		return ResultCode.SUCCESS;
	}

	/**
	 * Casts without checking, so only call it with a request known to be a MsgPacket, such as one
	 * that passed checkPacket.
	 */
	public static ClientConfig getHead(Request<?> req) {
		return ((MsgPacket) req).getData().getSession();
	}

	public static CompressedImage getBody(Request<?> req) {
		return ((MsgPacket) req).getData().getType();
	}

	private static byte[] decryptBody(byte[] packedKey, boolean checkBody, boolean checkUin, Request<?> req,
			ResultHolder outResult) {
		ResultCode result = PacketHelper.checkPacket(req, checkBody, checkUin);
		outResult.result = result;

		if (result != ResultCode.SUCCESS)
			return null;

		ClientConfig head = PacketHelper.getHead(req);
		// A zero sortOrder (the field fillHead fills with the pre-encryption length) is treated as
		// undecryptable.
		if (head.getSortOrder() == 0) {
			outResult.result = ResultCode.DESCRYPT_ERROR;
			return null;
		}

		CompressedImage cryptoBody = PacketHelper.getBody(req);

		try {
			byte[] rawKey = cryptoBody.getBytes();
			byte[] key;
			if (packedKey != null) {
				key = CryptoUtil.aesDecryptWithKey(packedKey, rawKey, head.getSortOrder());
			} else {
				key = CryptoUtil.aesDecryptTrimmed(rawKey, head.getSortOrder());
			}

			// 1 is the same flag fillHead writes for deflated bodies.
			if (head.getPageCount() == 1) {
				key = CodecUtils.inflate(key);
			}
			return key;
		} catch (OutOfMemoryError e) {
			BaseEngine.getInstance().onOutOfMemory(e);
			outResult.result = ResultCode.OUT_OF_MEMORY;
			return null;
		}
	}

	public static MsgPacket buildPacket(ProtoMessage body, int cmdId, int encrypt) {
		Account info = LoginManager.getInstance().getLoginInfo();
		// Without login info there is no endpoint for the head, so null is returned and callers
		// must check for it.
		return info == null ? null : PacketHelper.buildPacketWithConfig(body, cmdId, encrypt, info);
	}

	private static int checkDataLength(ProtoMessage body) {
		int maxBodySize = BaseEngine.getInstance().getConfig().compressThreshold;
		// A threshold of 1024 with a 2000-byte body gives 1; a threshold of 0 disables
		// compression.
		boolean compress = body != null && body.toByteArray() != null && maxBodySize != 0
				&& body.toByteArray().length >= maxBodySize;
		return compress ? 1 : 0;
	}

	public static MsgPacket buildPacketWithConfig(ProtoMessage body, int cmdId, int encrypt, Account info) {
		MsgPacket retPhotoReq = new MsgPacket();
		Header header = new Header();
		int compress = checkDataLength(body);
		// -2 means no length (no body, or a mode that records none) and -1 means encoding failed.
		// Only mode 2 copies the length into the head, and it then requires a body; for example,
		// 500 bytes after deflate gives a sortOrder of 500.
		int noEncrypt = -2;
		int bodyLength = -2;

		if (body != null) {
			bodyLength = encodeBodyDefault(header, body, compress, encrypt);
			if (bodyLength == -1)
				return null;
		}

		if (encrypt == 2) {
			if (bodyLength == -2)
				return null;
			noEncrypt = bodyLength;
		}

		fillHeadDefault(header, info, compress, cmdId, noEncrypt, retPhotoReq, encrypt);
		retPhotoReq.setData(header);
		return retPhotoReq;
	}
	
	private static int encodeBodyDefault(Header header, ProtoMessage body, int compress, int encrypt) {
		return encodeBody(header, body, compress, encrypt, null);
	}
	
	private static void fillHeadDefault(Header header, Account info, int compress, int cmdId, int noEncrypt,
			Request<?> retPhotoReq, int encrypt) {
		fillHead(header, info, compress, cmdId, noEncrypt, retPhotoReq, encrypt, (int) (System.currentTimeMillis() / 1000L));
	}

	public static MsgPacket buildEncryptedPacket(ProtoMessage body, int cmdId, int encrypt, Account info) {
		MsgPacket retPhotoReq = new MsgPacket();
		Header header = new Header();
		int now = (int) (System.currentTimeMillis() / 1000L);
		// Key for mode 4: the first 16 characters of the seconds timestamp followed by version and
		// build. fillHead stores the same now value in kind. Shorter text throws
		// StringIndexOutOfBoundsException.
		String secretKey = (now + AppSettings.versionName + "." + AppSettings.buildNumber).substring(0,
				16);

		int compress = checkDataLength(body);
		int noEncrypt = -2;

		if (body != null) {
			noEncrypt = encodeBody(header, body, compress, encrypt, secretKey);
			if (noEncrypt == -1)
				return null;
		}

		// Modes 0 and 1 never send sortOrder. Any other mode needs a length, so a missing body
		// returns null.
		if (encrypt == 0 || encrypt == 1) {
			noEncrypt = -2;
		} else {
			if (noEncrypt == -2)
				return null;
		}

		fillHead(header, info, compress, cmdId, noEncrypt, retPhotoReq, encrypt, now);
		retPhotoReq.setData(header);
		return retPhotoReq;
	}
	
	/**
	 * Returns the pre-encryption length for modes 1, 2 and 4. It returns -2 for mode 0 or when a
	 * non-memory exception occurs, which also leaves the Header type null. It returns -1 for out
	 * of memory, null ciphertext or any other mode such as 3. The body must not be null.
	 */
	private static int encodeBody(Header header, ProtoMessage body, int compress, int encrypt, String secretKey) {
		int noEncrypt = -2;
		com.libs.b.a.a zipBody;
		byte[] bytes = body.toByteArray();
		// Encryption and the recorded length both use the deflated bytes.
		if (compress == 1)
			bytes = CodecUtils.deflate(body.toByteArray());
		try {
			if (encrypt == 0) {
				zipBody = CompressedImage.fromBytes(bytes);
			} else {
				byte[] encryptBytes = null;
				if (encrypt == 1) {
					encryptBytes = CryptoUtil.rsaEncrypt(bytes);
				} else if (encrypt == 2) {
					encryptBytes = CryptoUtil.aesEncrypt(bytes);
				} else if (encrypt == 4) {
					encryptBytes = CryptoUtil.aesEncryptWithKey(secretKey, bytes);
				}
				if (encryptBytes != null)
					zipBody = CompressedImage.fromBytes(encryptBytes);
				else
					return -1;
				noEncrypt = bytes.length;
			}
		} catch (OutOfMemoryError e) {
			BaseEngine.getInstance().onOutOfMemory(e);
			return -1;
		} catch (Exception e) {
			zipBody = null;
		}

		header.setType(zipBody);
		return noEncrypt;
	}
	
	private static void fillHead(Header header, Account info, int compress, int cmdId, int noEncrypt,
			Request<?> retPhotoReq, int encrypt, int now) {
		ClientConfig session = new ClientConfig();
		session.setPageCount(compress);
		if (info != null)
			session.setEndpoint(info);
		session.setWidth(cmdId);
		if (noEncrypt != -2)
			session.setSortOrder(noEncrypt);
		// MsgPacket.parse reads height back into requestId.
		session.setHeight(retPhotoReq.getRequestId());
		session.setOffset(2);
		session.setName(AppSettings.versionName + "." + AppSettings.buildNumber);
		session.setKind(now);
		session.setMaxSize(BaseEngine.getInstance().getConfig().maxSize);
		session.setDelay(BaseEngine.getInstance().getConfig().delay);

		// retries records the encryption mode; mode 0 leaves it unset.
		if (encrypt != 0)
			session.setRetries(encrypt);
		// Raw UTC offset in seconds, ignoring daylight saving: UTC+8 gives 28800.
		session.setFlags(TimeZone.getDefault().getRawOffset() / 1000);
		header.setSession(session);
	}

	public static <T extends ProtoMessage> ParseResult<T> parsePacket(Request<?> req) {
		// Verifies the head and uin but neither requires nor decodes a body, so body stays null.
		ResultCode result = PacketHelper.checkPacket(req, false, true);
		return result != ResultCode.SUCCESS ? new ParseResult<T>(result)
				: new ParseResult<T>(PacketHelper.getHead(req), null);
	}

	public static <T extends ProtoMessage> ParseResult<T> parseResponse(Request<?> req, T response) {
		return PacketHelper.parseEncrypted(null, true, true, req, response);
	}

	public static <T extends ProtoMessage> ParseResult<T> parseEncrypted(
			byte[] packedKey, boolean checkBody, boolean checkUin, Request<?> req, T body) {
		ResultHolder result = new ResultHolder();
		byte[] key = decryptBody(packedKey, checkBody, checkUin, req, result);
		if (result.result != ResultCode.SUCCESS)
			return new ParseResult<T>(result.result);

		return parseBody(req, key, body);
	}

	public static <T extends ProtoMessage> ParseResult<T> parseBody(Request<?> req, byte[] decryptedBody, T body) {
		ClientConfig head = PacketHelper.getHead(req);
		// A null decrypted body or head gives LACK_DATA, and a failed decode gives DECODE_ERROR.
		if (decryptedBody == null || head == null)
			return new ParseResult<T>(ResultCode.LACK_DATA);

		body = PacketHelper.decodeBody(decryptedBody, body);
		return body == null ? new ParseResult<T>(ResultCode.DECODE_ERROR) : new ParseResult<T>(head, body);
	}

	public static <T extends ProtoMessage> T decodeBody(byte[] data, T body) {
		T result = null;
		try {
			// Any mergeFrom exception is swallowed and yields null.
			if (data != null)
				result = (T) body.mergeFrom(data);
		} catch (Exception e) {
		}
		return result;
	}

	public static void sendFile(File file, ResponseHandler<Summary> handler, int queueId) {
		PictureUploader.sendPicture(file, handler, queueId);
	}
}
