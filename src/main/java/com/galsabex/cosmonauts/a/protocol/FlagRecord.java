/*
 * Carries one boolean. Index 1 becomes true only for a case-insensitive "true"; anything else
 * gives false.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class FlagRecord implements Record {
	
	@Override
	public String serialize() {
		return String.valueOf(flag);
	}

	@Override
	public void deserialize(List<String> values) {
		flag = Boolean.parseBoolean(values.get(1));
	}
	
	public boolean isFlag() {
		return flag;
	}
	
	private boolean flag;
}
