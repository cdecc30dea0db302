/*
 * A RelativeLayout that holds one banner view filling its bounds. Each constructor registers a
 * different attach-state listener on the holder itself, chosen by which constructor the view was
 * built with.
 */
package com.welrenex.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import welrenex.AttrsAttachListener;
import welrenex.CategoryPagerAdapter;
import welrenex.DefaultAttachListener;
import welrenex.LogFactory;
import welrenex.Logger;

public class WaitToShowViewHolder extends RelativeLayout {

	 public static final Logger logger = LogFactory.getLogger(WaitToShowViewHolder.class);
	 public WelreNexBannerView showable;
	 
	public WaitToShowViewHolder(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		addOnAttachStateChangeListener(new CategoryPagerAdapter(this));
	}
	
	public WaitToShowViewHolder(Context context, AttributeSet attrs) {
		super(context, attrs);
		addOnAttachStateChangeListener(new AttrsAttachListener(this));
	}
	
	public WaitToShowViewHolder(Context context) {
		super(context);
		addOnAttachStateChangeListener(new DefaultAttachListener(this));
	}
	
	/**
	 * Returns null until setShowable has been called.
	 */
	public static WelreNexBannerView getShowable(WaitToShowViewHolder holder) {
		return holder.showable;
	}
	
	public static Logger getLogger() {
		return logger;
	}
	
	public void setShowable(WelreNexBannerView showable) {
		// Clearing first means a replacement banner is never stacked over the old one, leaving a
		// single child that fills the layout.
		removeAllViews();
		this.showable = showable;
		addView(showable, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
	
}
