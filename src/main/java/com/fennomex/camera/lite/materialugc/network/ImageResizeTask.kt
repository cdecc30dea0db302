/*
 * Shrinks any image wider or taller than 2048 pixels before upload and returns one path per
 * handled input, either the resized copy or the original. Through MaterialUploader's static
 * accessors it adds each file's size to the uploader's byte total and records generated files in
 * its uploaded-files list. It may overwrite entries of the shared mediaTypes array, so that array
 * must be indexed in step with paths.
 */
package com.fennomex.camera.lite.materialugc.network

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.fennomex.camera.common.util.BitmapFileSaver
import com.fennomex.camera.common.util.DrawableColorUtils
import com.fennomex.camera.lite.utils.FileUtils
import org.dorravio.library.context.AccountKeys
import okhttp3.MediaType
import java.io.File
import java.util.concurrent.Callable

internal class ImageResizeTask<V>(
        private val uploader: MaterialUploader,
        private val paths: List<String>,
        private val mediaTypes: Array<MediaType?> )
    : Callable<List<String>> {
    override fun call(): ArrayList<String> {
        val result = ArrayList<String>(paths.size)
        val options = BitmapFactory.Options()
        for (i in paths.indices) {
            // The loop stops as soon as this check is true, so the result can hold fewer entries
            // than paths.
            if (MaterialUploader.isUploading(uploader)) {
                break
            }
            val path = paths[i]
            // Decoding only the header yields the size and mime type without allocating pixels;
            // the same options object is reused for every path.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            val width = options.outWidth
            val height = options.outHeight
            if (width > 2048 || height > 2048) {
                var bitmap: Bitmap? = BitmapFactory.decodeFile(path)
                bitmap = DrawableColorUtils.correctOrientation(bitmap, path, true)
                val newWidth: Int
                val newHeight: Int
                // The longer side becomes 2048 and the other keeps the ratio, rounded to nearest
                // and at least 1. For example, 4000x3000 gives 2048x1536, since 2048*3000/4000 =
                // 1536. Orientation correction runs first, so the rotated dimensions are used.
                if (bitmap!!.width > bitmap.height) {
                    newWidth = 2048
                    newHeight = Math.max((2048 * 1.0 * bitmap.height / bitmap.width + .5).toInt(), 1)
                } else {
                    newHeight = 2048
                    newWidth = Math.max((2048 * 1.0 * bitmap.width / bitmap.height + .5).toInt(), 1)
                }
                val smallBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)

                // createScaledBitmap can return the source object itself, and recycling it in that
                // case would break the save below.
                if (smallBitmap != bitmap) {
                    bitmap.recycle()
                }

                val context = AccountKeys.getContext()
                val isPng = options.outMimeType?.toLowerCase()?.endsWith("png")
                val fileName = FileUtils.createJpgImagePath(context, if (isPng == true) ".png" else ".jpg")
                // PNG sources stay PNG and their mediaTypes entry is set to image/png. All other
                // images are written as JPEG at quality 90, and their entry is left unchanged.
                if (isPng == true) {
                    BitmapFileSaver.saveAsPng(smallBitmap, fileName, 90)
                    mediaTypes[i] = MediaType.parse("image/png")
                } else {
                    BitmapFileSaver.save(context, smallBitmap, fileName, 90)
                }
                smallBitmap.recycle()

                // The byte total counts the written file for resized images and the original file
                // otherwise; only generated files go into the uploaded-files list.
                MaterialUploader.setTotalBytes(uploader, MaterialUploader.getTotalBytes(uploader) + File(fileName).length())
                result.add(fileName)
                MaterialUploader.getUploadedFiles(uploader).add(fileName)
            } else {
                result.add(path)
                MaterialUploader.setTotalBytes(uploader, MaterialUploader.getTotalBytes(uploader) + File(path).length())
            }
        }

        return result
    }
}
