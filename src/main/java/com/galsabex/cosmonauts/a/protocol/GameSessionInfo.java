/*
 * Holds one game session's summary: id, game type, finished flag, player count and player limit.
 * initialize fills it locally and always sets finished to false. deserialize skips index 0 and
 * reads indexes 1 to 5 in the same order serialize writes them.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class GameSessionInfo implements Record {
    private long gameId;
    private GameType type;
    private boolean finished;
    private int players;
    private int maxPlayers;

    @Override public final String serialize() {
        // The type goes out as its ordinal, so id 7, GT_RANDOM and 2 of 4 players give
        // 7:1:false:2:4.
        return String.valueOf (gameId) + ':' + type.ordinal () + ':' + String.valueOf (finished) + ':' + String.valueOf (players) + ':' + String.valueOf (maxPlayers);
    }

    @Override public final void deserialize(final List entries) {
        gameId = Long.parseLong ((String)entries.get (1));
        type = GameType.values() [Integer.parseInt ((String)entries.get (2))];
        finished = Boolean.parseBoolean ((String)entries.get (3));
        players = Integer.parseInt ((String)entries.get (4));
        maxPlayers = Integer.parseInt ((String)entries.get (5));
    }

    public final void initialize(final long gameId, final GameType gameType, final int numPlayers, final int maxPlayers) {
        this.gameId = gameId;
        type = gameType;
        finished = false;
        this.players = numPlayers;
        this.maxPlayers = maxPlayers;
    }
}
