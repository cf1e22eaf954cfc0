package com.zenrilia.winmunet.util;

import android.text.TextUtils;

import com.garnorio.common.util.AesUtil;
import com.zenrilia.winmunet.Predefine.Configs;

import org.json.JSONObject;

/**
 * Decodes the body of an answer by the mode its request was posted with: 0 RSA with the auth
 * public key, 1 RSA with the other public key (the backend encrypts with its private keys), 2 AES
 * with the app's key when Configs.isIsAES() is on, 3 (or encryption false) as it came.
 */
public class JsonRSAUtils {
    public static final String TAG = "JsonRSAUtils";

    /**
     * @param source 1: response is the whole answer envelope and its "body" field is decoded;
     *               otherwise response is the body itself
     * @return the plain body, or "nullbody" when the answer has none
     * @throws IllegalStateException when the body does not decode, so that no result is reported
     */
    public static String getBody(String response, int source, boolean encryption, int encryptType) {
        try {
            String body = source == 1 ? new JSONObject(response).optString("body") : response;
            if (TextUtils.isEmpty(body) || "null".equals(body)) {
                return "nullbody";
            }
            if (!encryption) {
                return body;
            }
            switch (encryptType) {
                case 0:
                    return RSAUtil.decryptByPubKey(body, Configs.getInstance().getPublicAuthKey());
                case 1:
                    return RSAUtil.decryptByPubKey(body, Configs.getInstance().getPublicKey());
                case 2:
                    if (!Configs.isIsAES()) {
                        return body;
                    }
                    String plain = AesUtil.decrypt(body, Configs.getInstance().getAesKey());
                    if (plain == null) {
                        throw new IllegalArgumentException("AES body not decrypted");
                    }
                    return plain;
                default:
                    return body;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "body not decoded (mode " + encryptType + "): " + e);
            throw new IllegalStateException(e);
        }
    }
}
