/*
 * ImageView that, once it has an aspect ratio, measures itself to the largest box of that ratio
 * inside its given size, and takes the full given size before then. It sets only its own measured
 * dimensions and does not re-measure with exact specs.
 */
package com.fennomex.camera.lite.views.camerapreview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fennomex.camera.lite.model.AspectRatio;

public class OverlayImageView extends ImageView {
	private AspectRatio aspectRatio=null;

	
	public OverlayImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}


	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int desiredHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Example: 1000x1000 at 4:3 gives 1000 < 1333, so the height becomes 750.
        if (aspectRatio!=null&&desiredWidth < (desiredHeight * aspectRatio.getX() / aspectRatio.getY())) {
        		desiredHeight = desiredWidth * aspectRatio.getY() / aspectRatio.getX();
        } else if(aspectRatio!=null){
        	   desiredWidth = desiredHeight * aspectRatio.getX() / aspectRatio.getY();
        }
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
    	 if (aspectRatio == null) {
             throw new IllegalArgumentException("Aspect ratio can not be null");
         }
        this.aspectRatio=aspectRatio;
        requestLayout();
    }

  
}
