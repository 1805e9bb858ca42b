/*
 * Holds decoded messages for one domain in arrival order. decodeMessage turns a raw field list
 * into a typed record and appends it. pollMessage removes and returns the oldest entry, or null
 * when the queue is empty.
 */
package com.galsabex.cosmonauts.net;

import com.galsabex.cosmonauts.a.protocol.Record;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MessageQueue {
	private List messages;
	private MessageDomain domain;
	
	public MessageQueue(MessageDomain domain) {
		this.domain = domain;
		messages = Collections.synchronizedList(new LinkedList());
	}
	
	public final MessageDomain getDomain() {
		return domain;
	}

	public final void decodeMessage(List messageFields) {
		try {
			// An unknown type name gives null here, and createMessage then throws
			// NullPointerException on the null type. A null record makes deserialize throw the
			// same way. The catch below swallows both, so a malformed or unknown message is
			// dropped silently.
			MessageType type = MessageType.findByTypeName(messageFields);
			Record message = MessageType.createMessage(type);
			// The full field list is passed, including the type name at index 0, so each record's
			// deserialize must skip or expect that first element.
			message.deserialize(messageFields);
			TypedMessage typedMessage = new TypedMessage(type, message);
			if(type != null) {
				synchronized(messages) {
					messages.add(typedMessage);
				}
			}
		}catch(NullPointerException e) {}
	}
	
	public final TypedMessage pollMessage() {
		synchronized(messages) {
			if(messages.size() > 0) {
				// Takes the head and then removes it while still holding the lock, so two
				// concurrent pollers never get the same message.
				TypedMessage message = (TypedMessage)messages.get(0);
				messages.remove(0);
				return message;
			}
		}
		return null;
	}
	
}
