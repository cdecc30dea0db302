package org.uma.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public class DisplayUtils 
{
	
	
	/**
	 * Converting DP to PX
	 * */
	public static int dpToPx(@NonNull Context context, float dp)
	{
		// Get the screen's density scale
		final float scale = context.getResources().getDisplayMetrics().density;
		// Convert the dps to pixels, based on density scale
		return (int) (dp * scale + 0.5f);
	}
	
	
	
	/**
	 * Returns the default display's size in pixels as reported by getMetrics: x is the width and y
	 * is the height.
	 */
	public static Point getScreenSize(@NonNull Context context) 
	{
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		Point screenSize = new Point();
		screenSize.set(outMetrics.widthPixels,outMetrics.heightPixels); 
		return screenSize;
	}


}
