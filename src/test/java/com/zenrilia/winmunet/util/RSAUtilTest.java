/*
 * Round-trips text through RSAUtil's four Base64-key methods, in both directions (public to
 * private and private to public). It also checks that the private key of another pair cannot read
 * the ciphertext. Each test makes fresh 2048-bit pairs.
 */
package com.zenrilia.winmunet.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RSAUtilTest {

    private static String[] newPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        // The public key is X.509-encoded and the private key PKCS#8-encoded, as getEncoded gives
        // them for RSA, each then Base64. Index 0 is public and index 1 is private.
        return new String[] {
                Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()),
                Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded())};
    }

    @Test
    public void textLongerThanOneBlockRoundTripsBothWays() throws Exception {
        String[] pair = newPair();
        StringBuilder text = new StringBuilder();
        // The sixty pieces are 19 characters each for i below 10 and 20 each above, giving 1190
        // characters in all. That is far over the 256-byte block of a 2048-bit key, so the round
        // trip needs RSAUtil to work across several blocks.
        for (int i = 0; i < 60; i++) {
            text.append("{\"vin\":\"LVTDB21B").append(i).append("\"}");
        }

        String byPublic = RSAUtil.encryptByPubKey(text.toString(), pair[0]);
        assertEquals(text.toString(), RSAUtil.decryptByPriKey(byPublic, pair[1]));
        String byPrivate = RSAUtil.encryptByPriKey(text.toString(), pair[1]);
        assertEquals(text.toString(), RSAUtil.decryptByPubKey(byPrivate, pair[0]));
    }

    @Test
    public void wrongKeyDoesNotDecrypt() throws Exception {
        String[] pair = newPair();
        String[] other = newPair();
        String cipher = RSAUtil.encryptByPubKey("secret text", pair[0]);
        // The test passes only if decryptByPriKey throws. An equal result fails assertNotEquals,
        // whose AssertionError is not an Exception and so escapes the catch, and an unequal result
        // falls through to fail.
        try {
            assertNotEquals("secret text", RSAUtil.decryptByPriKey(cipher, other[1]));
        } catch (Exception expected) {
            return;
        }
        fail("a wrong private key decrypted the text");
    }
}
