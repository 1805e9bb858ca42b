/*
 * Carries one token string, read from index 1 and serialized unchanged. It is null until read.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class TokenRecord implements Record {
	
	@Override
	public String serialize() {
		return token;
	}

	@Override
	public void deserialize(List<String> values) {
		token = values.get(1);
	}
	
	public String getToken() {
		return token;
	}

	private String token;
}
