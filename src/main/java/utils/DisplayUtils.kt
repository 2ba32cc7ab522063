/*
 * Fills a fresh Point with a display's real size in pixels.
 */
package utils

import android.graphics.Point
import android.view.Display

object DisplayUtils {

    /** The display's full size in pixels, system bars included. */
    fun getDisplaySize(display: Display): Point = Point().also { display.getRealSize(it) }
}
