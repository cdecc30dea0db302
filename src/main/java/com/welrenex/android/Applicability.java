/*
 * Whether the consent setting applies; passed to each AdInstance.
 */
package com.welrenex.android;

public enum Applicability {
	APPLIES, DOES_NOT_APPLY
}
