/*
 * Lists the five connection states, from disconnected through authenticated to shutting down.
 */
package com.galsabex.cosmonauts.connection;

public enum ConnectionState {
    CS_DISCONNECTED,
    CS_CONNECTED,
    CS_AUTHENTICATION_PENDING,
    CS_AUTHENTICATED,
    CS_SHUTTING_DOWN
}
