/*
 * Declares two bare provider constants with no fields or behavior.
 */
package com.galsabex.cosmonauts;

public enum FriendsProvider {
   FT_TRITON,
   FT_FACEBOOK;
}
