/*
 * Kinds of notification, read through Notification2.getType. Reordering the constants changes
 * their ordinal values.
 */
package com.galsabex.cosmonauts.handler.notification;

public enum NotificationType {

    NTT_LOSTGAMETASK,
    NTT_SERVERLIST,
    NTT_USERNAMEVERIFICATION,
    NTT_NEWGAME,
    NTT_NEWCHALLENGEGAME,
    NTT_NEWPENDINGCHALLENGE,
    NTT_CHECKVERSION,
    NTT_ACCEPTCHALLENGE,
    NTT_SERVERMESSAGE,
    NTT_OPPONENTNOTFOUND,
    NTT_GAMELIST,
    NTT_EMAILVERIFICATION,
    NTT_GAMEIDTASK,
    NTT_AUTHENTICATION
}
