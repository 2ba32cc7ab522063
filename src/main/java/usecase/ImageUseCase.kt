/*
 * Passes each call straight to AppDao. The writes run on the caller's thread, where Room's default
 * builder refuses the main thread.
 */
package usecase

import dao.AppDao
import entity.WallpaperItem
import javax.inject.Inject

class ImageUseCase @Inject constructor(private val dao: AppDao) {

    fun insertImage(item: WallpaperItem) = dao.insertImage(item)

    fun updateFavorite(favorite: Int, id: Long) = dao.updateFavorite(favorite, id)

    fun updateDownload(id: Long, path: String) = dao.updateDownload(id, path)

    fun getAllImages() = dao.getAllImages()

    fun getFavoriteImages() = dao.getFavoriteImages()

    fun getDownloadedImages() = dao.getDownloadedImages()
}
