/*
 * Receives the wallpaper target flags that a choice in SetWallpaperDialog resolves to.
 */
package common

interface OnSetWallpaperListener {
    /** flag: WallpaperManager.FLAG_SYSTEM, FLAG_LOCK or both. */
    fun onWallpaperSet(flag: Int)
}
