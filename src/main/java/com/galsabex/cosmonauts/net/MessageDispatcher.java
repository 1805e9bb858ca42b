/*
 * Routes raw server messages into per-domain and per-game queues and lets callers poll decoded
 * messages back out. A domain or game must be registered before use. Delivering to an unregistered
 * one drops the message, and polling one returns null. Both lists are synchronized wrappers, and
 * every loop also holds the list's own lock, because iterating a synchronized list without it is
 * not thread-safe.
 */
package com.galsabex.cosmonauts.net;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class MessageDispatcher {
	private List domainQueues;
	private List gameQueues;
	
	public MessageDispatcher() {
		domainQueues = Collections.synchronizedList(new LinkedList());
		gameQueues = Collections.synchronizedList(new LinkedList());
	}
	
	/**
	 * No duplicate check: registering a domain twice adds a second queue, but lookups stop at the
	 * first match, so the second queue is never used.
	 */
	public void registerDomain(MessageDomain domain) {
		synchronized(domainQueues) {
			domainQueues.add(new MessageQueue(domain));
		}
	}

	public void registerGame(long gameId) {
		synchronized(gameQueues) {
			gameQueues.add(new GameMessageQueue(gameId));
		}
	}
	
	public void deliverToDomain(List messageFields, MessageDomain domain) {
		synchronized(domainQueues) {
			for(Iterator it = domainQueues.iterator(); it.hasNext(); ) {
				MessageQueue queue = (MessageQueue)it.next();
				// Only the first queue registered for the domain receives the message. Enum
				// constants are compared by identity, which is correct for enums.
				if(queue.getDomain() == domain) {
					queue.decodeMessage(messageFields);
					break;
				}
			}
		}
	}

	/**
	 * The int gameId widens to long when compared with each stored id. For example, 42 matches a
	 * queue registered with 42L.
	 */
	public void deliverToGame(List messageFields, int gameId) {
		synchronized(gameQueues) {
			for(Iterator it = gameQueues.iterator(); it.hasNext(); ) {
				GameMessageQueue queue = (GameMessageQueue)it.next();
				if(gameId == queue.getGameId()) {
					queue.decodeMessage(messageFields);
					break;
				}
			}
		}
	}
	
	public TypedMessage pollDomain(MessageDomain domain) {
		synchronized(domainQueues) {
			for(int i = 0; i < domainQueues.size(); ++i) {
				MessageQueue queue = (MessageQueue)domainQueues.get(i);
				if(queue.getDomain() == domain) {
					// Returns the head of the first matching queue, or null when that queue is
					// empty. The caller cannot tell this null from the null for an unregistered
					// domain at the end.
					return queue.pollMessage();
				}
			}
		}
		return null;
	}

	public TypedMessage pollGame(long gameId) {
		synchronized(gameQueues) {
			for(int i = 0; i < gameQueues.size(); ++i) {
				GameMessageQueue queue = (GameMessageQueue)gameQueues.get(i);
				if(gameId == queue.getGameId()) {
					return queue.pollMessage();
				}
			}
		}
		return null;
	}
}
