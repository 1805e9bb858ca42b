package com.galsabex.cosmonauts.exceptions;

/**
 * Exception pour le codec hexadecimal
 *
 */
public final class CipherException extends Exception {
	
	/**
	 * decrypt catches this from HexCodec.decode and turns it into IOException.
	 */
	public CipherException() {
		super();
	}
	
	public CipherException(String message) {
		super(message);
	}
	
}
