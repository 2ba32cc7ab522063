/*
 * Hands one image download to the system download service and returns the id it assigns. Later
 * completion broadcasts carry that id.
 */
package usecase

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import javax.inject.Inject

class DownloadUseCase @Inject constructor() {

    /** Enqueues the image with Android's DownloadManager into the public Pictures folder. */
    fun download(context: Context, uri: Uri, name: String): Long {
        // name serves as both the notification title and the file name under Pictures.
        val request = DownloadManager.Request(uri)
            .setTitle(name)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, name)
        return (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }
}
