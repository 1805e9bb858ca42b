/*
 * Lists the contact kinds. They are sent by ordinal, so reordering them changes the encoded
 * numbers.
 */
package com.galsabex.cosmonauts.a.protocol;

public enum ContactType {
	CT_PHONENUMBER,
	CT_FACEBOOK,
	CT_USERNAME,
	CT_EMAIL
}
