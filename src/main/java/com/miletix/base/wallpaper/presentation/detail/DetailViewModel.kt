/*
 * Backs the detail screen with LiveData for a downloaded file path and for wallpaper progress
 * codes. downloadWallpaper sets a busy flag, registers a BroadcastReceiver and starts the download
 * through the use case. The receiver clears the flag, unregisters itself, looks the download up in
 * DownloadManager and posts the resolved path. cropAndSetWallpaper crops and JPEG-compresses a
 * bitmap, hands the bytes to WallpaperSetter and posts codes. Favorite and download records are
 * updated through the use case on the IO dispatcher.
 */
package com.miletix.base.wallpaper.presentation.detail

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.WallpaperImage
import usecase.DownloadUseCase
import usecase.ImageUseCase
import util.AppUtils
import util.getAppContext
import wallpaper.WallpaperSetter

@HiltViewModel
class DetailViewModel @Inject constructor(
    private val useCase: ImageUseCase,
    private val downloadUseCase: DownloadUseCase,
): ViewModel(){

    /**
     * Written with postValue because the value comes from a background thread.
     */
    val pathLiveData = MutableLiveData<String>()

    /**
     * Codes from cropAndSetWallpaper are 1 when work starts, 2 on failure and 34 on success.
     */
    val progressLiveData = MutableLiveData<Int>()

    val likeLiveData = MutableLiveData<Boolean>()

    var title = ""

    var subTitle = ""

    /**
     * Becomes true only after a matching download row is found and its path posted.
     */
    var completed = false

    /**
     * Rejects a second download until the receiver sees a completion broadcast; if none arrives it
     * stays true.
     */
    private var downloading = false

    /**
     * JPEG quality on the 0–100 scale used by compress.
     */
    private val quality = 90

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // The flag is cleared and the receiver unregistered before the lookup, so a failed
            // lookup still lets a new download start.
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == action || DownloadManager.ACTION_NOTIFICATION_CLICKED == action) {
                downloading = false
                unregisterReceiver(context)
                handleDownloadComplete(context, intent)
            }
        }
    }

    /**
     * Range lint is suppressed because the column index is passed straight to getString.
     */
    @SuppressLint("Range")
    private fun handleDownloadComplete(context: Context, intent: Intent) {
        // Any exception from the lookup is swallowed, leaving pathLiveData and completed
        // unchanged.
        try {
            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val query = DownloadManager.Query()

            // Without an id nothing can be queried, so nothing is posted.
            val id = intent.extras?.getLong(DownloadManager.EXTRA_DOWNLOAD_ID) ?: return
            query.setFilterById(id)

            // The cursor is closed by use, and only the first row is read since the filter holds a
            // single id.
            manager.query(query).use { cursor ->
                if (cursor.moveToFirst()) {
                    val mediaPath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_MEDIAPROVIDER_URI))
                    val mediaUri = Uri.parse(mediaPath)
                    pathLiveData.postValue(AppUtils.getPathFromUri(context,mediaUri))
                    completed = true
                }
            }
        } catch (_: Exception) { }
    }

    private fun registerReceiver(context: Context){
        val filter = IntentFilter()
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // The same receiver object is registered for each download.
        context.registerReceiver(receiver, filter)
    }

    private fun unregisterReceiver(context: Context){
        // Unregistering a receiver that is not registered throws, which is ignored here.
        try { context.unregisterReceiver(receiver) } catch (_: Exception){}
    }

    fun updateDownload(id: Long, path: String){
        viewModelScope.launch(Dispatchers.IO) {
            useCase.updateDownload(id,path)
        }
    }

    fun updateFavorite(favorite: Int, id: Long){
        viewModelScope.launch(Dispatchers.IO) { useCase.updateFavorite(favorite,id) }
    }

    fun cropAndSetWallpaper(cropBound: RectF, width: Int, height: Int, type: Int, bitmap: Bitmap){
        viewModelScope.launch(Dispatchers.IO) {
            progressLiveData.postValue(1)
            try {
                // A null crop or a failed compress posts 2 and ends the coroutine, just like an
                // exception, so 34 is not posted.
                AppUtils.cropBitmap(cropBound,width,height,bitmap)?.run {
                    // 2048 is only the starting capacity, and the buffer grows as needed.
                    val outputStream = ByteArrayOutputStream(2048)
                    if (compress(Bitmap.CompressFormat.JPEG, quality, outputStream)) {
                        // If getInstance returns null, the !! throws and the catch below posts 2.
                        WallpaperSetter.getInstance(getAppContext())!!
                            .setStream(ByteArrayInputStream(outputStream.toByteArray()), null, true, type)
                    } else null
                } ?: run {
                    progressLiveData.postValue(2)
                    return@launch
                }
            }catch (_: java.lang.Exception){
                progressLiveData.postValue(2)
                return@launch
            }
            // Reached only when the run block yields a non-null value without throwing.
            progressLiveData.postValue(34)
        }
    }

    fun downloadWallpaper(image: WallpaperImage, context: Context){
        // The flag is checked and set on the caller's thread before launching, so a repeated call
        // is dropped at once.
        if (downloading) return
        downloading = true
        viewModelScope.launch(Dispatchers.IO) {
            // The receiver is registered before the download is started so its completion
            // broadcast is not missed.
            registerReceiver(context)
            val uri = Uri.parse(image.path)
            downloadUseCase.download(context,uri, image.name)
        }
    }

    companion object{

    }
}
