/*
 * Holds process-wide static AES and RSA ciphers, along with MD5 hashing and a reversible byte
 * scramble. initAesKeys and initRsaKeys must run first, because aesEncrypt, aesDecryptTrimmed and
 * rsaEncrypt return null while their shared cipher is null. The WithKey variants instead build a
 * one-off cipher on each call. Every cipher path goes through createCipher and doCipher, and both
 * turn failures into null. AES runs without padding, so inputs are zero-filled to 16-byte blocks
 * and the decrypted output is cut back to a length the caller gives.
 */
package com.lorlerex.util;

import com.lorlerex.app.BaseEngine;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/** 
 * @ClassName: CryptoUtil 
 * @description: 加解密工具类
 */
public class CryptoUtil {
	
	/**
	 * Each of these stays null until its init method succeeds, and the encrypt and decrypt methods
	 * return null while it is null.
	 */
	public static Cipher aesEncryptCipher = null;
	public static Cipher aesDecryptCipher = null;
	public static Cipher rsaEncryptCipher = null;
	public static Cipher rsaDecryptCipher = null;
	
	/**md5加密，输出为16进制*/
	public static String md5Hex(String src) {
		// On out-of-memory, the error is reported to BaseEngine and the method returns null.
		try {
			return CodecUtils.bytesToHex(md5Bytes(src));
		} catch (OutOfMemoryError error) {
			BaseEngine.getInstance().onOutOfMemory(error);
			return null;
		}
	}	
	/**md5加密，输出为byte[] */
	public static byte[] md5Bytes(String src) {
		// Hashes the UTF-8 bytes of src. Any exception, including one from a null src, yields
		// null.
		try {
			byte[] strTemp = src.getBytes("UTF-8");
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);
			return mdTemp.digest();
		} catch (Exception ex) {}
		return null;
	}
	
	public static boolean initRsaKeys(byte[] rsaPublicKey) {
		// Both RSA ciphers are built only while at least one is missing. Once both exist, later
		// calls return true without parsing the new key. A key that fails to parse returns false.
		// A cipher that fails to build stays null, yet the call still returns true, and the next
		// call retries.
		if (rsaEncryptCipher == null || rsaDecryptCipher == null) {
			RSAPublicKey publicKey = parsePublicKey(rsaPublicKey);
			if (publicKey == null) {
				return false;
			} else {
				rsaEncryptCipher = createCipher("RSA/ECB/PKCS1Padding", Cipher.ENCRYPT_MODE, publicKey);
				rsaDecryptCipher = createCipher("RSA/ECB/PKCS1Padding", Cipher.DECRYPT_MODE, publicKey);
			}
		}
		return true;
	}
	
	public static boolean initAesKeys(byte[] aesKey) {
		// SecretKeySpec throws on a null or empty key, so those cases become false here. A key of
		// another bad length reaches createCipher, which leaves the ciphers null.
		if (aesKey == null || aesKey.length == 0) {
			return false;
		}
		synchronized (aesKey) {
			SecretKeySpec key = new SecretKeySpec(aesKey, "AES/ECB/NoPadding");
			aesEncryptCipher = createCipher("AES/ECB/NoPadding", Cipher.ENCRYPT_MODE, key);
			aesDecryptCipher = createCipher("AES/ECB/NoPadding", Cipher.DECRYPT_MODE, key);
			
			return true;
		}
	}
	
	private static Cipher createCipher(String cipherName, int mode, Key key){
		// Any exception gives null, so a bad algorithm name or key shows up later as a null result
		// from doCipher.
		try {
			Cipher cipher = Cipher.getInstance(cipherName);
			cipher.init(mode, key);
			return cipher;
		} catch (NoSuchAlgorithmException e) {
			// 格式错误
		} catch (NoSuchPaddingException e) {
			// 格式错误
		} catch (InvalidKeyException e) {
			// 密钥错误
		} catch (Exception e) {
		}
		return null;
	}
		
	public static byte[] aesEncrypt(byte[] input) {
		if(aesEncryptCipher == null){
			return null;
		}
		
		// NoPadding needs whole 16-byte blocks, so a 20-byte input becomes (20/16+1)*16 = 32 bytes
		// ending in 12 zeros. Inputs of 16 or 32 bytes pass unchanged.
		if(input.length % 16 != 0){
			try{
				byte[] newInput = new byte[(input.length / 16 + 1)*16];
				System.arraycopy(input, 0, newInput, 0, input.length);
				for(int i = input.length; i < newInput.length; i++){
					newInput[i] = 0;
				}
				input = newInput;
			} catch(OutOfMemoryError error){
				BaseEngine.getInstance().onOutOfMemory(error);
				return null;
			}
		}
		
		return doCipher(aesEncryptCipher, input);
	}
	
	public static byte[] aesEncryptWithKey(String key, byte[] input) {
		// The UTF-8 bytes of key become the raw AES key. Any exception, such as one from a null
		// key or null input, gives null.
		try {
			Cipher aesEncryptCipher = createCipher("AES/ECB/NoPadding", Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("utf-8"), "AES/ECB/NoPadding"));
			if(input.length % 16 != 0){
				try{
					byte[] newInput = new byte[(input.length / 16 + 1)*16];
					System.arraycopy(input, 0, newInput, 0, input.length);
					for(int i = input.length; i < newInput.length; i++){
						newInput[i] = 0;
					}
					input = newInput;
				} catch(OutOfMemoryError error){
					BaseEngine.getInstance().onOutOfMemory(error);
					return null;
				}
			}
			return doCipher(aesEncryptCipher, input);
		} catch (Exception e) {
			return null;
		}
	}	
	
	public static byte[] aesDecryptTrimmed(byte[] input, int trimToLength) {
		if(aesDecryptCipher == null){
			return null;
		}
		
		byte[] output = doCipher(aesDecryptCipher, input);
		// Otherwise the first trimToLength bytes are kept. For example, a 32-byte plaintext
		// trimmed to 20 drops the 12 zeros that aesEncrypt appended.
		if(output == null || output.length == trimToLength){
			return output;
		}
		
		byte[] newOutput = null;
		try{
			newOutput = new byte[trimToLength];
			System.arraycopy(output, 0, newOutput, 0, newOutput.length);
		} catch(OutOfMemoryError error){
			BaseEngine.getInstance().onOutOfMemory(error);
			return null;
		}
		return newOutput;
	}	
	
	public static byte[] aesDecryptWithKey(byte[] aesKey, byte[] input, int trimToLength) {
		// Needs no prior initAesKeys. Math.min below means a trimToLength larger than the
		// plaintext returns all of it.
		if(aesKey == null || input == null){
			return null;
		}

		Cipher aesDecryptCipher = createCipher("AES/ECB/NoPadding", Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES/ECB/NoPadding"));
		if(aesDecryptCipher == null){
			return null;
		}
		
		byte[] output = doCipher(aesDecryptCipher, input);
		if(output == null || output.length == trimToLength){
			return output;
		}
		
		byte[] newOutput = null;
		try{
			newOutput = new byte[Math.min(output.length, trimToLength)];
			System.arraycopy(output, 0, newOutput, 0, newOutput.length);
		} catch(OutOfMemoryError error){
			BaseEngine.getInstance().onOutOfMemory(error);
			return null;
		}
		return newOutput;
	}	
	
	private static byte[] doCipher(Cipher cipher, byte[] input) {
		// A null cipher or input, any cipher exception, or out-of-memory (after BaseEngine is
		// notified) all give null. The caller therefore cannot tell which failure occurred.
		if(cipher == null || input == null){
			return null;
		}
		byte[] output = null;
		try {
			output = cipher.doFinal(input);
		}catch(IllegalBlockSizeException err){
			// 块大小非法，因为被改包了？
		} catch (BadPaddingException err) {
			// 密钥非法，用错密钥了？
		} catch (Exception err) {
		} catch(OutOfMemoryError error){
			BaseEngine.getInstance().onOutOfMemory(error);
			return null;
		}
		return output;
	}
	
	private static RSAPublicKey parsePublicKey(byte[] publicKey) {
		if (publicKey == null) {
			return null;
		}
			
		// Expects an X.509 SubjectPublicKeyInfo encoding and requests the "BC" provider by name. A
		// missing provider or unparsable bytes end in null.
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKey);
		KeyFactory keyFactory;
		try {
			keyFactory = KeyFactory.getInstance("RSA", "BC");
			return (RSAPublicKey) keyFactory.generatePublic(keySpec);
		} catch (NoSuchAlgorithmException e) {
		} catch (InvalidKeySpecException e) {
		} catch (NullPointerException e) {
		} catch (Exception e) {
		}
		return null;
	}
	
	public static byte[] rsaEncrypt(byte[] plain) {
		// PKCS#1 padding limits plain to the key size minus 11 bytes. Longer input comes back as
		// null through doCipher.
		if(rsaEncryptCipher == null){
			return null;
		}
		return doCipher(rsaEncryptCipher, plain);
	}

	/** 异或0x78 */
	private static byte[] xorBytes(byte[] in) {
		if (in == null) {
			return null;
		}

		// Writes into a new array. XOR with a fixed byte undoes itself when applied twice.
		int len = in.length;
		byte[] out = new byte[len];
		for (int i = 0; i < len; i++) {
			out[i] = (byte) (in[i] ^ 0x78);
		}
		return out;
	}

	/** 相邻块对换 */
	private static byte[] swapBlocks(byte[] in) {
		if (in == null) {
			return null;
		}

		byte[] out = Arrays.copyOf(in, in.length);
		int len = out.length;
		// Only the first byte of each 8-byte group trades places with the byte 4 positions later.
		// For length 10, bytes 0 and 4 swap, while bytes 8 and 9 stay because 8+4 is past the end.
		for (int i = 0; i + 4 < len; i += 8) {
			byte temp = out[i];
			out[i] = out[i + 4];
			out[i + 4] = temp;
		}
		return out;
	}
	
	public static byte[] scrambleIfNeeded(byte[] body, Integer headerContent) {
		// Scrambles when headerContent is null or not 1, while unscrambleIfNeeded acts only when
		// it is exactly 1. XOR changes each byte in place and the swap only moves bytes, so
		// applying the pair twice restores the original.
		if (headerContent == null || headerContent != 1) {
			body = swapBlocks(xorBytes(body));
		}
		return body;
	}
	
	public static byte[] unscrambleIfNeeded(byte[] body, Integer headerContent) {
		if (headerContent != null && headerContent == 1) {
			body = swapBlocks(xorBytes(body));
		}
		return body;
	}
}
