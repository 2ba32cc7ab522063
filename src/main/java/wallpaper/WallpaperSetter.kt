package wallpaper

/** The wallpaper is set through Android's own WallpaperManager. */
typealias WallpaperSetter = android.app.WallpaperManager
