/*
 * Pins SignTool's signature format against a digest computed by hand, and checks that checkSign
 * rejects both a changed secret and a changed field. This is plain JUnit with no Android classes
 * involved.
 */
package com.zenrilia.winmunet.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class SignToolTest {

    @Test
    public void signCoversSortedNonBlankFieldsThenSecret() throws Exception {
        // Worked case: a is trimmed to 1, blank and sign are dropped, and the Integer 3 becomes
        // "3". Keys go in sorted order with the secret appended as secretKey, giving
        // a=1&b=2&n=3&secretKey=K, which is then hashed with SHA-256, Base64-encoded and
        // upper-cased.
        Map<String, Object> fields = new HashMap<>();
        fields.put("b", "2");
        fields.put("a", " 1 ");
        fields.put("blank", " ");
        fields.put("sign", "ignored");
        fields.put("n", 3);
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest("a=1&b=2&n=3&secretKey=K".getBytes(StandardCharsets.UTF_8));
        String expected = Base64.getEncoder().encodeToString(digest).toUpperCase();

        assertEquals(expected, SignTool.generateSign(fields, "K"));
    }

    @Test
    public void checkSignRefusesAChangedFieldOrSecret() throws Exception {
        Map<String, Object> fields = new HashMap<>();
        fields.put("appId", "app");
        fields.put("body", "{\"vin\":\"V1\"}");
        String sign = SignTool.generateSign(fields, "secret");

        assertTrue(SignTool.checkSign(fields, "secret", sign));
        assertFalse(SignTool.checkSign(fields, "other", sign));
        // Changing a single signed field, with the secret unchanged, is enough to make the old
        // sign fail.
        fields.put("body", "{\"vin\":\"V2\"}");
        assertFalse(SignTool.checkSign(fields, "secret", sign));
    }
}
