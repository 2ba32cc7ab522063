package com.miletix.base.wallpaper.data.entity

/** One item of the bundled wallpapers' JSON. */
data class ImageAsset(
    val pathFull: String,
    val pathThumbnail: String,
    val name: String,
    val nameThumbnail: String,
)
