/*
 * Describes a challenge target. Serialize always writes the payload, the contact type ordinal and
 * the game type ordinal, then one extra value chosen by the contact type. For email contacts the
 * payload holds the address.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class ChallengeRecord implements Record {
	
	@Override
	public String serialize() {
		// Example: an email contact "a@b" with game ordinal g serializes as "a@b:3:g:a@b". A
		// phone-number contact ends at the trailing colon with no value after it.
		String serialized = payload + ":" + contactType.ordinal() + ":" + gameType.ordinal() + ":";
		switch (contactType) {
			case CT_FACEBOOK: serialized += facebookId; break;
			case CT_USERNAME: serialized += username; break;
			case CT_EMAIL: serialized += payload; break;
			default: break;
		}
		return serialized;
	}

	@Override
	public void deserialize(List<String> values) {
		payload = values.get(1);
		contactType = ContactType.values()[Integer.parseInt(values.get(2))];
		gameType = GameType.values()[Integer.parseInt(values.get(3))];
		switch (contactType) {
			case CT_FACEBOOK: facebookId = Long.parseLong(values.get(4)); break;
			case CT_USERNAME: username = values.get(4); break;
			// For email contacts, index 4 replaces the payload already read from index 1.
			case CT_EMAIL: payload = values.get(4); break;
			default: break;
		}
	}
	
	public void setFacebookContact(ContactType type, long facebookId) {
		// A Facebook contact clears the payload, so the first serialized field is empty.
		payload = "";
		contactType = type;
		this.facebookId = facebookId;
	}
	
	public void setContact(ContactType type, String contact) {
		contactType = type;
		switch (contactType) {
			case CT_USERNAME: username = contact; break;
			case CT_EMAIL: payload = contact; break;
			default: break;
		}
	}

	private GameType gameType = GameType.GT_CHALLENGE;
	private ContactType contactType;
	private String username, payload = "";
	private long facebookId;
}
