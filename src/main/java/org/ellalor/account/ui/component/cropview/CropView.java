package org.ellalor.account.ui.component.cropview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.InputStream;

import org.ellalor.account.ui.component.cropview.gesture.GestureHandler;
import org.ellalor.account.ui.component.cropview.gesture.GestureListener;
import org.ellalor.account.ui.component.cropview.gesture.TouchDetectorFactory;
import org.ellalor.account.ui.component.cropview.scroller.FlingScroller;

/**
 * Shows a picture under a fixed crop frame (a circle or a square) that the user drags, flings and
 * pinches into place. getOutput() gives the part of the picture inside the frame.
 * Set up with source(uri).circleSize(px) or .rectSize(px), then start(activity).
 */
public class CropView extends ImageView implements GestureListener {

	private static final float MAX_ZOOM = 4f;

	private final Matrix imageMatrix = new Matrix();
	private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF frame = new RectF();
	private GestureHandler gestureHandler;
	private FlingScroller scroller;
	private Bitmap bitmap;
	private Uri source;
	private boolean circle;
	private int frameSize;
	private int lastFlingX;
	private int lastFlingY;

	public CropView(Context context) {
		this(context, null);
	}

	public CropView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		maskPaint.setColor(Color.argb(0x99, 0, 0, 0));
		framePaint.setColor(Color.WHITE);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
		gestureHandler = TouchDetectorFactory.create(context, this);
		scroller = FlingScroller.getScroller(context);
	}

	public CropView source(Uri uri) {
		source = uri;
		return this;
	}

	public CropView circleSize(int size) {
		circle = true;
		frameSize = size;
		return this;
	}

	public CropView rectSize(int size) {
		circle = false;
		frameSize = size;
		return this;
	}

	/**
	 * Loads the source picture, scaled down to at most twice the screen's longer side. A picture
	 * that can't be read leaves the view empty.
	 */
	public void start(Activity activity) {
		if (source == null) {
			return;
		}
		InputStream in = null;
		try {
			int limit = 2 * Math.max(activity.getResources().getDisplayMetrics().widthPixels,
					activity.getResources().getDisplayMetrics().heightPixels);
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			in = activity.getContentResolver().openInputStream(source);
			BitmapFactory.decodeStream(in, null, bounds);
			in.close();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;
			while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > limit) {
				options.inSampleSize *= 2;
			}
			in = activity.getContentResolver().openInputStream(source);
			bitmap = BitmapFactory.decodeStream(in, null, options);
		} catch (Exception e) {
			bitmap = null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception ignored) {
				}
			}
		}
		setImageBitmap(bitmap);
		fitToFrame();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitToFrame();
	}

	private void updateFrame() {
		int size = frameSize > 0 ? frameSize : Math.min(getWidth(), getHeight()) * 3 / 4;
		size = Math.min(size, Math.min(getWidth(), getHeight()));
		float left = (getWidth() - size) / 2f;
		float top = (getHeight() - size) / 2f;
		frame.set(left, top, left + size, top + size);
	}

	/** The picture starts just covering the frame, centred on it. */
	private void fitToFrame() {
		if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		updateFrame();
		float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
		imageMatrix.reset();
		imageMatrix.postScale(scale, scale);
		imageMatrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2f,
				frame.centerY() - bitmap.getHeight() * scale / 2f);
		setImageMatrix(imageMatrix);
		invalidate();
	}

	private float currentScale() {
		float[] values = new float[9];
		imageMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	private RectF imageRect() {
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		imageMatrix.mapRect(rect);
		return rect;
	}

	/** Keeps the frame covered by the picture. */
	private void keepFrameCovered() {
		RectF rect = imageRect();
		float dx = 0;
		float dy = 0;
		if (rect.left > frame.left) {
			dx = frame.left - rect.left;
		} else if (rect.right < frame.right) {
			dx = frame.right - rect.right;
		}
		if (rect.top > frame.top) {
			dy = frame.top - rect.top;
		} else if (rect.bottom < frame.bottom) {
			dy = frame.bottom - rect.bottom;
		}
		imageMatrix.postTranslate(dx, dy);
		setImageMatrix(imageMatrix);
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null) {
			return super.onTouchEvent(event);
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			scroller.forceFinished(true);
		}
		return gestureHandler.onTouchEvent(event);
	}

	@Override
	public void onScroll(float dx, float dy) {
		if (bitmap == null || gestureHandler.isScaling()) {
			return;
		}
		imageMatrix.postTranslate(dx, dy);
		keepFrameCovered();
	}

	@Override
	public void onFling(float startX, float startY, float velocityX, float velocityY) {
		if (bitmap == null) {
			return;
		}
		RectF rect = imageRect();
		lastFlingX = 0;
		lastFlingY = 0;
		// The handler reports the velocity reversed; the picture moves with the finger.
		scroller.fling(0, 0, (int) -velocityX, (int) -velocityY,
				(int) (frame.right - rect.right), (int) (frame.left - rect.left),
				(int) (frame.bottom - rect.bottom), (int) (frame.top - rect.top), 0, 0);
		postInvalidateOnAnimation();
	}

	@Override
	public void onScale(float scaleFactor, float focusX, float focusY) {
		if (bitmap == null) {
			return;
		}
		float minScale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
		float scale = currentScale();
		float target = Math.max(minScale, Math.min(scale * scaleFactor, minScale * MAX_ZOOM));
		imageMatrix.postScale(target / scale, target / scale, focusX, focusY);
		keepFrameCovered();
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		if (bitmap != null && !scroller.isFinished() && scroller.computeScrollOffset()) {
			int x = scroller.getCurrX();
			int y = scroller.getCurrY();
			imageMatrix.postTranslate(x - lastFlingX, y - lastFlingY);
			lastFlingX = x;
			lastFlingY = y;
			keepFrameCovered();
			postInvalidateOnAnimation();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (frame.isEmpty()) {
			return;
		}
		Path mask = new Path();
		mask.setFillType(Path.FillType.EVEN_ODD);
		mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
		if (circle) {
			mask.addCircle(frame.centerX(), frame.centerY(), frame.width() / 2f, Path.Direction.CW);
			canvas.drawPath(mask, maskPaint);
			canvas.drawCircle(frame.centerX(), frame.centerY(), frame.width() / 2f, framePaint);
		} else {
			mask.addRect(frame, Path.Direction.CW);
			canvas.drawPath(mask, maskPaint);
			canvas.drawRect(frame, framePaint);
		}
	}

	/**
	 * The part of the picture inside the frame, at the picture's own resolution (at most its
	 * size). Null before a picture is loaded.
	 */
	public Bitmap getOutput() {
		if (bitmap == null || frame.isEmpty()) {
			return null;
		}
		float scale = currentScale();
		int size = Math.max(1, Math.round(frame.width() / scale));
		Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		canvas.drawColor(Color.WHITE);
		Matrix matrix = new Matrix(imageMatrix);
		matrix.postTranslate(-frame.left, -frame.top);
		matrix.postScale(1f / scale, 1f / scale);
		canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
		return out;
	}
}
