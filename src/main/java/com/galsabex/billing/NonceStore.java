package com.galsabex.billing;

import java.security.SecureRandom;
import java.util.HashSet;

/**
 * The nonces sent with purchase information and restore requests. The market returns the nonce
 * in the signed purchase data, and only data carrying a nonce known here is accepted.
 */
final class NonceStore
{
	private static final SecureRandom random = new SecureRandom();
	/**
	 * A nonce stays until removeNonce. One whose answer never arrives is kept for the life of the
	 * process.
	 */
	private static HashSet<Long> knownNonces = new HashSet<Long>();

	/**
	 * Makes a new random nonce and remembers it until removeNonce.
	 */
	static synchronized long generateNonce()
	{
		long nonce = random.nextLong();
		knownNonces.add(nonce);
		return nonce;
	}

	static synchronized void removeNonce(long nonce)
	{
		knownNonces.remove(nonce);
	}

	static synchronized boolean isNonceKnown(long nonce)
	{
		return knownNonces.contains(nonce);
	}
}
