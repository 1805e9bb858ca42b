/*
 * Kinds of content an item can provide: mine, weapon or texture.
 */
package com.galsabex.cosmonauts;

public enum ContentType {
	CT_MINE,
	CT_WEAPON,
	CT_TEXTURE
}
