package com.garnorio.common.util;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Derives key bytes from a seed with a SHA1PRNG SecureRandom that is seeded before its first use,
 * so the same seed always gives the same key. Insecure: the key is only as strong as the seed.
 */
public class InsecureSHA1PRNGKeyDerivator {

	public static byte[] deriveInsecureKey(byte[] seed, int keySizeInBytes) {
		try {
			SecureRandom random = SecureRandom.getInstance(AesUtil.SHA1PRNG);
			random.setSeed(seed);
			byte[] key = new byte[keySizeInBytes];
			random.nextBytes(key);
			return key;
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
