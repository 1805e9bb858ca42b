/*
 * Keeps account fields and turns them into one colon-joined line, with the platform written as its
 * enum ordinal. Deserialize reads list indices 1 to 6 and never reads index 0.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class AccountRecord implements Record {
	
	@Override
	public String serialize() {
		return login + ":" + nickname + ":" + email + ":" + secret + ":" + platform.ordinal() + ":" + deviceToken;
	}

	@Override
	public void deserialize(List<String> records) {
		try {
			// Fields are set in order, so a short list keeps the values read before the missing
			// index and the older values after it.
			login = records.get(1);
			nickname = records.get(2);
			email = records.get(3);
			secret = records.get(4);
			platform = PlatformType.values()[Integer.valueOf(records.get(5))];
			deviceToken = records.get(6);
		}
		catch (IndexOutOfBoundsException exc) {
			// missing fields keep their previous values
		}		
	}
	
	/**
	 * The arguments come in as login, email, nickname, secret, but they are serialized as login,
	 * nickname, email, secret. The platform and device token are reset to fixed defaults.
	 */
	public void setCredentials(String login, String email, String nickname, String secret) {
		this.login = login;
		this.email = email;
		this.nickname = nickname;
		this.secret = secret;
		this.platform = PlatformType.PT_ANDROID;
		this.deviceToken = "nullToken";
	}
	
	private String login, email, nickname, secret, deviceToken;
	private PlatformType platform;
}
