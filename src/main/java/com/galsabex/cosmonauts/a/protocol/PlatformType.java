/*
 * Names the two client platforms, iPhone and Android.
 */
package com.galsabex.cosmonauts.a.protocol;

public enum PlatformType {
    PT_IPHONE,
    PT_ANDROID
}
