/*
 * The kinds of touch event; IT_COMPLETE is the state ProgressRecord.reset restores.
 */
package com.galsabex.cosmonauts;

public enum TouchEventType
{
	IT_COLLIDE,
	IT_TAP,
	IT_COMPLETE
}
