/*
 * Client side of the game server link. onConnected takes at most one waiting message from each of
 * four domains per call, in a fixed order: game player, user, player, then auth. Most messages
 * become notification objects pushed onto a shared stack. Others update ItemRegistry, the touch
 * handler or the Facebook session straight away. Callers drain the stack through pollEvent, which
 * returns the newest event first. Each request or send method wraps a payload record in a
 * TypedMessage of one fixed type and passes it to the inherited connection.
 */
package com.galsabex.cosmonauts.net2;

import com.galsabex.ui.TouchHandler;
import com.galsabex.cosmonauts.ItemRegistry;
import com.galsabex.cosmonauts.Triton;
import com.galsabex.cosmonauts.a.protocol.BooleanPairRecord;
import com.galsabex.cosmonauts.a.protocol.BoxedLongRecord;
import com.galsabex.cosmonauts.a.protocol.ChallengeInfoRecord;
import com.galsabex.cosmonauts.a.protocol.ChallengeRecord;
import com.galsabex.cosmonauts.a.protocol.CodeRecord;
import com.galsabex.cosmonauts.a.protocol.CommaListRecord;
import com.galsabex.cosmonauts.a.protocol.ContactType;
import com.galsabex.cosmonauts.a.protocol.CsvRecord;
import com.galsabex.cosmonauts.a.protocol.EmptyPayload;
import com.galsabex.cosmonauts.a.protocol.EmptyRecord;
import com.galsabex.cosmonauts.a.protocol.FlagRecord;
import com.galsabex.cosmonauts.a.protocol.IdList;
import com.galsabex.cosmonauts.a.protocol.IntTripleRecord;
import com.galsabex.cosmonauts.a.protocol.IntValue;
import com.galsabex.cosmonauts.a.protocol.LabelRecord;
import com.galsabex.cosmonauts.a.protocol.LongRecord;
import com.galsabex.cosmonauts.a.protocol.NamedFlag;
import com.galsabex.cosmonauts.a.protocol.NoOpPayload;
import com.galsabex.cosmonauts.a.protocol.NullValueRecord;
import com.galsabex.cosmonauts.a.protocol.PendingChallengeMessage;
import com.galsabex.cosmonauts.a.protocol.RandomGameRecord;
import com.galsabex.cosmonauts.a.protocol.RangeRecord;
import com.galsabex.cosmonauts.a.protocol.ScoreTable;
import com.galsabex.cosmonauts.a.protocol.SessionInfo;
import com.galsabex.cosmonauts.a.protocol.StringPayload;
import com.galsabex.cosmonauts.a.protocol.TextRecord;
import com.galsabex.cosmonauts.a.protocol.TimedStats;
import com.galsabex.cosmonauts.handler.notification.AcceptChallengeNotification;
import com.galsabex.cosmonauts.handler.notification.AuthenticationNotification;
import com.galsabex.cosmonauts.handler.notification.CheckVersionNotification;
import com.galsabex.cosmonauts.handler.notification.EmailVerificationNotification;
import com.galsabex.cosmonauts.handler.notification.GameIdTask;
import com.galsabex.cosmonauts.handler.notification.GameStartMessage;
import com.galsabex.cosmonauts.handler.notification.LostGameTask;
import com.galsabex.cosmonauts.handler.notification.NewGameNotification;
import com.galsabex.cosmonauts.handler.notification.Notification2;
import com.galsabex.cosmonauts.handler.notification.NewPendingChallengeNotification;
import com.galsabex.cosmonauts.handler.notification.OpponentNotFoundNotification;
import com.galsabex.cosmonauts.handler.notification.ServerListNotification;
import com.galsabex.cosmonauts.handler.notification.ServerMessageNotification;
import com.galsabex.cosmonauts.handler.notification.UsernameVerificationNotification;
import com.galsabex.cosmonauts.net.MessageDomain;
import com.galsabex.cosmonauts.net.MessageType;
import com.galsabex.cosmonauts.net.TypedMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public final class GameServerClient extends ServerClientBase {

	/**
	 * Filled by onConnected and emptied by pollEvent. Because it is a stack, events come out last
	 * in, first out. Most pushes, and every pop, lock on this object, so code that changes it
	 * should lock the same way.
	 */
	private Stack<Notification2> pendingEvents = new Stack<>();

	// Takes one waiting message per domain and turns it into a queued event or a state update.
	@Override
	protected final void onConnected() {
		// The result is null when nothing is waiting in this domain. The whole domain is then
		// skipped, and the later domains are still checked in the same call.
		final TypedMessage msg1 = connection.getMessageOfType(MessageDomain.MD_GAMEPLAYER);
		if (msg1 != null) {
			switch (msg1.getType()) {
			case MT_NEWGAME: {
				// The cast follows the message type. A payload of any other class here would throw
				// ClassCastException and stop this call before the remaining domains are read.
				final TimedStats m3 = (TimedStats) msg1.getMessage();
				synchronized (pendingEvents) {
					pendingEvents.add(new NewGameNotification(m3.getValue(), m3.getLevel(), m3.getEndTime()));
				}
				break;
			}
			case MT_NEWCHALLENGEGAME: {
				final RangeRecord m4 = (RangeRecord) msg1.getMessage();
				synchronized (pendingEvents) {
					pendingEvents.add(new GameStartMessage(m4.getStart(), m4.getCount(), m4.getEnd()));
				}
				break;
			}
			case MT_LOSTGAMEMESSAGE: {
				final ChallengeInfoRecord lostGame = (ChallengeInfoRecord) msg1.getMessage();
				final LostGameTask lostGameTask = new LostGameTask(lostGame.getTimestamp(), lostGame.getExpiry(),
						lostGame.getAttempts(), lostGame.getGameType(), lostGame.getPayload());
				synchronized (pendingEvents) {
					pendingEvents.add(lostGameTask);
					// This break sits inside the synchronized block but still leaves the switch,
					// so the case does not fall through to default.
					break;
				}
			}
			default:
				break;
			}

		}
		final TypedMessage msg2 = connection.getMessageOfType(MessageDomain.MD_USER);
		if (msg2 != null) {
			switch (msg2.getType()) {
			case MT_EXPERIENCEUPDATEMESSAGE: {
				// The received value is handed to ItemRegistry.addExperience instead of being
				// queued, so no event reaches pollEvent for experience updates.
				ItemRegistry.addExperience(((IntValue) msg2.getMessage()).getValue());
				break;
			}
			case MT_ITEMLISTUPDATEMESSAGE: {
				// Score entries are merged into the registry on the spot; like experience, this
				// produces no queued notification.
				ItemRegistry.mergeScores(((ScoreTable) msg2.getMessage()).getEntries());
				break;
			}
			case MT_PENDINGCHALLENGEMESSAGE: {
				final PendingChallengeMessage pending = (PendingChallengeMessage) msg2.getMessage();
				synchronized (pendingEvents) {
					pendingEvents.add(new NewPendingChallengeNotification(pending.getToken(), pending.getSessionId(),
							pending.getOpponentName(), pending.getExpiry()));
					// As in the lost-game case, this break ends the switch after the lock is
					// released, so control does not fall into the username case below.
					break;
				}
			}
			case MT_USERNAMEVERIFICATIONMESSAGE: {
				final NamedFlag m2 = (NamedFlag) msg2.getMessage();
				final String username = m2.getName();
				final boolean isValid = m2.isFlag();
				// The name and its validity flag are passed on together, so the listener can match
				// the answer to the name it asked about.
				pendingEvents.add(new UsernameVerificationNotification(username, isValid));
				break;
			}
			case MT_EMAILVERIFICATIONRESPONSE: {
				final CommaListRecord m5 = (CommaListRecord) msg2.getMessage();
				final List<String> emails = m5.getItems();
				// The list returned by the record is passed to the notification as is.
				pendingEvents.add(new EmailVerificationNotification(emails));
				break;
			}
			default:
				break;
			}

		}
		final TypedMessage msg3 = connection.getMessageOfType(MessageDomain.MD_PLAYER);
		if (msg3 != null) {
			switch (msg3.getType()) {
			case MT_ACCEPTCHALLENGEREQUEST: {
				final SessionInfo cr = (SessionInfo) msg3.getMessage();
				synchronized (this.pendingEvents) {
					this.pendingEvents.add(new AcceptChallengeNotification(cr.getToken(), cr.getSessionId(),
							cr.getSlot(), cr.getExpiry()));
				}
				break;
			}
			case MT_OPPONENTNOTFOUNDMESSAGE: {
				final LabelRecord msg5 = (LabelRecord) msg3.getMessage();
				synchronized (this.pendingEvents) {
					this.pendingEvents.add(new OpponentNotFoundNotification(msg5.getLabel()));
				}
				break;
			}
			case MT_SERVERLISTMESSAGE: {
				final CsvRecord msg6 = (CsvRecord) msg3.getMessage();
				synchronized (this.pendingEvents) {
					this.pendingEvents.add(new ServerListNotification(msg6.getValues()));
				}
				break;
			}
			case MT_GAMELISTMESSAGE: {
				// A null id list from the record produces no event at all, so listeners only ever
				// receive a GameIdTask that carries a list.
				final ArrayList<Long> gameIds = ((IdList) msg3.getMessage()).getIds();
				if (gameIds != null) {
					synchronized (this.pendingEvents) {
						this.pendingEvents.add(new GameIdTask(gameIds));
					}
				}
				break;
			}
			default:
				break;
			}
		}
		// The auth domain is read last, so within one call any game, user or player event is
		// pushed before an auth event. pollEvent will therefore return the auth event first.
		final TypedMessage msg4 = this.connection.getMessageOfType(MessageDomain.MD_AUTH);
		if (msg4 != null) {
			switch (msg4.getType()) {
			case MT_CURRENTCLIENTVERSION: {
				// The record's code string is forwarded as the version value that
				// CheckVersionNotification receives.
				final String minVersion = ((CodeRecord) msg4.getMessage()).getCode();
				this.pendingEvents.add(new CheckVersionNotification(minVersion));
				break;
			}
			case MT_SERVERMESSAGE: {
				final TextRecord msg7 = (TextRecord) msg4.getMessage();
				// The text record's serialize() output, not the record itself, becomes the
				// notification's message.
				this.pendingEvents.add(new ServerMessageNotification(msg7.serialize()));
				break;
			}
			case MT_AUTHRESULT: {
				final BooleanPairRecord m6 = (BooleanPairRecord) msg4.getMessage();
				// The notification is queued before any local state is cleared, so it is pushed
				// whatever the two flags hold.
				pendingEvents.add(new AuthenticationNotification(m6.isEnabled(), m6.isVisible()));
				// If either flag is true, the client logs out through TouchHandler and resets the
				// stored username, password and email to empty strings. With both flags false, the
				// stored credentials are left unchanged.
				if (m6.isEnabled() || m6.isVisible()) {
					TouchHandler.logout();
					ItemRegistry.username = "";
					ItemRegistry.password = "";
					ItemRegistry.email = "";
				}
				break;
			}
			case MT_FACEBOOKIDINUSEMESSAGE: {
				final FlagRecord m8 = (FlagRecord) msg4.getMessage();
				// Saved Facebook session data is loaded only when the flag is true. Nothing is
				// queued for this message type.
				if (m8.isFlag()) {
					Triton.facebookSession.loadSavedData();
				}
				break;
			}
			default:
				break;
			}
		}
	}

	public final void requestItemList() {
		final NullValueRecord tempData = new NullValueRecord();
		final TypedMessage data = new TypedMessage(MessageType.MT_ITEMLISTREQUEST, tempData);
		this.connection.sendMessage(data);
	}

	public final void requestExperience() {
		final EmptyRecord tempData = new EmptyRecord();
		final TypedMessage data = new TypedMessage(MessageType.MT_EXPERIENCEREQUEST, tempData);
		this.connection.sendMessage(data);
	}

	public final void sendExperienceUpdate(final int value) {
		final IntValue tempData = new IntValue();
		tempData.setValue(value);
		final TypedMessage data = new TypedMessage(MessageType.MT_EXPERIENCEUPDATEMESSAGE, tempData);
		this.connection.sendMessage(data);
	}

	public final void sendItemCountUpdate(final int item1, final int item2, final int item3) {
		// An empty stored username, which the auth-result branch above sets, makes this a no-op.
		// Nothing is sent and no error is raised.
		if (!ItemRegistry.username.equals("")) {
			final IntTripleRecord tempData = new IntTripleRecord();
			tempData.setValues(item1, item2, item3);
			final TypedMessage data = new TypedMessage(MessageType.MT_ITEMCOUNTUPDATEMESSAGE, tempData);
			this.connection.sendMessage(data);
		}
	}

	public final void sendFacebookId(final long facebookId) {
		final LongRecord tempData = new LongRecord();
		tempData.setNumber(facebookId);
		final TypedMessage data = new TypedMessage(MessageType.MT_FACEBOOKID, tempData);
		this.connection.sendMessage(data);
	}

	/**
	 * Takes the most recently queued pending event.
	 * 
	 * @return The event, or null if none is pending
	 */
	public final Notification2 pollEvent() {
		synchronized (pendingEvents) {
			// Checking isEmpty first makes the method return null on an empty stack instead of
			// letting pop throw EmptyStackException.
			return pendingEvents.isEmpty() ? null : pendingEvents.pop();
		}
	}

	public final void requestNewGame() {
		// Drop any leftover game-player message before asking for a new game
		this.connection.removeMessageOfType(MessageDomain.MD_GAMEPLAYER);
		final RandomGameRecord tempData = new RandomGameRecord();
		final TypedMessage data = new TypedMessage(MessageType.MT_NEWGAMEREQUEST, tempData);
		this.connection.sendMessage(data);
	}

	public final void sendUsernameVerification(final String username) {
		final StringPayload tempData = new StringPayload();
		tempData.setValue(username);
		final TypedMessage data = new TypedMessage(MessageType.MT_USERNAMEVERIFICATIONREQUEST, tempData);
		this.connection.sendMessage(data);
	}

	public final void sendChallengeByUsername(final String username) {
		final ChallengeRecord tempData = new ChallengeRecord();
		// Both challenge methods send MT_CHALLENGEGAMEREQUEST. They differ only in the contact
		// kind and value placed in the record.
		tempData.setContact(ContactType.CT_USERNAME, username);
		final TypedMessage data = new TypedMessage(MessageType.MT_CHALLENGEGAMEREQUEST, tempData);
		this.connection.sendMessage(data);
	}

	public final void sendChallengeByFacebook(final long facebookId) {
		final ChallengeRecord tempData = new ChallengeRecord();
		tempData.setFacebookContact(ContactType.CT_FACEBOOK, facebookId);
		final TypedMessage data = new TypedMessage(MessageType.MT_CHALLENGEGAMEREQUEST, tempData);
		this.connection.sendMessage(data);
	}

	public final void disconnect2() {
		this.connection.close();
	}

	public final void requestServerList() {
		final NoOpPayload tempData = new NoOpPayload();
		final TypedMessage data = new TypedMessage(MessageType.MT_SERVERLISTREQUEST, tempData);
		this.connection.sendMessage(data);
	}

	public final void requestGameList() {
		final EmptyPayload tempData = new EmptyPayload();
		final TypedMessage data = new TypedMessage(MessageType.MT_GAMELISTREQUEST, tempData);
		this.connection.sendMessage(data);
	}

	/**
	 * The game id is placed in a BoxedLongRecord. A LostGameTask that answers it arrives later
	 * through onConnected.
	 */
	public final void sendLostGameRequest(final long gameId) {
		final BoxedLongRecord tempData = new BoxedLongRecord();
		tempData.setNumber(gameId);
		final TypedMessage data = new TypedMessage(MessageType.MT_LOSTGAMEREQUEST, tempData);
		this.connection.sendMessage(data);
	}

}
