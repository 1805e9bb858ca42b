/*
 * Quality levels ordered from untested through low, medium and high.
 */
package com.galsabex.cosmonauts;

public enum QualityLevel {
	UNTESTED,
	LOW,
	MEDIUM,
	HIGH
}
