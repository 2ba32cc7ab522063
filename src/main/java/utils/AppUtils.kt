/*
 * View and sharing helpers. shareBitmap writes the bitmap to one fixed cache file and offers it
 * through the app's FileProvider. setVisible switches a view between shown and removed from
 * layout. getScreenSize reports the resources' display metrics.
 */
package utils

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Point
import android.view.Display
import android.view.View
import androidx.core.content.FileProvider
import java.io.File

object AppUtils {

    /** Shares the bitmap as a JPEG through an ACTION_SEND chooser, readable by the receiving app. */
    fun shareBitmap(context: Context, bitmap: Bitmap) {
        // The name is fixed, so each share overwrites the previous file.
        val file = File(context.cacheDir, "shared_wallpaper.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The authority is the package name plus .provider, and a FileProvider must be declared
        // under exactly that authority for this call to succeed.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/jpeg")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, null))
    }

    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun getScreenSize(resources: Resources, display: Display): Point =
        Point(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
}
