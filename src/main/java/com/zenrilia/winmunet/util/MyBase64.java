/*
 * Thin static pass-throughs to Apache Commons Codec Base64, which RSAUtil uses for keys and cipher
 * text.
 */
package com.zenrilia.winmunet.util;

import org.apache.commons.codec.binary.Base64;

public class MyBase64 {

    public static byte[] decodeBase64(String base64String){
        return Base64.decodeBase64(base64String);
    }

    public static String encodeBase64String(byte[] binaryData){
        return Base64.encodeBase64String(binaryData);
    }
}
