/*
 * Binds the detail screen layout. inflate builds the views without a parent, and bind looks up the
 * zooming image view, the five control views and the loading spinner by id. It hands them, with
 * the FrameLayout root, to the private constructor. The fields are public and final, so the
 * activity reaches its views directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bluechip.demon.slayer.wallpaper.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/** View binding of detail_activity.xml, written as the view-binding generator would. */
public final class DetailActivityBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * The zoomable image view; hasImage on it tells whether any image is shown.
     */
    public final SubsamplingScaleImageView imvImage;
    public final TextView imvSetWallpaper;
    public final TextView imvDownload;
    /**
     * The only ImageView among the controls; the heart's state shows in which drawable resource is
     * set on it.
     */
    public final ImageView imvFavorite;
    public final TextView imvBack;
    public final TextView imvShare;
    /**
     * The spinner shown while the image loads.
     */
    public final ProgressBar imageLoading;

    private DetailActivityBinding(FrameLayout rootView, SubsamplingScaleImageView imvImage,
            TextView imvSetWallpaper, TextView imvDownload, ImageView imvFavorite, TextView imvBack,
            TextView imvShare, ProgressBar imageLoading) {
        this.rootView = rootView;
        this.imvImage = imvImage;
        this.imvSetWallpaper = imvSetWallpaper;
        this.imvDownload = imvDownload;
        this.imvFavorite = imvFavorite;
        this.imvBack = imvBack;
        this.imvShare = imvShare;
        this.imageLoading = imageLoading;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DetailActivityBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.detail_activity, null, false));
    }

    public static DetailActivityBinding bind(View rootView) {
        // The cast throws unless the root is a FrameLayout, and any id absent from the layout
        // leaves its field null.
        return new DetailActivityBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.imv_image), rootView.findViewById(R.id.imv_set_wallpaper),
                rootView.findViewById(R.id.imv_download), rootView.findViewById(R.id.imv_favorite),
                rootView.findViewById(R.id.imv_back), rootView.findViewById(R.id.imv_share),
                rootView.findViewById(R.id.image_loading));
    }
}
