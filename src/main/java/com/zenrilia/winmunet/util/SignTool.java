/*
 * Builds and checks request signatures: getStringBuilder turns the parameter map into sorted
 * key=value& text, generateSign appends the secret key and hashes the UTF-8 bytes through sha256
 * and hash, and checkSign compares that result with a given signature. The hash output is the
 * Base64 text of the digest, upper-cased. bytes2Hex is a separate helper that formats bytes as
 * lowercase hex.
 */
package com.zenrilia.winmunet.util;

import com.garnorio.common.BaseLibManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;

public class SignTool {
    public static final String CHARSET_UTF8  = "UTF-8";
    public static final String ENC_SHA256    = "SHA-256";
    public static final String SKIP_FIELD    = "sign";
    /**
     * sha256验签
     * @param queryparms
     * @param appKey
     * @param sign
     * @return
     */
    public static boolean checkSign(Map<String, Object> queryparms, String appKey, String sign) throws Exception{
        // The comparison is case-sensitive, so the given sign must match the upper-cased Base64
        // text exactly.
        return generateSign(queryparms, appKey).equals(sign);
    }

    /**
     * sha256生成签名
     * @param queryparms
     * @param appKey
     * @return
     */
    public static String generateSign(Map<String, Object> queryparms, String appKey) throws Exception{
        String result = null;

        if(BaseLibManager.getInstance().isDebug()){
            LogUtil.d("OkHttpManager","debug data: "+queryparms);
        }

        // A null map yields a null signature rather than an exception; the debug log above runs
        // before this check, so it may print null.
        if (queryparms == null) {
            return result;
        }
        try{
            StringBuilder builder = getStringBuilder(queryparms);
            // The secret goes last, after the trailing '&' the builder leaves, e.g. {b=2, a=1}
            // with key K gives 'a=1&b=2&secretKey=K'.
            builder.append("secretKey=").append(appKey);
            String plainStr = builder.toString();
            result = sha256(plainStr.getBytes(CHARSET_UTF8));
        }catch(Exception e){
            LogUtil.e("SignTool","generateSign error!!!!!"+e.toString());
            // Any failure, such as an encoding error, is rethrown wrapped so callers see one
            // checked exception with the cause kept.
            throw new Exception("生成签名失败",e);
        }

        return result;
    }

    public static StringBuilder getStringBuilder(Map<String,Object> queryParams){
        // Keys are sorted in natural String order (case-sensitive, uppercase before lowercase), so
        // the text, and thus the signature, does not depend on map iteration order.
        String[] keyseq = queryParams.keySet().toArray(new String[queryParams.keySet().size()]);
        Arrays.sort(keyseq);
        StringBuilder builder = new StringBuilder();

        for(String k: keyseq){
            // A 'sign' key in any letter case is left out, so a signature can be checked against
            // the same map it arrived in.
            if (SKIP_FIELD.equalsIgnoreCase(k)) continue;
            // Null values and values whose toString is blank are dropped, and kept values are
            // trimmed, so ' 5 ' and '5' sign the same.
            if (queryParams.get(k) == null|| org.apache.commons.lang3.StringUtils.isBlank(queryParams.get(k).toString())) continue;

            builder.append(k).append("=").append(queryParams.get(k).toString().trim()).append("&");
        }
        return builder;
    }

    public static String sha256(byte[] src) {
         return hash(src, ENC_SHA256);
    }

    public static String hash(byte[] source, String algorithm) {
        String ret = null;
        // A null or empty algorithm name falls back to SHA-256; an unknown name returns null
        // instead of throwing.
        if(algorithm == null || algorithm.equals("")) {
            algorithm = ENC_SHA256;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(source);
            ret =  new Base64().encodeToString(digest.digest()).toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }

        return ret;
    }

    public static String bytes2Hex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            int digital = bytes[i];
            // Java bytes are signed, so adding 256 maps -1 to 255; values under 16 get a leading
            // zero so each byte is two hex digits, e.g. 10 gives '0a'.
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }

            md5str.append(Integer.toHexString(digital));
        }

        return md5str.toString();
    }
}
