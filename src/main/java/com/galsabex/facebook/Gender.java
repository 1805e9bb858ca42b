/*
 * Gender taken from the Facebook profile, with UNPECIFIED when unknown.
 */
package com.galsabex.facebook;

public enum Gender
{
	MALE,FEMALE,UNPECIFIED;
}
