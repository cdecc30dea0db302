/*
 * The consent choice, passed with Applicability to each AdInstance.
 */
package com.welrenex.android;

public enum ConsentState {
	CONSENTED, DOES_NOT_CONSENT;
}
