package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One stored wallpaper; path is the image to download until a download stores its local path. */
@Entity
data class WallpaperItem(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val pathFull: String,
    val pathThumbnail: String,
    val name: String,
    val nameThumbnail: String,
    val createTime: Long,
    val liked: Int = 0,
    val isDownload: Int = 0,
    val path: String = pathFull,
)
