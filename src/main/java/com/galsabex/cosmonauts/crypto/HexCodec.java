package com.galsabex.cosmonauts.crypto;

import com.galsabex.cosmonauts.exceptions.CipherException;

/**
 * Codec hexadecimal des messages cryptés
 * 
 */
public final class HexCodec {

	private static final char[] digits = "0123456789abcdef".toCharArray();

	/**
	 * Encodage hexadécimal, deux chiffres par octet
	 * @param bytes Octets à encoder
	 * @return Texte hexadécimal
	 */
	public static String encode(byte[] bytes) {

		char[] res = new char[bytes.length * 2];
		for (int i = 0; i < bytes.length; i++) {
			// & 0x0f drops the sign bits that >> copies from a negative byte. For example, (byte)
			// 0xAB gives 'a' then 'b'.
			res[i * 2] = digits[(bytes[i] >> 4) & 0x0f];
			res[i * 2 + 1] = digits[bytes[i] & 0x0f];
		}
		return new String(res);
	}

	/**
	 * Décodage hexadécimal, majuscules et minuscules
	 * @param str Texte hexadécimal
	 * @return Octets décodés
	 * @throws CipherException longueur impaire ou caractère non hexadécimal
	 */
	public static byte[] decode(String str) throws CipherException {

		// An empty string passes this check and gives an empty array.
		if (str.length() % 2 != 0) {
			throw new CipherException("Longueur impaire");
		}
		byte[] res = new byte[str.length() / 2];
		for (int i = 0; i < res.length; i++) {
			// Character.digit returns -1 for a character that is not a hex digit, in either case.
			int high = Character.digit(str.charAt(i * 2), 16);
			int low = Character.digit(str.charAt(i * 2 + 1), 16);
			if (high < 0 || low < 0) {
				throw new CipherException("Caractère non hexadécimal");
			}
			// For example, "7f" gives 127. Values above 0x7f wrap, so "ff" gives -1.
			res[i] = (byte) ((high << 4) | low);
		}
		return res;
	}
}
