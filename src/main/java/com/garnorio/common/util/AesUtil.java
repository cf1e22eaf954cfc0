/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, turning a text key into a
 * 32-byte AES key through InsecureSHA1PRNGKeyDerivator. The String overloads handle text and
 * Base64 and turn any failure into null, while the byte[] overloads do the cipher work and rethrow
 * failures unwrapped through sneakyThrow. Both directions use a zero-filled IV one block long, so
 * ciphertext only decrypts with the same key and the same IV construction. Text is converted with
 * the platform default charset both ways.
 */
package com.garnorio.common.util;

import android.text.TextUtils;
import android.util.Base64;

import java.security.Provider;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密
 *
 */
public class AesUtil {

	/**
	 * Indexed by a nibble value from 0 to 15 to get its upper-case hex digit.
	 */
	public final static String HEX = "0123456789ABCDEF";

	public static final String SHA1PRNG = "SHA1PRNG";
	public static final String AES = "AES";
	public static final String CBC_PKCS5_PADDING = "AES/CBC/PKCS5Padding";

	/**
	 * Maps the SecureRandom.SHA1PRNG algorithm to the named implementation class; it has effect
	 * only once installed with java.security.Security.
	 */
	public static class CryptoProvider extends Provider {
		public CryptoProvider() {
			super("Crypto", 1.0,
					"HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");
			put("SecureRandom.SHA1PRNG",
					"org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl");
			put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
		}
	}

	/**
	 * 对字符串进行加密，结果为 Base64 编码
	 * @param xml
	 * @param key
	 * @return 加密结果，失败时为 null
	 */
	public static String encrypt(String xml, String key) {
		// Null or empty input is returned unchanged, never encrypted.
		if (TextUtils.isEmpty(xml)) {
			return xml;
		}
		String enXml = null;
		try {
			byte[] result = encrypt(xml.getBytes(), key);
			enXml = new String(Base64.encode(result, Base64.DEFAULT));
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including one rethrown by the byte[] overload, is printed and
			// reported as null.
			return null;
		}
		return enXml;
	}

	/**
	 * The vehicle SDK's name for encrypt(String, String): key first, then the text.
	 */
	public static String AESEncode(String key, String content) {
		return encrypt(content, key);
	}

	/**
	 * 生成 20 字节的随机密钥，以十六进制字符串返回
	 * @return
	 */
	public static String generateKey() {
		String key = null;
		try {
			SecureRandom secureRandom = SecureRandom.getInstance(SHA1PRNG);
			// The 20 random bytes become a 40-character upper-case hex string via toHex.
			byte[] keyBytes = new byte[20];
			secureRandom.nextBytes(keyBytes);

			key = toHex(keyBytes);

		} catch (Exception e) {
			e.printStackTrace();
			// Returns null when the SHA1PRNG algorithm cannot be obtained.
			return null;
		}

		return key;
	}

	/**
	 * 对 Base64 编码的密文进行解密
	 * @param xml
	 * @param key
	 * @return 解密结果，失败时为 null
	 */
	public static String decrypt(String xml, String key) {
		if (TextUtils.isEmpty(xml)) {
			return xml;
		}
		String deXml = null;
		try {
			// Malformed Base64, a wrong key or corrupt padding all end in the catch below and
			// yield null.
			byte[] result = decrypt(Base64.decode(xml, Base64.DEFAULT), key);
			deXml = new String(result);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return deXml;
	}

	/**
	 * Turns array of bytes into string
	 *
	 *     Array of bytes to convert to hex string
	 *    Generated hex string
	 */
	public static String toHex(byte[] buf) {
		// A null array yields an empty string rather than an exception.
		if (buf == null)
			return "";
		StringBuffer result = new StringBuffer(2 * buf.length);
		for (int i = 0; i < buf.length; i++) {
			appendHex(result, buf[i]);
		}
		return result.toString();
	}

	/**
	 * 将一个字节以两位十六进制字符追加到 sb
	 */
	public static void appendHex(StringBuffer sb, byte b) {
		// Example: byte -1 (0xFF) shifts right to -1, and masking with 0x0f gives 15 for both
		// nibbles, so "FF" is appended; the mask strips the sign extension from the high nibble.
		sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
	}
	
	/**
	 * 由种子派生 AES 密钥
	 */
	public static byte[] getRawKey(byte[] seed) {
		// Requests 32 bytes, a 256-bit AES key; encrypt and decrypt both derive their key here, so
		// they always agree on its length.
		return InsecureSHA1PRNGKeyDerivator.deriveInsecureKey(seed, 32); // 256
	}
	

	/**
	 * AES/CBC 加密，异常原样抛出
	 */
	public static byte[] encrypt(byte[] xml, String key) {
		byte result[] = null;
		try {
			// key.getBytes() uses the default charset, so a non-ASCII key must be encoded the same
			// way on both sides.
			byte[] raw = getRawKey(key.getBytes());

			SecretKeySpec skeySpec = new SecretKeySpec(raw, AES);
			Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);

			// The IV is a zero-filled array of the cipher block size, 16 bytes for AES; decrypt
			// builds the identical IV.
			IvParameterSpec iv = new IvParameterSpec(
					new byte[cipher.getBlockSize()]);
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
			// PKCS5 padding rounds output up to the next multiple of 16 bytes, e.g. 5 input bytes
			// give 16 and 16 give 32.
			result = cipher.doFinal(xml);
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
		return result;
	}

	/**
	 * AES/CBC 解密，异常原样抛出
	 */
	public static byte[] decrypt(byte[] xml, String key) {
		byte[] result = null;
		try {
			byte[] raw = getRawKey(key.getBytes());

			SecretKeySpec skeySpec = new SecretKeySpec(raw, AES);
			Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);

			IvParameterSpec iv = new IvParameterSpec(
					new byte[cipher.getBlockSize()]);
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
			// A wrong key or corrupt data usually fails here on padding, and the exception
			// propagates unwrapped.
			result = cipher.doFinal(xml);
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
		return result;
	}

	/**
	 * 不经包装地重新抛出（受检）异常
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		// Never returns; the cast to T lets checked exceptions escape methods that don't declare
		// them.
		throw (T) t;
	}

	
}
