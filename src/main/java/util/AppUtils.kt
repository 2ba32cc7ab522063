/*
 * Small helpers: reading an asset as text, a first-run flag kept in private shared preferences,
 * turning a media URI into a file path, and cropping a bitmap. The preference helpers reach
 * storage through getAppContext, the application's context.
 */
package util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.provider.MediaStore
import com.miletix.base.wallpaper.MainApplication

object AppUtils {
    private const val PREFERENCES = "app_preferences"
    private const val KEY_DATA_INSERTED = "data_inserted"

    fun readJsonFromAsset(context: Context, path: String): String =
        context.assets.open(path).bufferedReader().use { it.readText() }

    fun isDataInserted() = preferences().getBoolean(KEY_DATA_INSERTED, false)

    fun setDataInserted(inserted: Boolean) =
        preferences().edit().putBoolean(KEY_DATA_INSERTED, inserted).apply()

    private fun preferences() = getAppContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** The file path that a media URI stands for, or the URI's own path when the media store has none. */
    fun getPathFromUri(context: Context, uri: Uri): String {
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) return it.getString(0)
        }
        return uri.path ?: uri.toString()
    }

    /** Crops cropBound out of the bitmap and scales it to width x height; null when nothing is left. */
    fun cropBitmap(cropBound: RectF, width: Int, height: Int, bitmap: Bitmap): Bitmap? {
        val rect = Rect()
        cropBound.round(rect)
        // Rect.intersect needs real overlap, so a bound that only touches an edge also gives null,
        // and createBitmap never gets a zero size. For example, a 64×48 bitmap and the bound (-5,
        // 0, 30, 48) clip to a 30×48 crop before scaling.
        if (width <= 0 || height <= 0 || !rect.intersect(0, 0, bitmap.width, bitmap.height)) return null
        val cropped = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height())
        return Bitmap.createScaledBitmap(cropped, width, height, true)
    }
}

fun getAppContext(): Context = MainApplication.instance.applicationContext
