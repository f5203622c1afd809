/*
 * Byte codecs for hex text, Java object serialization and zlib compression through Deflater and
 * Inflater. They report bad data through the result rather than an exception: null, or for
 * compression the unchanged input, so callers must check what comes back.
 */
package com.lorlerex.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class CodecUtils {

	/**
	 * Lowercase, two digits per byte, with a leading zero below 0x10; for example, bytes 0x05 and
	 * 0xFF give "05ff". Null or empty input gives null.
	 */
	public static String bytesToHex(byte[] bytes) {
		String result = null;
		if (bytes != null && bytes.length > 0) {
			StringBuffer sb = new StringBuffer(bytes.length * 2);
			for (int i = 0; i < bytes.length; i++) {
				if ((bytes[i] & 0xff) < 0x10) {
					sb.append("0");
				}
				sb.append(Long.toString(bytes[i] & 0xff, 16));
			}
			result = sb.toString();
		}
		return result;
	}

	/**
	 * Reverses bytesToHex and accepts either letter case; null, empty, odd-length or non-hex input
	 * gives null.
	 */
	public static byte[] hexToBytes(String hex) {
		byte[] result = null;
		if (hex == null || hex.equals("") || hex.length() % 2 != 0) {
			return result;
		}

		result = new byte[hex.length() / 2];
		try {
			for (int i = 0; i < hex.length(); i += 2) {
				result[i / 2] = (byte) (Integer.parseInt(hex.substring(i, i + 2), 16) & 0xff);
			}
		} catch (NumberFormatException e) {
			result = null;
		}
		return result;
	}

	/**
	 * Returns null if writing fails, for example when the object graph holds a class that is not
	 * serializable.
	 */
	public static byte[] serialize(Object obj) {
		byte[] result = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(obj);
			result = bos.toByteArray();
			oos.close();
		} catch (IOException e) {
		}
		return result;
	}

	/**
	 * Returns null for null input or for any failure, including an unknown class.
	 */
	public static Object deserialize(byte[] byte_data) {
		Object result = null;
		try {
			if (byte_data != null) {
				ByteArrayInputStream bais = new ByteArrayInputStream(byte_data);
				ObjectInputStream ois = new ObjectInputStream(bais);
				result = ois.readObject();
				ois.close();
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * On failure the input is returned unchanged.
	 */
	public static byte[] deflate(byte[] input) {
		// The output is in zlib format with header and checksum, which is the form inflate
		// expects.
		Deflater compresser = new Deflater();
		compresser.reset();
		compresser.setInput(input);
		// Marks the input as complete so the loop below can reach finished(); without it, deflate
		// would keep waiting for more input.
		compresser.finish();
		ByteArrayOutputStream bos = new ByteArrayOutputStream(input.length);
		byte[] outbuff = new byte[1024];
		byte[] result = input;
		try {
			// Drains the compressed output 1024 bytes at a time.
			while (!compresser.finished()) {
				int len = compresser.deflate(outbuff);
				bos.write(outbuff, 0, len);
			}
			result = bos.toByteArray();
		} catch (Exception e) {
			AppLogger.logError("压缩失败：" + e.toString());
		} finally{
		    try {
                bos.close();
            } catch (IOException e) {
                //ignore
            }
		}
		// Frees the native zlib state.
		compresser.end();
		return result;
	}

	/**
	 * On failure the input is returned unchanged.
	 */
	public static byte[] inflate(byte[] input) {
		Inflater decompresser = new Inflater();
		decompresser.reset();
		decompresser.setInput(input);
		ByteArrayOutputStream bos = new ByteArrayOutputStream(input.length);
		byte[] outbuff = new byte[1024];
		byte[] result = input;
		try {
			// Truncated input, or input that needs a preset dictionary, makes inflate return 0
			// without finishing; this is treated as a failure.
			while (!decompresser.finished()) {
				int len = decompresser.inflate(outbuff);
				if (len == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
					throw new DataFormatException("incomplete compressed data");
				}
				bos.write(outbuff, 0, len);
			}
			result = bos.toByteArray();
		} catch (Exception e) {
			AppLogger.logError("解压缩失败：" + e.toString());
		} finally{
            try {
                bos.close();
            } catch (IOException e) {
                //ignore
            }
        }
		decompresser.end();
		return result;
	}
}
