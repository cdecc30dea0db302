/*
 * Writes a captured JPEG byte array to a generated file or to a content URI on a new background
 * thread, optionally square-cropping, filtering, mirroring, rotating and watermarking it first.
 * saveJpeg starts an ImageSaver whose run reads the constructor values and setter fields when the
 * thread executes, so setters belong before saveJpeg. Un-mirrored back-camera shots keep their
 * original bytes when no step needs a bitmap; mirrored or front shots are always decoded and
 * re-encoded. File saves report to the PathCallback, and URI saves call the Listener's onComplete.
 */
package com.fennomex.camera.lite.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fennomex.camera.common.util.BitmapFileSaver;
import com.fennomex.camera.lite.callback.Marker;
import com.fennomex.camera.lite.callback.PathCallback;
import com.fennomex.camera.lite.exif.ExifUtils;
import com.fennomex.camera.lite.gdpr.GdprManager;
import com.fennomex.camera.lite.gl.AssetBitmapLoader;
import com.fennomex.camera.lite.gl.FilterRenderer2;
import com.fennomex.camera.lite.gl.ImageRenderer;
import com.fennomex.camera.lite.makeup.BitmapLoader;
import com.fennomex.camera.lite.model.crop.CropType;
import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;
import com.fennomex.camera.lite.model.effect.base.ContextFilterNode;
import com.fennomex.camera.lite.model.effect.base.FilterChain;
import com.fennomex.camera.lite.model.effect.filter.ColorFilter2;
import com.fennomex.camera.lite.model.effect.filter.DirtyOverlayFilter;
import com.fennomex.camera.lite.model.effect.filter.GlBlendFilter;
import com.fennomex.camera.lite.model.effect.filter.TextureFilter;
import com.fennomex.camera.lite.model.effect.filter.WhiteDotOverlayFilter;
import com.fennomex.camera.lite.model.lut.LutFilter;
import com.fennomex.camera.lite.model.filter.helper.FilterHelper;
import com.fennomex.camera.lite.utils.CameraPreferences;
import com.fennomex.camera.lite.utils.DeviceUtils;
import com.fennomex.camera.lite.utils.FileUtils;
import com.fennomex.camera.lite.utils.LogUtils;
import com.fennomex.camera.lite.utils.MediaSaver;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.List;

public class PhotoSaver implements Marker {
	private Context context;
	private PathCallback callback;
	private CropType cropType = null;
	/**
	 * Display rotation; run adds it to the EXIF orientation to decide whether sizes swap (back
	 * path) or the bitmap is rotated (front shots).
	 */
	private int rotation;
	/**
	 * Target decode size; run overwrites width and height during a save (crop, scaling, swap or
	 * final bitmap size), so they hold the last output size afterwards.
	 */
	private int width;
	private int height;
    /**
     * When non-null, output goes through the ContentResolver to this URI instead of a file, and
     * MediaSaver is skipped.
     */
    private Uri outputUri = null;
    private Listener listener = null;
	/**
	 * Together with isFrontCamera this picks run's path: only when both are false can the original
	 * bytes be written unchanged.
	 */
	private boolean mirrored;
	/**
	 * true writes under createJpgImagePath and, on the mirrored/front path, registers the file
	 * with MediaSaver; false uses createBeautyImagePath.
	 */
	private boolean useDefaultDir = true;
    /**
     * Required for any watermark: on the back path it feeds MediaSaver's watermark flag, on the
     * other path drawLogoWatermark.
     */
    private boolean storeLocal = true;

	private boolean applyEffect = false;

	/**
	 * Only adjustSizeToCrop reads this field; run declares its own EXIF orientation. It stays -1
	 * until setOrientation is called, and 2 caps square output.
	 */
	private int orientation = -1;
	/**
	 * DEFAULT adds no extra filter on the back path; for front shots, DEFAULT and 200059 select
	 * the built-in chain in buildFilterChain.
	 */
	int filterId = FilterHelper.DEFAULT.id;
	boolean isFrontCamera = false;

	public PhotoSaver(Context context, int rotation, int width, int height, PathCallback callback, CropType cropType, boolean mirrored, Uri uri, Listener listener) {
		this.context = context;
		this.callback = callback;
		this.rotation = rotation;
		this.width = width;
		this.height = height;
		this.cropType = cropType;
		this.mirrored = mirrored;
        this.outputUri = uri;
        this.listener = listener;
	}

    public void setStoreLocal(boolean save) {
        this.storeLocal = save;
    }

	public void setUseDefaultDir(boolean use) {
		this.useDefaultDir = use;
	}

	public void setFilterId(int id) {
		filterId = id;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public void setFrontCamera(boolean isFrontCamera) {
		this.isFrontCamera = isFrontCamera;
	}

	public void setApplyEffect(boolean apply) {
		this.applyEffect = apply;
	}

	/**
	 * Each call starts its own thread, so saves can overlap; the byte array is held by reference,
	 * so the caller must not modify it afterwards.
	 */
	public void saveJpeg(final byte[] bytes) {
		new Thread(new ImageSaver(bytes), "JPEG Image Saver").start();
	}

	/**
	 * Holds the JPEG bytes until a bitmap is decoded, then drops the reference so the array can be
	 * collected during processing.
	 */
	private class ImageSaver implements Runnable {
		private byte[] data;

		/* package */ImageSaver(byte[] data) {
			this.data = data;
		}

		/**
		 * Returns the single FilterHelper filter for filterId unless filterId is 200059 or
		 * DEFAULT. In that case it builds a five-stage FilterChain added in this order: blend at
		 * alpha 0.67, the LUT for filter 200059, color, a white-dot overlay at 0.3 and a
		 * DirtyOverlayFilter. The last two are textured from bundled asset images.
		 */
		private BaseGlFilter buildFilterChain() {
			if (filterId != 200059 && filterId != FilterHelper.DEFAULT.id) {
				return FilterHelper.getFilter(context, FilterHelper.getFilter(filterId));
			}

			List<BaseGlFilter> filters = new LinkedList<BaseGlFilter>();
			LutFilter lutFilter = new LutFilter(context);
			lutFilter.setFilter(FilterHelper.getFilter(200059));

			GlBlendFilter blendFilter = new GlBlendFilter();
			blendFilter.setAlpha(0.67f);

			ColorFilter2 colorFilter = new ColorFilter2();
			TextureFilter dirty = new DirtyOverlayFilter();
			dirty.setBitmap(AssetBitmapLoader.loadFromAssets(context, "nomo/dirty.png", 0, 0));

			filters.add(blendFilter);
			filters.add(lutFilter);
			filters.add(colorFilter);
			TextureFilter dot = new WhiteDotOverlayFilter(0.3f);
			dot.setBitmap(AssetBitmapLoader.loadFromAssets(context, "nomo/white_dot_bg.png", 0, 0));

			filters.add(dot);
			filters.add(dirty);

			return new FilterChain(filters);
		}

		/**
		 * Runs after the square crop, so width equals height. For example, on a 1080x2340 screen a
		 * width of 3000 makes both sides 1080, while a width of 800 stays 800.
		 */
		private void adjustSizeToCrop() {
			// 方向为2时，边长不超过屏幕短边
			if (orientation == 2) {
				float w = DeviceUtils.getScreenWidth(context);
				float h = DeviceUtils.getScreenHeight(context);
				float l = w > h ? h : w;
				w = width > l ? l : width;
				height = width = (int) w;
			}
		}

		/**
		 * Has two paths: un-mirrored back-camera shots, then mirrored or front shots. Any
		 * exception ends the save with no callback or listener call; the first path also closes
		 * its stream.
		 */
		@Override
		public void run() {
			if (!mirrored && !isFrontCamera) {
				OutputStream output = null;
				try {
					// EXIF orientation read from the JPEG bytes; it shadows the orientation field.
					int orientation = ExifUtils.getOrientation(data);
					String path = null;
					// The path is generated even for URI output and is still passed to
					// onFileSavedWithFlag below.
					if (!useDefaultDir) {
						path = FileUtils.createBeautyImagePath(context);
					} else {
						path = FileUtils.createJpgImagePath(context.getApplicationContext(), ".jpg");
					}
					if (outputUri != null) {
						output = context.getContentResolver().openOutputStream(outputUri);
					} else {
						output = FileUtils.openOutputStreamAuto(context, path);
					}
					// changed records that data was decoded into bitmap, which then must be
					// re-encoded; while false, the original bytes are copied out untouched.
					boolean changed = false;
					Bitmap bitmap = null;
					// Square crop: the longer side shrinks to the shorter, e.g. 4000x3000 becomes
					// 3000x3000 before adjustSizeToCrop.
					if (cropType == CropType.CROP_TYPE_1_1) {
						if (width > height) {
							width = height;
						} else {
							height = width;
						}
						adjustSizeToCrop();
						// If Glide fails, the bytes are decoded and center-cropped to the same
						// size instead.
						try {
							// Glide's blocking get() decodes and center-crops to width x height;
							// both caches are skipped, so every capture is decoded from its own
							// bytes.
							bitmap = Glide.with(context).load(data).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(width, height).get();
							data = null;
							changed = true;
						} catch (Exception e) {
							bitmap = ThumbnailUtils.extractThumbnail(BitmapLoader.decodeBytes(data, width, height, false), width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
							data = null;
							changed = true;
						}
					}
					// Each effect step decodes only if no earlier step did, so the bytes are
					// decoded at most once.
					if (applyEffect) {
						if (bitmap == null) {
							bitmap = BitmapLoader.decodeBytes(data, width, height, false);
							data = null;
							changed = true;
						}
						bitmap = applyFilter(new ContextFilterNode(context), bitmap);
					}

					if (filterId != FilterHelper.DEFAULT.id) {
						if (bitmap == null) {
							bitmap = BitmapLoader.decodeBytes(data, width, height, false);
							data = null;
							changed = true;
						}

						BaseGlFilter filter = FilterHelper.getFilter(context, FilterHelper.getFilter(filterId));
						bitmap = applyFilter(filter, bitmap);
					}

					if (isFrontCamera) {
						bitmap = applyFilter(buildFilterChain(), bitmap);
					}
					// Swaps the sizes when rotation plus EXIF orientation is not a multiple of
					// 180, e.g. 90 + 0; the swapped values go to saveBitmap and MediaSaver.
					if ((rotation + orientation) % 180 != 0) {
						int t = height;
						height = width;
						width = t;
					}
                    // This flag is handed only to MediaSaver below, so it affects file output
                    // alone.
                    boolean addWatermark = CameraPreferences.getInstance().isWaterMarkEnabled() && storeLocal;
					File file = new File(path);
					// Decoded images are re-encoded: files through ExifUtils.saveBitmap with
					// orientation 0, URIs as quality-100 JPEG.
					if (changed) {
						if (outputUri == null) {
							ExifUtils.saveBitmap(bitmap, output, 0, width, height);
						} else {
							BufferedOutputStream os = new BufferedOutputStream(output);
							bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
							os.flush();
							os.close();
						}
						output.flush();
						output.close();
						bitmap.recycle();
					} else {
						// Undecoded images are written as their original bytes, whatever EXIF they
						// carry included.
						if (outputUri == null) {
							BufferedOutputStream os = new BufferedOutputStream(output);
							FileUtils.writeBytesToStream(data, os);
						} else {
							FileUtils.writeBytesToUri(context, data, outputUri);
						}
						output.flush();
						output.close();
						data = null;
					}
					// Only file output is registered with MediaSaver and reported through
					// onFileSaved; URI output notifies the listener here.
					if (outputUri == null) {
						MediaSaver.saveJpeg(file, context, width, height, orientation, addWatermark);
						if (callback != null) {
							callback.onFileSaved(path);
						}
					}
					else{
						if (listener!=null){
							listener.onComplete();
						}
					}
					// Runs for both outputs; the flag is mirrored, which is always false on this
					// path.
					if (callback != null) {
						callback.onFileSavedWithFlag(path, mirrored);
					}
				} catch (Exception e) {
					if (output != null) {
						try {
							output.close();
						} catch (Exception ignored) {
						}
					}
				}
				return;
			}
			// Mirrored or front-camera path: the shot is always decoded to a bitmap and
			// re-encoded.
			try {
				int orientation = ExifUtils.getOrientation(data);
				Bitmap bitmap = null;
				if (cropType == CropType.CROP_TYPE_1_1) {
					if (width > height) {
						width = height;
					} else {
						height = width;
					}
					adjustSizeToCrop();
					// Unlike the first path, a Glide failure here has no fallback and ends the
					// save.
					bitmap = Glide.with(context).load(data).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(width, height).get();
				} else {
					if (isFrontCamera) {
						// Front shots are scaled so the long side fits 1.5x screen height and the
						// short side 1.5x screen width. For a 1080x2340 screen the limits are 3510
						// and 1620; a 4000x3000 shot gives r = min(0.8775, 0.54) = 0.54, so it
						// becomes 2160x1620. Shots that already fit keep r = 1, and *= truncates
						// to int.
						int s1 = (int)(1.5F * DeviceUtils.getScreenHeight(context));
						int s2 = (int)(1.5F * DeviceUtils.getScreenWidth(context));
						int l = Math.max(width, height);
						int w = Math.min(width, height);

						float r = 1.f;
						if (!(l <= s1 && w <= s2)) {
							r = Math.min((float)s1/ (float)l, (float)s2/(float)w);
						}

						width *= r;
						height *= r;

						bitmap = BitmapLoader.decodeBytes(data, width, height, true);
					} else {
						// Back-camera mirrored shots are decoded at width x height with no crop
						// transformation.
						bitmap = Glide.with(context).load(data).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(width, height).get();
					}
				}
				LogUtils.log("得到最新照片数据");
				data = null;

				Matrix matrix = new Matrix();
				// Horizontal flip, applied only when the auto-mirror preference is on and the
				// capture is mirrored; if the copy runs out of memory, the unflipped bitmap is
				// kept.
				matrix.preScale(-1, 1);
				if (CameraPreferences.getInstance().isAutoMirror() && mirrored) {
					try {
						Bitmap mirroredBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
						bitmap.recycle();
						bitmap = mirroredBitmap;
					} catch (OutOfMemoryError e) {}
				}
				// Front shots whose rotation plus EXIF orientation is a multiple of 180 are turned
				// by 90 - rotation degrees: 90 for rotation 0, -90 for rotation 180.
				if (isFrontCamera && (rotation + orientation) % 180 == 0) {
					bitmap = BitmapLoader.rotate(bitmap, 90 - rotation);
				}

				LogUtils.log("得到镜像照片数据");

				// Sizes are re-read from the final bitmap so watermarking and saveBitmap use its
				// actual dimensions.
				height = bitmap.getHeight();
				width = bitmap.getWidth();
				if (applyEffect) {
					bitmap = applyFilter(new ContextFilterNode(context), bitmap);
				}
				if (isFrontCamera) {
					bitmap = applyFilter(buildFilterChain(), bitmap);
				}
				// Logo watermark only for back-camera file output with storeLocal and the
				// watermark preference on; front shots go through createWatermarkedCopy instead.
				boolean local = CameraPreferences.getInstance().isWaterMarkEnabled() && (outputUri == null) && storeLocal && !isFrontCamera;
				if (local) {
					BitmapFileSaver.drawLogoWatermark(bitmap, width, height, orientation, context);
				}
				// mm is true for front shots unless filterId is 200059; it is passed to
				// createWatermarkedCopy together with the GDPR feature check.
				boolean mm = isFrontCamera && filterId != 200059;
				if (isFrontCamera) {
					boolean feature = GdprManager.isFeatureAllowed(context, "gdpr_feature_edit", "FM_62", "MD_27");
					bitmap = BitmapFileSaver.createWatermarkedCopy(bitmap, width, height, orientation, context, feature, mm);
				}
				OutputStream output = null;
				String path = null;
				// Here a path is generated only for file output, so URI saves leave it null.
				if (outputUri == null) {
					if (!useDefaultDir) {
						path = FileUtils.createBeautyImagePath(context);
					} else {
						path = FileUtils.createJpgImagePath(context.getApplicationContext(), ".jpg");
					}
					output = FileUtils.openOutputStreamAuto(context, path);
				} else {
					output = context.getContentResolver().openOutputStream(outputUri);
				}
				LogUtils.log("得到添加水印并旋转照片数据");
				if (outputUri == null) {
					ExifUtils.saveBitmap(bitmap, output, 0, width, height);
				} else {
					BufferedOutputStream os = new BufferedOutputStream(output);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
					os.flush();
					os.close();
				}
				LogUtils.log("存储本地成功");
				bitmap.recycle();
				if (outputUri == null) {
					File file = new File(path);
					// Registration needs useDefaultDir; it passes orientation 0 and false for the
					// watermark, since any logo was already drawn into the bitmap.
					if (useDefaultDir) {
						MediaSaver.saveJpeg(file, context, width, height, 0, false);
					}
					// This path reports onFileSavedWithFlag before onFileSaved, and only for file
					// output.
					if (callback != null) {
						callback.onFileSavedWithFlag(path, mirrored);
						callback.onFileSaved(path);
					}
				}
				else{
					if (listener!=null){
						listener.onComplete();
					}
				}
			} catch (Exception e) {
			}
		}

		/**
		 * Renders the bitmap offscreen through the filter at the bitmap's own size and reads the
		 * result back. The filter, texture and renderer are released afterwards, so each filter
		 * instance serves one call. On OutOfMemoryError the input is returned unfiltered; other
		 * exceptions reach run's catch.
		 */
		public Bitmap applyFilter(BaseGlFilter filter, Bitmap bitmap) {
			try {
				ImageRenderer renderer = new ImageRenderer(filter);
				FilterRenderer2 r = new FilterRenderer2(bitmap.getWidth(), bitmap.getHeight());
				r.setRenderer(renderer);
				renderer.setImage(bitmap, false);

				Bitmap bitmap1 = r.getBitmap();

				filter.destroy();
				renderer.deleteTexture();
				r.release();
				return bitmap1;
			} catch (OutOfMemoryError e) {
				return bitmap;
			}
		}
	}

	/**
	 * onComplete is called after a save to outputUri finishes.
	 */
	public interface Listener{
		void onRotation(int i);
		void onBitmap(Bitmap bm);
		void onPath(String path);
		void onComplete();
		void onError(Exception e);
	}
}
