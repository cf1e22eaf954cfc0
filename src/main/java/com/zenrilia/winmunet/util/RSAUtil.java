/*
 * RSA string encryption and decryption in ECB mode with PKCS#1 v1.5 padding, using keys passed as
 * Base64 text: PKCS#8 for private keys and X.509 for public keys. Each method rebuilds its
 * KeyFactory and Cipher, runs the input through the cipher in blocks and joins the results.
 * Encryption takes the plaintext bytes in the platform default charset and returns Base64 cipher
 * text. Decryption reverses this and decodes the bytes with the default charset, so both ends must
 * share that charset.
 */
package com.zenrilia.winmunet.util;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtil {

    public static final String TAG = "RSAUtil";

    /**
     * Block sizes assume a 2048-bit key: a cipher block is 256 bytes, and PKCS#1 v1.5 padding
     * takes 11 of them, leaving 245 bytes of data per block.
     */
    public static final int    KEYSIZE           = 2048;
    public static final String PUBLIC_KEY        = "PUBLIC_KEY";
    public static final String PRIVATE_KEY       = "PRIVATE_KEY";
    public static final String ALGORITHM         = "RSA";
    public static final String CIPHER_PARAMER    = "RSA/ECB/PKCS1Padding";
    public static final int    DECRYPT_MAX       = KEYSIZE / 8;
    public static final int    ENCRYPT_MAX       = DECRYPT_MAX - 11;
    
    

    public static String decryptByPriKey(String encryptedData, String privateKey) throws Exception{
        byte[] keyBytes = MyBase64.decodeBase64(privateKey);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        PrivateKey privateK = keyFactory.generatePrivate(pkcs8KeySpec);
        Cipher cipher = Cipher.getInstance(CIPHER_PARAMER);
        cipher.init(Cipher.DECRYPT_MODE, privateK);
        // The cipher text is decoded twice, once for its length and once for the bytes.
        int inputLen = MyBase64.decodeBase64(encryptedData).length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        byte[] encryptedDatabytes = MyBase64.decodeBase64(encryptedData);
        // Each doFinal handles one 256-byte block; e.g. 768 input bytes run three times, at
        // offsets 0, 256 and 512, and the loop ends at offset 768.
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > DECRYPT_MAX) {
                cache = cipher.doFinal(encryptedDatabytes, offSet, DECRYPT_MAX);
            } else {
                cache = cipher.doFinal(encryptedDatabytes, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // offSet is recomputed from the block count, not from cache.length, because decrypted
            // output is shorter than its input block.
            offSet = i * DECRYPT_MAX;
        }
        byte[] decryptedData = out.toByteArray();
        out.close();
        return new String(decryptedData);
    }
    

    /**
     * Encrypts in ENCRYPT_MODE with the private key; decryptByPubKey is the matching reverse step.
     */
    public static String encryptByPriKey(String data, String privateKey) throws Exception{
        byte[] keyBytes = MyBase64.decodeBase64(privateKey);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        PrivateKey privateK = keyFactory.generatePrivate(pkcs8KeySpec);
        Cipher cipher = Cipher.getInstance(CIPHER_PARAMER);
        cipher.init(Cipher.ENCRYPT_MODE, privateK);


        // getBytes uses the platform default charset, as does new String in the decrypt methods.
        int inputLen = data.getBytes().length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        byte[] dataBytes = data.getBytes();
        // Example: 600 bytes split into 245, 245 and 110, each becoming a 256-byte block, so 768
        // bytes are Base64-encoded.
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > ENCRYPT_MAX) {
                cache = cipher.doFinal(dataBytes, offSet, ENCRYPT_MAX);
            } else {
                cache = cipher.doFinal(dataBytes, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * ENCRYPT_MAX;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();

        return MyBase64.encodeBase64String(encryptedData);
    }


    /**
     * Matching reverse of encryptByPriKey; it writes a fixed info line through LogUtil before
     * starting.
     */
    public static String decryptByPubKey(String encryptedData, String publicKey) throws Exception {
        LogUtil.i(TAG,"使用公钥解密数据");
        byte[] keyBytes = MyBase64.decodeBase64(publicKey);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        PublicKey publicK = keyFactory.generatePublic(x509KeySpec);
        Cipher cipher = Cipher.getInstance(CIPHER_PARAMER);
        cipher.init(Cipher.DECRYPT_MODE, publicK);
        int inputLen = MyBase64.decodeBase64(encryptedData).length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        byte[] encryptedDatabytes = MyBase64.decodeBase64(encryptedData);
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > DECRYPT_MAX) {
                cache = cipher.doFinal(encryptedDatabytes, offSet, DECRYPT_MAX);
            } else {
                cache = cipher.doFinal(encryptedDatabytes, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * DECRYPT_MAX;
        }
        byte[] decryptedData = out.toByteArray();
        out.close();

        return new String(decryptedData);
    }

    /**
     * Matching reverse of decryptByPriKey; an empty input skips the loop, so the result encodes
     * zero bytes.
     */
    public static String encryptByPubKey(String data, String publicKey) throws Exception {
        byte[] keyBytes = MyBase64.decodeBase64(publicKey);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        PublicKey publicK = keyFactory.generatePublic(x509KeySpec);
        Cipher cipher = Cipher.getInstance(CIPHER_PARAMER);
        cipher.init(Cipher.ENCRYPT_MODE, publicK);

        int inputLen = data.getBytes().length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        byte[] dataBytes = data.getBytes();
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > ENCRYPT_MAX) {
                cache = cipher.doFinal(dataBytes, offSet, ENCRYPT_MAX);
            } else {
                cache = cipher.doFinal(dataBytes, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * ENCRYPT_MAX;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();

        return MyBase64.encodeBase64String(encryptedData);
    }
}
