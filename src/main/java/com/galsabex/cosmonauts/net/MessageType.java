/*
 * Maps each wire message type name to a domain string and to the Record subclass that parses its
 * fields. A received field list is matched on its first element against typeName. createMessage
 * then builds a fresh instance of the bound class for MessageQueue to deserialize into. Each
 * constant's constructor receives a sample record only to keep its class, so every bound class
 * needs a no-argument constructor that this package can reach. Without one, createMessage returns
 * null and MessageQueue drops the message.
 */
package com.galsabex.cosmonauts.net;

import com.galsabex.cosmonauts.a.protocol.GameSetupMessage;
import com.galsabex.cosmonauts.a.protocol.SequencedRecord;
import com.galsabex.cosmonauts.a.protocol.TextRecord;
import com.galsabex.cosmonauts.a.protocol.LongRecord;
import com.galsabex.cosmonauts.a.protocol.RangeRecord;
import com.galsabex.cosmonauts.a.protocol.IntTripleRecord;
import com.galsabex.cosmonauts.a.protocol.BooleanPairRecord;
import com.galsabex.cosmonauts.a.protocol.LabelRecord;
import com.galsabex.cosmonauts.a.protocol.AbstractRecord;
import com.galsabex.cosmonauts.a.protocol.TokenRecord;
import com.galsabex.cosmonauts.a.protocol.TimedIntRecord;
import com.galsabex.cosmonauts.a.protocol.ChallengeRecord;
import com.galsabex.cosmonauts.a.protocol.CommaListRecord;
import com.galsabex.cosmonauts.a.protocol.EmptyRecord;
import com.galsabex.cosmonauts.a.protocol.TagListRecord;
import com.galsabex.cosmonauts.a.protocol.SessionRecord;
import com.galsabex.cosmonauts.a.protocol.ProfileRecord;
import com.galsabex.cosmonauts.a.protocol.PlaceholderRecord;
import com.galsabex.cosmonauts.a.protocol.ServerEntryRecord;
import com.galsabex.cosmonauts.a.protocol.FlagRecord;
import com.galsabex.cosmonauts.a.protocol.CsvRecord;
import com.galsabex.cosmonauts.a.protocol.ValueRecord;
import com.galsabex.cosmonauts.a.protocol.NamedLongRecord;
import com.galsabex.cosmonauts.a.protocol.CounterRecord;
import com.galsabex.cosmonauts.a.protocol.MutableStringRecord;
import com.galsabex.cosmonauts.a.protocol.CodeRecord;
import com.galsabex.cosmonauts.a.protocol.TickRecord;
import com.galsabex.cosmonauts.a.protocol.RandomGameRecord;
import com.galsabex.cosmonauts.a.protocol.VoidRecord;
import com.galsabex.cosmonauts.a.protocol.SimpleTimedRecord;
import com.galsabex.cosmonauts.a.protocol.AccountRecord;
import com.galsabex.cosmonauts.a.protocol.ExtendedTimedRecord;
import com.galsabex.cosmonauts.a.protocol.NullValueRecord;
import com.galsabex.cosmonauts.a.protocol.ConnectRecord;
import com.galsabex.cosmonauts.a.protocol.PendingChallengeMessage;
import com.galsabex.cosmonauts.a.protocol.ChallengeInfoRecord;
import com.galsabex.cosmonauts.a.protocol.BoxedLongRecord;
import com.galsabex.cosmonauts.a.protocol.SessionInfo;
import com.galsabex.cosmonauts.a.protocol.ScoreTable;
import com.galsabex.cosmonauts.a.protocol.TimedStats;
import com.galsabex.cosmonauts.a.protocol.EmptyPayload;
import com.galsabex.cosmonauts.a.protocol.IdList;
import com.galsabex.cosmonauts.a.protocol.GameSessionInfo;
import com.galsabex.cosmonauts.a.protocol.NullPayload;
import com.galsabex.cosmonauts.a.protocol.IdCount;
import com.galsabex.cosmonauts.a.protocol.StringPayload;
import com.galsabex.cosmonauts.a.protocol.NamedFlag;
import com.galsabex.cosmonauts.a.protocol.LongIntPair;
import com.galsabex.cosmonauts.a.protocol.LongValue;
import com.galsabex.cosmonauts.a.protocol.NoOpPayload;
import com.galsabex.cosmonauts.a.protocol.LongSetter;
import com.galsabex.cosmonauts.a.protocol.LongParsed;
import com.galsabex.cosmonauts.a.protocol.LongMutable;
import com.galsabex.cosmonauts.a.protocol.IntValue;
import com.galsabex.cosmonauts.a.protocol.RankedRecord;
import com.galsabex.cosmonauts.a.protocol.LongValueRecord;
import com.galsabex.cosmonauts.a.protocol.SilentRecord;
import com.galsabex.cosmonauts.a.protocol.ReflectiveRecord;
import com.galsabex.cosmonauts.a.protocol.Record;

import java.util.List;

public enum MessageType {	
	
	/**
	 * Load-balancer messages. The uppercase domain strings match the MessageDomain labels only
	 * when compared without case, as fromLabel does.
	 */
	MT_RANDOMSERVERREQUEST				("LOADBALANCER",	"RANDOMSERVERREQUEST",				new PlaceholderRecord()),
	MT_RANDOMSERVERASSIGNMESSAGE		("LOADBALANCER",	"RANDOMSERVERASSIGNMESSAGE",		new TokenRecord()),
	MT_CHALLENGESERVERREQUEST			("LOADBALANCER",	"CHALLENGESERVERREQUEST",			new VoidRecord()),
	MT_CHALLENGESERVERASSIGNMENT		("LOADBALANCER",	"CHALLENGESERVERASSIGNMENT",		new ValueRecord()),
	/**
	 * Notification-domain messages.
	 */
	MT_SENDNOTIFICATIONREQUEST			("NOTIFICATION",	"SENDNOTIFICATIONREQUEST",			new MutableStringRecord()),
	MT_NOTIFICATIONMESSAGE				("NOTIFICATION",	"NOTIFICATIONMESSAGE",				new NamedLongRecord()),
	/**
	 * Game-domain messages. Lookup uses only typeName, so each wire name must be unique across all
	 * domains; if two were equal, the one declared first would always win.
	 */
	MT_GAMESETUPMESSAGE					("GAME",			"GAMESETUPMESSAGE",					new GameSetupMessage()),
	MT_GAMESETUPMESSAGEWITHPLAYERSLOT	("GAME",			"GAMESETUPMESSAGEWITHPLAYERSLOT",	new RankedRecord()),
	MT_ATTACKDATAMESSAGE				("GAME",			"ATTACKDATAMESSAGE",				new ServerEntryRecord()),
	MT_RNGSEEDMESSAGE					("GAME",			"RNGSEEDMESSAGE",					new SequencedRecord()),
	MT_DISCONNECTMESSAGE				("GAME",			"DISCONNECTMESSAGE",				new LongValue()),
	MT_MULTIPLAYERENDGAMEMESSAGE		("GAME",			"MULTIPLAYERENDGAMEMESSAGE",		new ExtendedTimedRecord()),
	MT_TURNDATAMESSAGE					("GAME",			"TURNDATAMESSAGE",					new SessionRecord()),
	MT_QUITGAMEMESSAGE					("GAME",			"QUITGAMEMESSAGE",					new TickRecord()),
	MT_SURRENDERGAMEMESSAGE				("GAME",			"SURRENDERGAMEMESSAGE",				new CounterRecord()),
	MT_VICTORYMESSAGE					("GAME",			"VICTORYMESSAGE",					new SimpleTimedRecord()),	
	MT_GAMESETUPREQUEST					("GAME",			"GAMESETUPREQUEST",					new LongSetter()),
	MT_ATTACKDATAREQUEST				("GAME",			"ATTACKDATAREQUEST",				new IdCount()),
	MT_RECONNECTVERIFICATIONMESSAGE		("GAME",			"RECONNECTVERIFICATIONMESSAGE",		new TimedIntRecord()),	
	MT_CLIENTATTACKDATAREQUEST			("GAME",			"CLIENTATTACKDATAREQUEST",			new LongIntPair()),	
	MT_LOSTGAMEDATAREQUEST				("GAME",			"LOSTGAMEDATAREQUEST",				new LongMutable()),
	MT_LOSTGAMECOMPLETIONMESSAGE		("GAME",			"LOSTGAMECOMPLETIONMESSAGE",		new LongParsed()),	
	/**
	 * Player-domain messages, the requests and replies about finding, listing and joining games.
	 */
	MT_NEWGAMEREQUEST					("PLAYER",			"NEWGAMEREQUEST",					new RandomGameRecord()),
	MT_RECONNECTGAMEREQUEST				("PLAYER",			"RECONNECTGAMEREQUEST",				new GameSessionInfo()),
	MT_CHALLENGEGAMEREQUEST				("PLAYER",			"CHALLENGEGAMEREQUEST",				new ChallengeRecord()),
	MT_JOINCHALLENGEGAMEREQUEST			("PLAYER",			"JOINCHALLENGEGAMEREQUEST",			new LongValueRecord()),
	MT_FACEBOOKCHALLENGEGAMEREQUEST		("PLAYER",			"FACEBOOKCHALLENGEGAMEREQUEST",		new ConnectRecord()),
	MT_ACCEPTCHALLENGEREQUEST			("PLAYER",			"ACCEPTCHALLENGEREQUEST",			new SessionInfo()),
	/**
	 * The wire name here is OPPONENTNOTFOUND without the MESSAGE suffix that the constant name
	 * carries. Matching uses the string, so the string must stay exactly as the server sends it.
	 */
	MT_OPPONENTNOTFOUNDMESSAGE			("PLAYER",			"OPPONENTNOTFOUND",					new LabelRecord()),	
	MT_SERVERLISTMESSAGE				("PLAYER",			"SERVERLISTMESSAGE",				new CsvRecord()),	
	MT_SERVERLISTREQUEST				("PLAYER",			"SERVERLISTREQUEST",				new NoOpPayload()),	
	MT_GAMELISTREQUEST					("PLAYER",			"GAMELISTREQUEST",					new EmptyPayload()),
	MT_GAMELISTMESSAGE					("PLAYER",			"GAMELISTMESSAGE",					new IdList()),
	MT_LOSTGAMEREQUEST					("PLAYER",			"LOSTGAMEREQUEST",					new BoxedLongRecord()),	
	/**
	 * Game-player-domain messages.
	 */
	MT_NEWGAME							("GAMEPLAYER",		"NEWGAME",							new TimedStats()),
	MT_NEWCHALLENGEGAME					("GAMEPLAYER",		"NEWCHALLENGEGAME",					new RangeRecord()),
	MT_LOSTGAMEMESSAGE					("GAMEPLAYER",		"LOSTGAMEMESSAGE",					new ChallengeInfoRecord()),
	/**
	 * User-domain messages.
	 */
	MT_ITEMLISTREQUEST					("USER",			"ITEMLISTREQUEST",					new NullValueRecord()),
	MT_ACHIEVEMENTDATAREQUEST			("USER",			"ACHIEVEMENTDATAREQUEST",			new SilentRecord()),
	MT_NEWITEMREQUEST					("USER",			"NEWITEMREQUEST",					new NullPayload()),
	MT_SINGLEPLAYERENDGAMEMESSAGE		("USER",			"SINGLEPLAYERENDGAMEMESSAGE",		new AbstractRecord()),	
	MT_SINGLEPLAYERJOINMESSAGE			("USER",			"SINGLEPLAYERJOINMESSAGE",			new ProfileRecord()),
	MT_GAMESTATISTICSMESSAGE			("USER",			"GAMESTATISTICSMESSAGE",			new ReflectiveRecord()),
	MT_EXPERIENCEUPDATEMESSAGE			("USER",			"EXPERIENCEUPDATEMESSAGE",			new IntValue()),
	MT_EXPERIENCEREQUEST				("USER",			"EXPERIENCEREQUEST",				new EmptyRecord()),
	MT_ITEMCOUNTUPDATEMESSAGE			("USER",			"ITEMCOUNTUPDATEMESSAGE",			new IntTripleRecord()),
	MT_ITEMLISTUPDATEMESSAGE			("USER",			"ITEMLISTUPDATEMESSAGE",			new ScoreTable()),
	MT_PENDINGCHALLENGEMESSAGE			("USER",			"PENDINGCHALLENGEMESSAGE",			new PendingChallengeMessage()),	
	MT_USERNAMEVERIFICATIONREQUEST		("USER",			"USERNAMEVERIFICATIONREQUEST",		new StringPayload()),
	MT_USERNAMEVERIFICATIONMESSAGE		("USER",			"USERNAMEVERIFICATIONMESSAGE",		new NamedFlag()),
	MT_EMAILVERIFICATIONMESSAGE			("USER",			"EMAILVERIFICATIONMESSAGE",			new TagListRecord()),	
	MT_EMAILVERIFICATIONRESPONSE		("USER",			"EMAILVERIFICATIONRESPONSE",		new CommaListRecord()),	
	/**
	 * Auth-domain messages.
	 */
	MT_CURRENTCLIENTVERSION				("AUTH",			"CURRENTCLIENTVERSION",				new CodeRecord()),
	MT_SERVERMESSAGE					("AUTH",			"SERVERMESSAGE",					new TextRecord()),
	/**
	 * MT_NEWUSER and MT_AUTHDATA bind the same record class, so a record alone does not tell them
	 * apart. The type stored beside it in TypedMessage does.
	 */
	MT_NEWUSER							("AUTH",			"NEWUSER",							new AccountRecord()),
	MT_FACEBOOKID						("AUTH",			"FACEBOOKID",						new LongRecord()),	
	MT_AUTHDATA							("AUTH",			"AUTHDATA",							new AccountRecord()),
	MT_AUTHRESULT						("AUTH",			"AUTHRESULT",						new BooleanPairRecord()),
	MT_FACEBOOKIDINUSEMESSAGE			("AUTH",			"FACEBOOKIDINUSEMESSAGE",			new FlagRecord());
		
	/**
	 * Public and not final: reassigning this on a constant changes it for the whole process,
	 * because each enum constant exists only once.
	 */
	public String domain;
	/**
	 * The exact, case-sensitive wire name that findByTypeName compares with the first received
	 * field.
	 */
	public String typeName;
	/**
	 * Class of the sample record given to the constructor. Only the class is kept, and a new
	 * instance is created for each message.
	 */
	private Class messageClass;
	
	/**
	 * Builds the sample record once when the enum is initialized, just to read its class. A record
	 * constructor that throws here would make the whole enum fail to load.
	 */
	MessageType(String domain, String typeName, Record messageClass) {
		this.domain = domain;
		this.typeName = typeName;
		this.messageClass = messageClass.getClass();
	}
	
	/**
	 * Scans the constants in declaration order and returns the first whose typeName equals element
	 * 0 of the fields. For example, a list starting with "AUTHRESULT" gives MT_AUTHRESULT. A null
	 * first element gives null, and an empty list throws IndexOutOfBoundsException.
	 */
	public static MessageType findByTypeName(List typeName) {
		for(MessageType t : MessageType.class.getEnumConstants()) {
			if(t.typeName.equals(typeName.get(0))) {
				return t;
			}
		}
		return null;
	}
	
	/**
	 * Returns a new record on each call, so queued messages never share parsed state. A null type
	 * throws NullPointerException instead of returning null.
	 */
	public static Record createMessage(MessageType type) {
		try {
			// Only the two checked reflection failures are turned into null. An exception thrown
			// inside the record's constructor still reaches the caller.
			return (Record) type.messageClass.newInstance();
		} catch (InstantiationException e) {
			return null;
		} catch (IllegalAccessException e) {
			return null;
		}
	}
}
