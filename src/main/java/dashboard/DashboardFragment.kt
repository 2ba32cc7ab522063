/*
 * Shows a three-column grid of wallpaper thumbnails fed by live database queries. The fragment
 * builds a RecyclerView in code and takes the use case from the activity's MainViewModel. Each
 * list the query emits goes to WallpaperAdapter, which swaps in the list whole and redraws every
 * cell. Subclasses change only which query images returns. Tapping a cell starts DetailActivity
 * with the tapped WallpaperImage as its extra.
 */
package dashboard

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.miletix.base.wallpaper.presentation.MainViewModel
import com.miletix.base.wallpaper.presentation.detail.DetailActivity
import model.WallpaperImage
import usecase.ImageUseCase

/** Grid of all stored wallpapers; the Favorite and Download tabs show their own lists in it. */
open class DashboardFragment : Fragment() {

    /**
     * Called once per created view; it returns every row in id order unless a subclass overrides
     * it.
     */
    protected open fun images(useCase: ImageUseCase): LiveData<List<WallpaperImage>> = useCase.getAllImages()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = WallpaperAdapter()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = (view as RecyclerView).adapter as WallpaperAdapter
        // The model is scoped to the activity, so every tab shares one MainViewModel and its use
        // case.
        val useCase = ViewModelProvider(requireActivity())[MainViewModel::class.java].useCase
        // viewLifecycleOwner ends the observation when the view is destroyed, so an adapter from
        // an old view stops getting lists.
        images(useCase).observe(viewLifecycleOwner) { adapter.submit(it) }
    }
}

/** Shows each wallpaper's thumbnail; a tap opens it in DetailActivity. */
class WallpaperAdapter : RecyclerView.Adapter<WallpaperAdapter.Holder>() {
    var items: List<WallpaperImage> = emptyList()
        private set

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    fun submit(images: List<WallpaperImage>) {
        items = images
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val image = ImageView(parent.context)
        // The height is 160 dp in pixels; at density 2.0 that is 160 × 2 = 320 px.
        image.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, (160 * parent.resources.displayMetrics.density).toInt()
        )
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        image.setBackgroundColor(Color.LTGRAY)
        return Holder(image)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.image.contentDescription = item.name
        // The detail screen first reads this image from the disk cache only, so its source data is kept there.
        Glide.with(holder.image).load(item.originalUrl).diskCacheStrategy(DiskCacheStrategy.DATA).into(holder.image)
        holder.image.setOnClickListener {
            // The whole row travels as its Parcelable form under the KEY_IMAGE_URL key.
            it.context.startActivity(Intent(it.context, DetailActivity::class.java).putExtra("KEY_IMAGE_URL", item))
        }
    }
}
