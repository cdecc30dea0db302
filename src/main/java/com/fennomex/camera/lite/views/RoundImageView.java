/*
 * An image view that paints its drawable as a circle or a rounded rectangle through a
 * BitmapShader, instead of using the normal ImageView drawing. onMeasure makes circle mode square
 * and sets the circle radius, and onSizeChanged sets the rectangle used in rounded mode. Each
 * onDraw rebuilds the shader, scaling the bitmap so it covers the shape.
 */
package com.fennomex.camera.lite.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {
    private Matrix matrix=new Matrix();
    private Paint paint;
    private BitmapShader shader;
    private int borderRadius;
    private RectF rect;

    public static final int TYPE_CIRCLE=0;
    public static final int TYPE_ROUNDED=1;

    private  int type;
    private int size;
    private int circleRadius;

    public RoundImageView(Context context,AttributeSet attrs){
        this(context,attrs,0);
    }

    public RoundImageView(Context context,AttributeSet attrs,int defStyleAttr){
        super(context,attrs,defStyleAttr);

        paint=new Paint();
        paint.setAntiAlias(true);

        // Defaults to circle mode. This 5 is raw pixels, while setBorderRadius converts from dp.
        borderRadius=5;
        type=TYPE_CIRCLE;

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w,h,oldw,oldh);
        // Rounded mode draws into this rectangle, so it must track the view's size.
        rect=new RectF(0,0,getWidth(),getHeight());
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if(getDrawable()==null){
            return;
        }

        // super.onDraw is never called, so only the shader-painted shape appears.
        setShader();

        if(type==TYPE_ROUNDED){
            canvas.drawRoundRect(rect,borderRadius,borderRadius,paint);
        }
        else{
            // The circle is centred at (circleRadius, circleRadius), the middle of the square set
            // in onMeasure.
            canvas.drawCircle(circleRadius,circleRadius,circleRadius,paint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(type==TYPE_CIRCLE){
            // A measured size of 200x150 gives size 150, radius 75 and a 150x150 view.
            size=Math.min(getMeasuredWidth(),getMeasuredHeight());
            circleRadius=size/2;
            setMeasuredDimension(size,size);
        }
    }

    private void setShader(){
        Drawable drawable=getDrawable();
        if(drawable==null){
            return;
        }

        Bitmap bitmap=toBitmap(drawable);
        if(bitmap==null){
            return;
        }
        shader=new BitmapShader(bitmap, Shader.TileMode.CLAMP,Shader.TileMode.CLAMP);

        // scale the bitmap so it covers the view (rounded) or the circle (circle)
        float scale=1.0f;
        if(type==TYPE_ROUNDED){
            // The larger of the two ratios makes the bitmap cover the view: a 100x100 bitmap in a
            // 200x100 view scales by 2 to 200x200. Scaling runs from the top-left, so the excess
            // falls beyond the bottom and right edges.
            scale=Math.max(getWidth()*1.0f/bitmap.getWidth(),getHeight()*1.0f/bitmap.getHeight());

        }else if(type==TYPE_CIRCLE){
            int bww=bitmap.getWidth();
            int bwh=bitmap.getHeight();
            int length=Math.min(bww,bwh);
            // The shorter bitmap side is scaled to the circle's diameter: size 150 with a 300x200
            // bitmap gives 0.75, so the bitmap becomes 225x150.
            scale=size*1.0f/length;
        }
        matrix.setScale(scale,scale);     /// set the matrix's scale as scale of shader
        shader.setLocalMatrix(matrix);

        paint.setShader(shader);

    }


    private Bitmap toBitmap(Drawable drawable){
        if(drawable instanceof BitmapDrawable){
            // Bitmap drawables are used as they are. Other drawables are drawn into a new bitmap
            // at their intrinsic size, which must be positive.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w= drawable.getIntrinsicWidth();
        int h= drawable.getIntrinsicHeight();

        Bitmap bitmap= Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(bitmap);
        drawable.setBounds(0,0,w,h);
        drawable.draw(canvas);
        return  bitmap;
    }

    public void setBorderRadius(int borderRadius) {
        // Takes dp and invalidates only when the pixel value changes, since the radius affects
        // drawing but not size.
        int pxVal=dpToPx(borderRadius);
        if(this.borderRadius!=pxVal){
            this.borderRadius=pxVal;
            invalidate();
        }
    }

    public void setType(int type) {
        if(this.type!=type){
            this.type=type;
            // Any value other than the two constants falls back to TYPE_CIRCLE. requestLayout is
            // needed because circle mode changes the measured size.
            if(this.type==TYPE_ROUNDED||this.type==TYPE_CIRCLE){

            }else {
                this.type=TYPE_CIRCLE;
            }
            requestLayout();
        }
    }

    public int dpToPx(int dp){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,getResources().getDisplayMetrics());
    }

}
