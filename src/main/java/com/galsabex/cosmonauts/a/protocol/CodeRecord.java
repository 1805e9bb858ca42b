/*
 * Carries one code string, read from index 1 and serialized unchanged. It is null until
 * deserialize runs.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class CodeRecord implements Record {
	
	@Override
	public String serialize() {
		return code;
	}

	@Override
	public void deserialize(List<String> values) {
		code = values.get(1);
	}
	
	public String getCode() {
		return code;
	}

	private String code;
}
