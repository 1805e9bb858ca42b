/*
 * Names each server message domain with a lowercase label. fromLabel compares labels without
 * regard to case and falls back to MD_GAME when nothing matches, so fromLabel("AUTH") gives
 * MD_AUTH and fromLabel("other") gives MD_GAME.
 */
package com.galsabex.cosmonauts.net;

public enum MessageDomain {
	MD_LOADBALANCER("loadbalancer"),
	MD_NOTIFICATION("notification"),
	MD_AUTH("auth"),
	MD_USER("user"),
	MD_PLAYER("player"),
	MD_GAME("game"),
	MD_GAMEPLAYER("gameplayer");
	
	
	private String label;
	
	MessageDomain(String label) {
		this.label = label;
	}
	
	public static MessageDomain fromLabel(String label) {
		for(MessageDomain domain : MessageDomain.class.getEnumConstants()) {
			// A null label throws NullPointerException here instead of reaching the fallback.
			if(domain.label.toLowerCase().equals(label.toLowerCase())) {
				return domain;
			}
		}
		return MessageDomain.MD_GAME;
	}
}
