package org.ellalor.account.ui.component.cropview;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * File side of the crop: where a picked picture lives, and writing a crop out as a JPEG.
 */
public final class ImageCropper {

	private ImageCropper() {
	}

	/**
	 * The file path of a file: or media content: Uri; other Uris give their path part.
	 */
	public static String getPath(final Context context, final Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("content".equals(uri.getScheme())) {
			Cursor cursor = null;
			try {
				cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					String path = cursor.getString(0);
					if (path != null) {
						return path;
					}
				}
			} catch (Exception ignored) {
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return uri.getPath();
	}

	/**
	 * Writes the bitmap to the file Uri as a JPEG of the given quality. False when nothing was
	 * written.
	 */
	public static boolean crop(final Context context, final Uri output, final Bitmap bitmap, final int quality) {
		if (output == null || bitmap == null) {
			return false;
		}
		OutputStream out = null;
		try {
			if ("file".equals(output.getScheme()) || output.getScheme() == null) {
				File file = new File(output.getPath());
				File dir = file.getParentFile();
				if (dir != null && !dir.exists()) {
					dir.mkdirs();
				}
				out = new FileOutputStream(file);
			} else {
				out = context.getContentResolver().openOutputStream(output);
			}
			return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		} catch (Exception e) {
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception ignored) {
				}
			}
		}
	}
}
