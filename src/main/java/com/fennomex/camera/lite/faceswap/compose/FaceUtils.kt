/*
 * Stateless helpers for the face-swap step: point conversion, JSON point parsing, distances, a
 * vertical bitmap flip, widening bitmaps to a multiple of 4 pixels, and a working size chosen from
 * memory and screen size. Only parsePoints relies on parsePoint, and only getTargetSize relies on
 * isLowMemory.
 */
package com.fennomex.camera.lite.faceswap.compose

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.text.TextUtils
import com.pribetix.coregraphics.geometry.Point2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.uma.utils.DisplayUtils
import kotlin.math.sqrt

object FaceUtils {

    /**
     * Keeps order and count, converting each integer coordinate to float.
     */
    fun toDPoints(facePoint: List<Point>): ArrayList<Point2> {
        val points = ArrayList<Point2>(facePoint.size)
        facePoint.forEach {
            points += Point2(it.x.toFloat(), it.y.toFloat())
        }
        return points
    }

    fun flipBitmap(bitmapOrg: Bitmap): Bitmap {
        val matrix = Matrix().apply {
            reset()
            // A y-scale of -1 mirrors the image top to bottom.
            postScale(1f, -1f)
        }
        return Bitmap.createBitmap(
            bitmapOrg, 0, 0, bitmapOrg.width, bitmapOrg.height, matrix, true
        )
    }

    /**
     * Expects an object whose points array holds [x, y] arrays; an empty string yields null, and a
     * missing points key throws JSONException.
     */
    @Throws(JSONException::class)
    fun parsePoints(jsonStr: String): List<Point2>? {
        if (TextUtils.isEmpty(jsonStr)) return null
        val result: MutableList<Point2> = ArrayList()
        val jsoUtil = JSONObject(jsonStr)
        val pointsArray_ = jsoUtil.getJSONArray("points")
        val len = pointsArray_.length()
        for (i in 0 until len) {
            val point = pointsArray_.getJSONArray(i)
            result.add(parsePoint(point))
        }
        return result
    }

    private fun parsePoint(point: JSONArray): Point2 {
        var x = 0
        var y = 0
        // Any entry without exactly two values becomes (0, 0), so [[3,4],[5]] gives (3,4) and
        // (0,0).
        if (point.length() == 2) {
            x = point.getInt(0)
            y = point.getInt(1)
        }
        return Point2(x.toFloat(), y.toFloat())
    }

    private fun isLowMemory(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // True when total memory divided by the fixed divisor is at least 0.8.
        return memoryInfo.totalMem.toFloat() / 1098907648L >= 0.8
    }

    fun getDistance(point1: Point, point2: Point): Float {
        val dx = point2.x - point1.x
        val dy = point2.y - point1.y
        return sqrt((dx * dx + dy * dy).toDouble()).toFloat()
    }

    fun padToMultipleOf4(originalBitmap: Bitmap): Bitmap {
        val originalWidth = originalBitmap.width
        // Stretches rather than pads: width 1001 has remainder 1 and is scaled to 1004 at the same
        // height.
        val remainder = originalWidth % 4
        if (remainder == 0) {
            return originalBitmap
        }

        val paddedWidth = originalWidth + (4 - remainder)

        val result = Bitmap.createScaledBitmap(
            originalBitmap,
            paddedWidth,
            originalBitmap.height,
            true
        )

        // Recycle the original bitmap to free memory
        originalBitmap.recycle()

        // The argument is recycled whenever its width was not a multiple of 4, so callers must use
        // only the returned bitmap; otherwise the same instance comes back.
        return result
    }

    fun getTargetSize(cxt: Context): Int {
        val size = DisplayUtils.getScreenSize(cxt)

        // 1024 only when isLowMemory is true and the reported screen x is at least 1080; otherwise
        // 512.
        return if (isLowMemory(cxt) && size.x >= 1080) {
            1024
        } else {
            512
        }
    }
}
