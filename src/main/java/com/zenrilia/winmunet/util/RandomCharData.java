package com.zenrilia.winmunet.util;

import java.security.SecureRandom;

/**
 * Random strings for the envelope: digits for the end of a transaction id, letters and digits
 * for randomstr.
 */
public class RandomCharData {
    private static final String DIGITS = "0123456789";
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ" + DIGITS;
    private static final SecureRandom random = new SecureRandom();

    public static String createData(int length) {
        return pick(DIGITS, length);
    }

    public static String getStringRandom(int length) {
        return pick(CHARS, length);
    }

    private static String pick(String from, int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(from.charAt(random.nextInt(from.length())));
        }
        return sb.toString();
    }
}
