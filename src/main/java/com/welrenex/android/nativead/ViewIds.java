/*
 * Nullable resource IDs for each native ad element; subclasses add more.
 */
package com.welrenex.android.nativead;

public abstract class ViewIds {
	
	public Integer privacyId;
	public Integer ctaId;
	public Integer imageId;
	public Integer textId;
	public Integer titleId;
	public Integer iconId;
	
}
