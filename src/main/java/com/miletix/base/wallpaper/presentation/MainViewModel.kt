/*
 * Seeds the local wallpaper store once from a bundled JSON asset. getData works on the IO
 * dispatcher and first checks a flag kept by AppUtils. It then reads the asset, parses it with
 * Gson into an ImageAsset array and maps each entry to a WallpaperItem. Each item is inserted
 * through the use case, and the flag is set only after the loop ends.
 */
package com.miletix.base.wallpaper.presentation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.miletix.base.wallpaper.data.entity.ImageAsset
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.lifecycle.HiltViewModel
import entity.WallpaperItem
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import usecase.ImageUseCase
import util.AppUtils

@HiltViewModel
class MainViewModel @Inject constructor(val useCase: ImageUseCase) : ViewModel() {

    var gson = Gson()
        private set

    fun getData(context: Context){
        viewModelScope.launch(Dispatchers.IO) {
            // The bundled images are stored once only
            if (AppUtils.isDataInserted()) return@launch
            val path = "Demon_Slayer.json"
            val json = AppUtils.readJsonFromAsset(context,path)
            // Builds the runtime Type of the top-level JSON array so Gson returns
            // Array<ImageAsset>.
            val listImageToken = object: TypeToken<Array<ImageAsset>>() {}.type
            val array = gson.fromJson<Array<ImageAsset>>(json,listImageToken)
            array.forEach {
                // createTime is read per item, so items get rising timestamps in asset order.
                val image = WallpaperItem(
                    pathFull = it.pathFull,
                    pathThumbnail = it.pathThumbnail,
                    name = it.name,
                    createTime = System.currentTimeMillis(),
                    nameThumbnail = it.nameThumbnail
                )
                // If an insert throws, the loop stops before the flag is set, so the next call
                // reads the whole asset again.
                useCase.insertImage(image)

            }
            // Remember that the bundled images have been stored
            AppUtils.setDataInserted(true)
        }
    }

}
