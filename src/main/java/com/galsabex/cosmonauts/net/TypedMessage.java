/*
 * Pairs a decoded record with the message type it was parsed as, so a poller can check the type
 * before casting the record.
 */
package com.galsabex.cosmonauts.net;

import com.galsabex.cosmonauts.a.protocol.Record;

public final class TypedMessage {
	private MessageType type;
	private Record message;
	
	public TypedMessage(MessageType type, Record message) {
		this.type = type;
		this.message = message;
	}
	
	public MessageType getType() {
		return type;
	}
	
	public Record getMessage() {
		return message;
	}
}
