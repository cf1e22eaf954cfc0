package com.garnorio.common.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Derives key bytes from a seed the way a SHA1PRNG SecureRandom does when it is seeded before its
 * first use: state = SHA-1(seed); each step outputs SHA-1(state) and sets
 * state = state + output + 1 (little-endian, mod 2^160). The same seed always gives the same key,
 * on any provider (Android's own "SHA1PRNG" ignores seeds). Insecure: the key is only as strong
 * as the seed.
 */
public class InsecureSHA1PRNGKeyDerivator {

	public static byte[] deriveInsecureKey(byte[] seed, int keySizeInBytes) {
		MessageDigest sha1;
		try {
			sha1 = MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
		byte[] state = sha1.digest(seed);
		byte[] key = new byte[keySizeInBytes];
		for (int index = 0; index < keySizeInBytes; ) {
			byte[] output = sha1.digest(state);
			boolean changed = false;
			int carry = 1;
			for (int i = 0; i < state.length; i++) {
				int v = state[i] + output[i] + carry;
				changed |= state[i] != (byte) v;
				state[i] = (byte) v;
				carry = v >> 8;
			}
			if (!changed) {
				state[0]++;
			}
			for (int i = 0; i < output.length && index < keySizeInBytes; i++) {
				key[index++] = output[i];
			}
		}
		return key;
	}
}
