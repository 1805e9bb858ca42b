/*
 * Three plain constants, IDLE, CHARGE and FIRE, with no fields or methods.
 */
package com.galsabex.cosmonauts;

enum FireState
{
	IDLE,
	CHARGE,
	FIRE
}
