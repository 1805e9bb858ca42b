/*
 * Runs one multiplayer match over a socket connection by feeding server messages into a shared
 * GameSession and sending whatever requests its match state calls for. Each onConnected pass takes
 * at most one pending message keyed by the session timestamp, applies it to the session, and then
 * runs a state switch that may send a request and move to a waiting state. Attack histories travel
 * as "type,progress,x,y" event strings: sendAttackSnapshot builds them and the attack-data case
 * parses them back. A RuntimeException during update resets the session and raises the aborted
 * flag that callers read through isAborted.
 */
package com.galsabex.cosmonauts.net2;

import com.galsabex.cosmonauts.AdState;
import com.galsabex.cosmonauts.GameSession;
import com.galsabex.cosmonauts.GameSurfaceView;
import com.galsabex.cosmonauts.MultiplayerGameState;
import com.galsabex.cosmonauts.MultiplayerTurn;
import com.galsabex.cosmonauts.ProgressRecord;
import com.galsabex.cosmonauts.TouchEventType;
import com.galsabex.cosmonauts.TouchHistory;
import com.galsabex.cosmonauts.connection.GameSlotState;
import com.galsabex.cosmonauts.net.MessageType;
import com.galsabex.cosmonauts.net.TypedMessage;
import com.galsabex.cosmonauts.a.protocol.CounterRecord;
import com.galsabex.cosmonauts.a.protocol.GameSetupMessage;
import com.galsabex.cosmonauts.a.protocol.IdCount;
import com.galsabex.cosmonauts.a.protocol.LongIntPair;
import com.galsabex.cosmonauts.a.protocol.LongMutable;
import com.galsabex.cosmonauts.a.protocol.LongSetter;
import com.galsabex.cosmonauts.a.protocol.LongValueRecord;
import com.galsabex.cosmonauts.a.protocol.RankedRecord;
import com.galsabex.cosmonauts.a.protocol.GameSessionInfo;
import com.galsabex.cosmonauts.a.protocol.ServerEntryRecord;
import com.galsabex.cosmonauts.a.protocol.TickRecord;
import com.galsabex.cosmonauts.a.protocol.TimedIntRecord;

public final class MultiplayerGameController extends ServerClientBase {
   /**
    * Session this controller reads and changes; its timestamp keys every queued message and
    * outgoing request. Methods that take a session argument may act on another session, yet
    * clearBoard is always passed this one.
    */
   private GameSession game;
   /**
    * Set by a failed update or by the MGS_UNUSED state, and never cleared after construction.
    */
   private boolean aborted;

   public MultiplayerGameController(GameSession game, SocketConnection connection) {
      super(connection);
      this.game = game;
      this.aborted = false;
   }

   @Override
   public final void update() {
      try {
         super.update();
      } catch (RuntimeException e) {
         this.aborted = true;
         this.game.reset();
      }

   }

   @Override
   protected final void onConnected() {
      // Null means nothing is queued for this match, so only the state switch below runs.
      TypedMessage msg = this.connection.getMessage(this.game.getTimestamp());
      if(msg != null) {
         switch(msg.getType()) {
         case MT_GAMESETUPMESSAGE: {
            GameSetupMessage setup = (GameSetupMessage)msg.getMessage();
            this.game.applyLocalTurn(setup.getClassCode(), setup.getTypeCode(), setup.getBoardCodes(), setup.getSlotCodes(), setup.getBoardTimestamp(), setup.getMapType());
            // Only marks the game ready; the MGS_GAME_READY case below moves to MGS_IN_PROGRESS
            // once isReady holds.
            this.game.setMatchState(MultiplayerGameState.MGS_GAME_READY);
            break;
         }
         case MT_GAMESETUPMESSAGEWITHPLAYERSLOT: {
            RankedRecord slotSetup = (RankedRecord)msg.getMessage();
            this.game.applyTurn(slotSetup.getClassCode(), slotSetup.getTypeCode(), slotSetup.getBoardCodes(), slotSetup.getSlotCodes(), slotSetup.getBoardTimestamp(), slotSetup.getMapType(), slotSetup.getPriority());
            break;
         }
         case MT_ATTACKDATAMESSAGE: {
            ServerEntryRecord attackData = (ServerEntryRecord)msg.getMessage();
            TouchHistory activeBoard;
            // Normally the opponent's shot replays into the inactive board's current mission;
            // during lost-data recovery it goes to the turn board named by the message's slot.
            if(this.game.getMatchState() != MultiplayerGameState.MGS_WAITING_LOST_DATA) {
               activeBoard = this.game.getInactiveBoard().getCurrentMission();
            } else {
               activeBoard = this.game.getTurnBoard(attackData.getSlot());
            }

            // The history is rewound before replay, so the events below are recorded afresh.
            activeBoard.rewind();
            String[] events = attackData.getTags();

            for(String event : events) {
               // each event is "type,progress,x,y"
               String[] fields = event.split(",");
               // For example "2,0.5,10,20" records the TouchEventType with ordinal 2, progress
               // 0.5, x 10 and y 20. A bad ordinal or non-numeric field throws here.
               activeBoard.recordEvent(TouchEventType.values()[Integer.parseInt(fields[0])], Float.parseFloat(fields[1]), Integer.parseInt(fields[2]), Integer.parseInt(fields[3]));
            }

            activeBoard.set(attackData.getPort(), attackData.getRatio(), attackData.getWeight(), attackData.getLastSeen());
            activeBoard.setState(AdState.ADS_WAITINGTOPLAY);
            this.game.applyMatchEvent(MultiplayerTurn.MGP_OPPONENT_FIRED);
            this.game.advanceNetworkTurn();
            // In recovery the replayed slot is also marked done.
            if(this.game.getMatchState() == MultiplayerGameState.MGS_WAITING_LOST_DATA) {
               this.game.markBoardDone(attackData.getSlot());
            }

            GameSurfaceView.clearBoard(this.game);
            break;
         }
         case MT_VICTORYMESSAGE:
            // The opponent is treated as forfeiting only when both turns are present; otherwise
            // the session resets, and if the state switch below then reads MGS_UNUSED the
            // controller aborts in the same pass.
            if(this.game.hasOpponentTurn() && this.game.hasLocalTurn()) {
               this.game.setMatchState(MultiplayerGameState.MGS_OPPONENT_FORFEIT);
            } else {
               this.game.setMatchState(MultiplayerGameState.MGS_UNUSED);
               this.game.reset();
            }
            break;
         case MT_RECONNECTVERIFICATIONMESSAGE: {
            TimedIntRecord verification = (TimedIntRecord)msg.getMessage();
            // Restores the state that requestReconnect saved with savePending.
            this.game.getMatchStateHolder().restorePending();
            if(!this.game.getInactiveBoard().isStarted() && this.game.getMatchState() != MultiplayerGameState.MGS_WAITING_FOR_SETUP) {
               this.sendSetupRequest(this.game);
            } else {
               int turn = verification.getLevel();
               // The message's level is the last turn the server holds; if it lags, that turn is
               // resent and the current one is requested. For example, level 3 with turn count 5
               // sends turn 3 and requests turn 5.
               if(turn < this.game.getTurnCount()) {
                  this.sendAttackSnapshot(turn);
                  this.sendAttackRequest(this.game, this.game.getTurnCount());
               }
            }
            break;
         }
         case MT_CLIENTATTACKDATAREQUEST:
            this.sendAttackSnapshot(((LongIntPair)msg.getMessage()).getCount());
            break;
         case MT_LOSTGAMECOMPLETIONMESSAGE:
            this.game.setMatchState(MultiplayerGameState.MGS_IN_PROGRESS);
            // When the current turn is active, the next turn is requested. For example, turn count
            // 4 requests 5, otherwise 4.
            if(this.game.isCurrentTurnActive()) {
               this.sendAttackRequest(this.game, this.game.getTurnCount() + 1);
            } else {
               this.sendAttackRequest(this.game, this.game.getTurnCount());
            }

            GameSurfaceView.clearBoard(this.game);
            break;
         default:
            break;
         }
      }

      // Runs on every pass, whether or not a message arrived.
      GameSlotState slotState = this.game.getMatchStateHolder();
      MultiplayerGameState gameState = slotState.getGameState();
      switch(gameState) {
      case MGS_UNUSED:
         this.aborted = true;
         this.game.reset();
         break;
      case MGS_GAME_READY:
         if(this.game.isReady()) {
            this.game.setMatchState(MultiplayerGameState.MGS_IN_PROGRESS);
         }
         break;
      case MGS_GAME_FOUND:
         // The state does not change here, so the setup is resent on each pass until
         // hasOpponentTurn holds. The local setup is sent first, then the opponent's is requested.
         if(!this.game.hasOpponentTurn()) {
            this.game.commitLocalTurn();
            long timestamp = this.game.getTimestamp();
            GameSetupMessage setup = new GameSetupMessage();
            setup.set(this.game.getActiveClassCode(), this.game.getActiveTypeCode(), String.valueOf(this.game.getMapType().ordinal()), this.game.getActiveBoardCodes(), this.game.getActiveSlotCodes(), this.game.getActiveBoard().getName(), this.game.getActiveModeCode(), timestamp);
            TypedMessage setupMessage = new TypedMessage(MessageType.MT_GAMESETUPMESSAGE, setup);
            this.connection.sendMessage(setupMessage);
            this.sendSetupRequest(this.game);
         }
         break;
      case MGS_WANTS_RECONNECT: {
         // Drops any queued message for this match before asking to reconnect, and then moves to
         // MGS_RECONNECT_PENDING so the request goes out only once.
         this.connection.removeMessage(this.game.getTimestamp());
         GameSessionInfo reconnect = new GameSessionInfo();
         reconnect.initialize(this.game.getTimestamp(), this.game.getConnection(), this.game.getActiveIndex(), this.game.getTurnCount());
         TypedMessage reconnectMessage = new TypedMessage(MessageType.MT_RECONNECTGAMEREQUEST, reconnect);
         this.connection.sendMessage(reconnectMessage);
         this.game.setMatchState(MultiplayerGameState.MGS_RECONNECT_PENDING);
         break;
      }
      case MGS_JOIN_CHALLENGE: {
         LongValueRecord join = new LongValueRecord();
         join.setValue(this.game.getTimestamp());
         TypedMessage joinMessage = new TypedMessage(MessageType.MT_JOINCHALLENGEGAMEREQUEST, join);
         this.connection.sendMessage(joinMessage);
         // Like the lost-data case below, the request is sent once and the state then moves to a
         // waiting state.
         this.game.setMatchState(MultiplayerGameState.MGS_WAITING_FOR_SETUP);
         break;
      }
      case MGS_NEEDS_LOST_DATA: {
         LongMutable lostData = new LongMutable();
         lostData.setValue(this.game.getTimestamp());
         TypedMessage lostDataMessage = new TypedMessage(MessageType.MT_LOSTGAMEDATAREQUEST, lostData);
         this.connection.sendMessage(lostDataMessage);
         this.game.setMatchState(MultiplayerGameState.MGS_WAITING_LOST_DATA);
         break;
      }
      case MGS_IN_PROGRESS: {
         MultiplayerTurn playerState = slotState.getPlayerState();
         switch(playerState) {
         case MGP_UNUSED:
            // Picks the first sub-state from whose turn is active.
            if(this.game.isCurrentTurnActive()) {
               slotState.setPlayerState(MultiplayerTurn.MGP_LOCAL_TURN);
            } else {
               slotState.setPlayerState(MultiplayerTurn.MGP_OPPONENT_TURN);
            }
            break;
         case MGP_OPPONENT_TURN: {
            int requestedSlot = slotState.getSlot();
            int turnCount = this.game.getTurnCount();
            // ask for the opponent's attack data once per turn
            if(requestedSlot < turnCount) {
               long timestamp = this.game.getTimestamp();
               IdCount request = new IdCount();
               request.set(timestamp, turnCount);
               TypedMessage requestMessage = new TypedMessage(MessageType.MT_ATTACKDATAREQUEST, request);
               this.connection.sendMessage(requestMessage);
               slotState.setSlot(turnCount);
            } else if(this.game.getInactiveBoard().isAdWaiting()) {
               // Once nothing is left to request, the sub-state moves on when the inactive board
               // reports its ad waiting.
               slotState.setPlayerState(MultiplayerTurn.MGP_OPPONENT_FIRED);
            }
            break;
         }
         default:
            break;
         }
         break;
      }
      default:
         break;
      }

   }

   /**
    * Serialises the active board's history for a turn and sends it as attack data. Nothing is sent
    * for a missing or ADS_UNUSED history, but the board is cleared either way.
    */
   private void sendAttackSnapshot(int turn) {
      TouchHistory history = this.game.getActiveBoard().getMissionByIndex(turn);
      if(history != null && history.getState() != AdState.ADS_UNUSED) {
         String originX = String.valueOf(history.getSelected());
         String originY = String.valueOf(history.getPosX());
         String velocityX = String.valueOf(history.getPosY());
         String velocityY = String.valueOf(history.getTimestamp());
         // Only the first getLastCompleteIndex records are sent, so entries must hold at least
         // that many.
         String eventCount = String.valueOf(history.getLastCompleteIndex());
         ProgressRecord[] records = history.getEntries();
         String events = "";

         for(int i = 0; i < history.getLastCompleteIndex(); ++i) {
            ProgressRecord record = records[i];
            String type = String.valueOf(record.getState().ordinal());
            String progress = String.valueOf(record.getProgress());
            String x = String.valueOf(record.getCount());
            String y = String.valueOf(record.getIndex());
            // Records are joined with "<" and no trailing separator. For example, two records give
            // "0,0.5,3,4<1,1.0,5,6".
            events = (new StringBuilder(String.valueOf(events))).append(type).append(",").append(progress).append(",").append(x).append(",").append(y).toString();
            if(i != history.getLastCompleteIndex() - 1) {
               events = (new StringBuilder(String.valueOf(events))).append("<").toString();
            }
         }

         // a history without events is sent as a single completion event
         if(history.getLastCompleteIndex() == 0) {
            // A count of zero still yields the event string "<IT_COMPLETE ordinal>,1.0,0,0", so
            // the receiver always has one event to replay.
            events = (new StringBuilder(String.valueOf(TouchEventType.IT_COMPLETE.ordinal()))).append(",").append(String.valueOf(1.0F)).append(",").append("0,0").toString();
         }

         ServerEntryRecord attackData = new ServerEntryRecord();
         attackData.setAll(originX, originY, velocityX, velocityY, eventCount, events, this.game.getTimestamp(), turn);
         TypedMessage attackMessage = new TypedMessage(MessageType.MT_ATTACKDATAMESSAGE, attackData);
         this.connection.sendMessage(attackMessage);
      }

      GameSurfaceView.clearBoard(this.game);
   }

   public final void resendLastShot() {
      // The last shot is turn count minus one; after resending it, the network turn advances as
      // after a received shot.
      this.sendAttackSnapshot(this.game.getTurnCount() - 1);
      this.game.advanceNetworkTurn();
   }

   /**
    * Removes any queued message for the timestamp and restores the session, then sets
    * MGS_GAME_FOUND so the next pass sends the local setup.
    */
   public final void startChallengeGame(GameSession session, long timestamp, int gameState, long gameTimestamp) {
      this.connection.removeMessage(timestamp);
      session.restoreState(timestamp, gameState, gameTimestamp);
      session.setMatchState(MultiplayerGameState.MGS_GAME_FOUND);
   }

   public final void requestReconnect(GameSession session) {
      // Guarded by this controller's session, while the state change applies to the given one.
      if(this.game.hasStartTime() && this.game.getMatchState() != MultiplayerGameState.MGS_OPPONENT_FORFEIT) {
         MultiplayerGameState sessionState = session.getMatchState();
         // Saving is skipped in reconnect-related and unused states, so a repeated call keeps the
         // state saved earlier instead of overwriting it with MGS_WANTS_RECONNECT.
         if(sessionState != MultiplayerGameState.MGS_WANTS_RECONNECT && sessionState != MultiplayerGameState.MGS_RECONNECT_PENDING && sessionState != MultiplayerGameState.MGS_UNUSED) {
            this.game.getMatchStateHolder().savePending();
         }

         session.getMatchStateHolder().setGameState(MultiplayerGameState.MGS_WANTS_RECONNECT);
      }

   }

   /**
    * Sent only for a started session; unlike sendSurrender it leaves the session intact.
    */
   public final void sendQuitGame(GameSession session) {
      if(session.hasStartTime()) {
         TickRecord quit = new TickRecord();
         quit.setTick(session.getTimestamp());
         TypedMessage quitMessage = new TypedMessage(MessageType.MT_QUITGAMEMESSAGE, quit);
         this.connection.sendMessage(quitMessage);
         GameSurfaceView.clearBoard(this.game);
      }

   }

   public final void sendSurrender(GameSession session) {
      if(session.hasStartTime()) {
         CounterRecord surrender = new CounterRecord();
         surrender.setCounter(session.getTimestamp());
         TypedMessage surrenderMessage = new TypedMessage(MessageType.MT_SURRENDERGAMEMESSAGE, surrender);
         this.connection.sendMessage(surrenderMessage);
         // The session is reset right after the message is queued.
         session.reset();
         GameSurfaceView.clearBoard(this.game);
      }

   }

   /**
    * The level is the turn number whose attack data is requested.
    */
   public final void sendAttackRequest(GameSession session, int level) {
      IdCount request = new IdCount();
      request.set(session.getTimestamp(), level);
      TypedMessage requestMessage = new TypedMessage(MessageType.MT_ATTACKDATAREQUEST, request);
      this.connection.sendMessage(requestMessage);
   }

   /**
    * Asks the server for the opponent's setup for this session's match.
    */
   private void sendSetupRequest(GameSession session) {
      LongSetter request = new LongSetter();
      request.setValue(session.getTimestamp());
      TypedMessage requestMessage = new TypedMessage(MessageType.MT_GAMESETUPREQUEST, request);
      this.connection.sendMessage(requestMessage);
   }

   public final boolean isAborted() {
      return this.aborted;
   }
}
