/*
 * Decrypts Base64-encoded AES text with a key right-padded with "0" characters to 32, returning
 * the UTF-8 plaintext, or null after logging any failure.
 */
package app.util;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

  public static final String TAG = AesCipher.class.getSimpleName() + " --> ";
  public static final Charset UTF8 = Charset.forName("UTF-8");

  /**
   * aes解密
   *
   * @param content 密文
   * @return 明文
   */
  public static String decrypt(String content, String key) {
    try {
      // Bad Base64 throws into the same catch as a cipher failure, so either one makes the caller
      // get null.
      byte[] encrypted = base64Decode(content);

      Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
      cipher.init(Cipher.DECRYPT_MODE, buildKey(key));
      byte[] plain = cipher.doFinal(encrypted);

      return new String(plain, UTF8);
    } catch (Exception e) {
      logException(e);
    }
    return null;
  }

  public static SecretKeySpec buildKey(String key) {
    // A 5-character ASCII key becomes itself plus 27 zeros, 32 bytes, which is an AES-256 key; a
    // key longer than 32 characters passes through unchanged, and if its UTF-8 byte length is not
    // 16, 24 or 32, cipher.init throws and decrypt returns null.
    String str = padRight(key, 32, "0");
    return new SecretKeySpec(str.getBytes(UTF8), "AES");
  }

  // 在字符串末尾补足 fill，直到长度达到 length
  public static String padRight(String inputString, int length, String fill) {
    int strLen = inputString.length();
    if (strLen < length) {
      StringBuilder sb = new StringBuilder();
      sb.append(inputString);
      // Appends length minus strLen copies of fill, so a fill of more than one character
      // overshoots length.
      for (int i = 0; i < length - strLen; i++) {
        sb.append(fill);
      }
      inputString = sb.toString();
    }
    return inputString;
  }

  public static byte[] base64Decode(String str) {
    return Base64.decode(str, Base64.DEFAULT);
  }

  public static void logException(Exception e) {
    e.printStackTrace();
    Log.e(TAG, TAG + e);
  }
}
