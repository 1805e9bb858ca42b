/*
 * Two-level quality choice; LOW has ordinal 0 and HIGH ordinal 1.
 */
package com.galsabex.cosmonauts;

public enum Quality
{
    LOW,
    HIGH
}
