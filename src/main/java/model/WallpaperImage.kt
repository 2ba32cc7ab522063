/*
 * Parcels a stored wallpaper between screens by hand. writeToParcel writes the seven fields in
 * declaration order, and CREATOR reads them back in that same order.
 */
package model

import android.os.Parcel
import android.os.Parcelable

/** A stored wallpaper as the screens show it: url is the full image, originalUrl its thumbnail. */
data class WallpaperImage(
    val id: Long,
    val name: String,
    val url: String,
    val originalUrl: String,
    val path: String,
    val liked: Int,
    @get:JvmName("getIsDownload") val isDownload: Int,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Reads must mirror this order exactly; swapping two writeString calls would swap those fields
     * on the reading side without any error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeString(originalUrl)
        parcel.writeString(path)
        parcel.writeInt(liked)
        parcel.writeInt(isDownload)
    }

    companion object CREATOR : Parcelable.Creator<WallpaperImage> {
        override fun createFromParcel(parcel: Parcel) = WallpaperImage(
            parcel.readLong(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, parcel.readInt(), parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<WallpaperImage>(size)
    }
}
