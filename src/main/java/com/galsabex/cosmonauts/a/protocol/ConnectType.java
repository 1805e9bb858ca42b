/*
 * Lists the connection kinds. They are sent by ordinal, so their order fixes the wire values.
 */
package com.galsabex.cosmonauts.a.protocol;

public enum ConnectType {
	GCT_NEW,
	GCT_RECONNECT
}
