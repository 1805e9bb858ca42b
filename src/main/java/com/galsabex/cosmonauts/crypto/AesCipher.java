package com.galsabex.cosmonauts.crypto;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import com.galsabex.cosmonauts.exceptions.CipherException;

/**
 * Algorithme de cryptage AES
 * 
 */
public final class AesCipher {

	/**
	 * Both instances are static and stay null until init() runs, so encrypt and decrypt need
	 * init() called first.
	 */
	private static Cipher ecipher;
	private static Cipher dcipher;

	private static SecretKey key;
	/**
	 * AES accepts only 16, 24 or 32 key bytes; getBytes() uses the platform default charset.
	 */
	private static String secretKeyString = "YOUR_AES_KEY_16B";

	public static void init() {

		// Définition de la clé de cryptage
		SecretKeySpec secretKeySpec = new SecretKeySpec(secretKeyString.getBytes(), "AES");
		key = secretKeySpec;
		
		try {

			// Génération des instances de cryptage et décryptage
			ecipher = Cipher.getInstance("AES");
			// Bare "AES" takes the provider's default mode and padding; both instances resolve
			// alike, so decrypt reverses encrypt.
			dcipher = Cipher.getInstance("AES");

			// Initialisation des instances cipher
			ecipher.init(Cipher.ENCRYPT_MODE, key);
			dcipher.init(Cipher.DECRYPT_MODE, key);

		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Cryptage du texte clair en AES
	 * @param str Texte clair
	 * @return Texte crypté en AES
	 */
	public static String encrypt(String str) {

		// Stays null when any step throws, so callers get null on failure.
		String res = null;

		try {

			byte[] utf8;
			utf8 = str.getBytes("UTF8");
			// doFinal resets the cipher for the next call; hex output has two characters per byte,
			// so one 16-byte block gives 32 characters.
			byte[] enc = ecipher.doFinal(utf8);

			// Encodage hexadécimal
			res = HexCodec.encode(enc);

		} catch (BadPaddingException e) {
		} catch (IllegalBlockSizeException e) {
		} catch (UnsupportedEncodingException e) {
		} catch (IOException e) {
		}

		return res;
	}

	/**
	 * Décryptage du texte crypté en AES
	 * @param str Texte crypté en AES
	 * @return Texte décrypté
	 * @throws IOException
	 */
	public static String decrypt(String str) throws IOException {

		try {

			// Décodage hexadécimal
			byte[] dec;

			// Decoding errors arrive as CipherException and end as a bare IOException.
			dec = HexCodec.decode(str);

			byte[] utf8 = dcipher.doFinal(dec);

			return new String(utf8, "UTF8");

		} catch (BadPaddingException e) {
			throw new IOException();
		} catch (IllegalBlockSizeException e) {
			throw new IOException();
		} catch (UnsupportedEncodingException e) {
			throw new IOException();
		} catch (CipherException e) {
			throw new IOException();
		}
	}
}
