/*
 * Holds two flags written as "enabled:visible" and read from indices 1 and 2. Any text other than
 * a case-insensitive "true" becomes false.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class BooleanPairRecord implements Record {

	@Override
	public String serialize() {
		return enabled + ":" + visible;
	}

	@Override
	public void deserialize(List<String> values) {
		enabled = Boolean.parseBoolean(values.get(1));
		visible = Boolean.parseBoolean(values.get(2));
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public boolean isVisible() {
		return visible;
	}

	private boolean enabled, visible;
}
