/*
 * Room access to the WallpaperItem table: one insert, two updates by id, and three id-ordered
 * reads that Room keeps live.
 */
package dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import entity.WallpaperItem
import model.WallpaperImage

@Dao
interface AppDao {

    @Insert
    fun insertImage(item: WallpaperItem)

    @Query("UPDATE WallpaperItem SET liked = :favorite WHERE id = :id")
    fun updateFavorite(favorite: Int, id: Long)

    /**
     * Replaces path, which holds the full image's URL until now, with the stored file's path, and
     * marks the row downloaded in the same statement.
     */
    @Query("UPDATE WallpaperItem SET path = :path, isDownload = 1 WHERE id = :id")
    fun updateDownload(id: Long, path: String)

    @Query("$SELECT_IMAGES ORDER BY id")
    fun getAllImages(): LiveData<List<WallpaperImage>>

    @Query("$SELECT_IMAGES WHERE liked = 1 ORDER BY id")
    fun getFavoriteImages(): LiveData<List<WallpaperImage>>

    @Query("$SELECT_IMAGES WHERE isDownload = 1 ORDER BY id")
    fun getDownloadedImages(): LiveData<List<WallpaperImage>>

    companion object {
        // The aliases let rows map onto WallpaperImage, with pathFull as url and pathThumbnail as
        // originalUrl; each list query appends its own filter.
        const val SELECT_IMAGES =
            "SELECT id, name, pathFull AS url, pathThumbnail AS originalUrl, path, liked, isDownload FROM WallpaperItem"
    }
}
