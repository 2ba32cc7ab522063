package com.miletix.base.wallpaper.presentation.detail;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;

import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;

import kotlin.Lazy;

import com.bluechip.demon.slayer.wallpaper.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.firebase.analytics.FirebaseAnalytics;

import common.OnSetWallpaperListener;
import common.SetWallpaperDialog;

import databinding.DetailActivityBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import model.WallpaperImage;

import kotlin.jvm.internal.Reflection;

import com.bumptech.glide.request.RequestOptions;

import q3.k_2;
import q3.m_2;

import utils.AppUtils;
import utils.DisplayUtils;
import utils.ViewAnimations;

/**
 * The DetailActivity class displays the wallpaper image and allows downloading,
 * sharing, and setting of images. It is a ViewBindingActivity.
 *
 * adUnit: the ad unit ID for the interstitial ad.
 * firebaseAnalytics: the Firebase Analytics instance.
 * viewModel: the DetailViewModel instance for this activity.
 * tag: the tag used for logging.
 * uiVisible: whether the UI is currently visible or not.
 * currentBitmap: the currently displayed bitmap.
 * image: the WallpaperImage associated with this activity.
 * screenSize: the size of the screen.
 * displaySize: the size of the display.
 * interstitialAd: the interstitial ad instance.
 * adLoading: whether an ad is currently loading or not.
 * permissionLauncher: the permission launcher for storage permission requests.
 */
public final class DetailActivity extends ViewBindingActivity<DetailActivityBinding>
        implements OnSetWallpaperListener {

    public String adUnit;

    @Inject
    public FirebaseAnalytics firebaseAnalytics;

    private final Lazy<DetailViewModel> viewModel;

    private final String tag;
    private boolean uiVisible = true;
    private Bitmap currentBitmap;
    private WallpaperImage image;
    private final Point screenSize = new Point();
    private final Point displaySize = new Point();
    private y3.a_2 interstitialAd;
    private boolean adLoading;
    private boolean fullImageFailed;

    private final ActivityResultLauncher<String[]> permissionLauncher;

    public DetailActivity() {
        super(DetailActivityInflater.INSTANCE);
        DefaultViewModelFactoryProvider factoryProducer = new DefaultViewModelFactoryProvider(this);
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(DetailViewModel.class), new ViewModelStoreProvider(this),
                factoryProducer, this::getDefaultViewModelCreationExtras);
        tag = "DetailImage";
        // The callback receives each requested permission with its granted flag. It resumes the
        // action stored in the view model title only when no entry is false. An empty result map
        // also leaves the denied map empty, so the action still runs.
        permissionLauncher = registerForActivityResult(new RequestMultiplePermissions(), result -> {
            // continue only when none of the requested permissions was denied
            Map<String, Boolean> denied = new LinkedHashMap<>();
            for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                if (!entry.getValue()) {
                    denied.put(entry.getKey(), entry.getValue());
                }
            }
            if (denied.isEmpty()) {
                String action = getViewModel().getTitle();
                // The title holds the last pressed action. The download and share click handlers
                // set it before asking for the permission, so the action can be resumed here.
                if ("download_image_event".equals(action)) {
                    downloadImage();
                } else if ("share_image_wallpaper_event".equals(action)) {
                    showInterstitialAd();
                }
            }
        });
    }

    public final void setupViews() {
        // In this image view library, minimum scale type 2 is center-crop, so the image still
        // fills the view when zoomed out as far as it goes.
        getBinding().imvImage.setMaxScale(16.0F);
        getBinding().imvImage.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
        getBinding().imvSetWallpaper.setOnClickListener(view -> showBottomSheet());
        // uiVisible starts true, so the first tap goes fullscreen and hides the controls. The
        // next tap leaves fullscreen and shows them again.
        getBinding().imvImage.setOnClickListener(view -> {
            uiVisible = !uiVisible;
            setFullscreen(!uiVisible);
            setControlsVisible(uiVisible);
        });
        getBinding().imvDownload.setOnClickListener(view -> {
            FirebaseAnalytics analytics = getFirebaseAnalytics();
            Bundle params = new Bundle();
            params.putString("image_url_key", image.getUrl());
            analytics.logEvent("download_image_event", params);
            getViewModel().setTitle("download_image_event");
            // From Android 11 (API 30, R) the download goes ahead without checking
            // WRITE_EXTERNAL_STORAGE. Older versions need that permission granted first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || hasStoragePermission()) {
                downloadImage();
            } else {
                permissionLauncher.launch(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        });
        getBinding().imvFavorite.setOnClickListener(view -> {
            FirebaseAnalytics analytics = getFirebaseAnalytics();
            Bundle params = new Bundle();
            params.putString("image_url_key", image.getUrl());
            analytics.logEvent("set_favorite_wallpaper_event", params);
            Boolean currentLiked = getViewModel().getLikeLiveData().getValue();
            // Nothing happens while the like value is null. setupViews gives it a value only when
            // the intent carried an image.
            if (currentLiked != null) {
                getViewModel().getLikeLiveData().setValue(!currentLiked);
                // This is the new state sent to updateFavorite: 0 if the image was liked before
                // the tap, 1 if it was not.
                int likeFlag = currentLiked ? 0 : 1;
                getViewModel().updateFavorite(likeFlag, image.getId());
            }
        });
        getBinding().imvBack.setOnClickListener(view -> onBackPressed());
        getBinding().imvShare.setOnClickListener(view -> {
            FirebaseAnalytics analytics = getFirebaseAnalytics();
            Bundle params = new Bundle();
            params.putString("image_url_key", image.getUrl());
            analytics.logEvent("share_image_wallpaper_event", params);
            // Both values are needed. The title lets the permission callback resume the share, and
            // the subtitle makes the ad's dismiss callback share the bitmap.
            getViewModel().setTitle("share_image_wallpaper_event");
            getViewModel().setSubTitle("share_image_wallpaper_event");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || hasStoragePermission()) {
                // The share itself runs in the ad's dismiss callback inside showInterstitialAd, or
                // at once there when no ad is loaded.
                showInterstitialAd();
            } else {
                permissionLauncher.launch(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        });

        // The like state and the image load run only when the intent carried an image.
        WallpaperImage current = image;
        if (current != null) {
            getViewModel().getLikeLiveData().setValue(current.getLiked() == 1);
            loadThumbnail(current);
        }
    }

    /**
     * true hides the status and navigation bars in sticky immersive mode and lays content out
     * behind them. false restores the default system UI flags.
     */
    private void setFullscreen(boolean fullscreen) {
        View decorView = getWindow().getDecorView();
        if (fullscreen) {
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            if (getSupportActionBar() != null) {
                getSupportActionBar().show();
            }
        }
    }

    /**
     * visibleFileRect gives the visible area in the source image's own pixel coordinates.
     * currentBitmap is set only in loadFullImage, which also puts that bitmap into imvImage, so
     * the rect refers to that bitmap's pixels. Nothing is cropped until that load has succeeded.
     */
    private void setWallpaper(int flag) {
        Rect rect = new Rect();
        FirebaseAnalytics analytics = getFirebaseAnalytics();
        Bundle params = new Bundle();
        params.putString("image_url_key", image.getUrl());
        analytics.logEvent("set_wallpaper_event", params);
        getBinding().imvImage.visibleFileRect(rect);
        Bitmap bitmap = currentBitmap;
        if (bitmap != null) {
            // displaySize is the crop target size. It stays 0 x 0 if the lookup in onCreate threw.
            getViewModel().cropAndSetWallpaper(new RectF(rect), displaySize.x, displaySize.y, flag, bitmap);
        }
    }

    private void showBottomSheet() {
        SetWallpaperDialog dialog = SetWallpaperDialog.Companion.newInstance(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        dialog.show(fragmentManager);
    }

    /**
     * When no ad is loaded, only a pending share is sent, at once. The reference is cleared on
     * dismissal or on failure to show, so a shown ad is never shown again. A new ad is requested
     * only after a dismissal.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.b(new q3.j_2() {
                @Override
                public void b() {
                    Log.d(tag, "Ad was dismissed.");
                    interstitialAd = null;
                    // The subtitle records the last action. Only a share sends the bitmap when the
                    // ad closes; a download or a wallpaper set does not. The subtitle is cleared then,
                    // so a later ad, such as the one shown on back, does not share again.
                    if ("share_image_wallpaper_event".equals(getViewModel().getSubTitle())) {
                        getViewModel().setSubTitle("");
                        Bitmap bitmap = getCurrentBitmap();
                        if (bitmap != null) {
                            AppUtils.INSTANCE.shareBitmap(DetailActivity.this, bitmap);
                        }
                    }
                    loadInterstitial();
                }

                @Override
                public void c(q3.a_2 adError) {
                    Log.d(tag, "Ad failed to show.");
                    interstitialAd = null;
                }

                @Override
                public void e() {
                    Log.d(tag, "Ad showed fullscreen content.");
                }
            });
            if (interstitialAd != null) {
                interstitialAd.d(this);
            }
        } else if ("share_image_wallpaper_event".equals(getViewModel().getSubTitle())) {
            getViewModel().setSubTitle("");
            Bitmap bitmap = getCurrentBitmap();
            if (bitmap != null) {
                AppUtils.INSTANCE.shareBitmap(this, bitmap);
            }
        }
    }

    /**
     * The onCreate caller sets adLoading before calling this, and both outcomes clear it. After a
     * failure interstitialAd stays null, so showInterstitialAd does nothing until a later load
     * succeeds.
     */
    private void loadInterstitial() {
        q3.e_2 adRequest = new q3.e_2.a_2().c();
        y3.a_2.a(this, getAdUnit(), adRequest, new y3.b_2() {
            @Override
            public void a(k_2 adError) {
                Log.d(tag, adError.c());
                interstitialAd = null;
                adLoading = false;
            }

            @Override
            public void b(y3.a_2 loadedAd) {
                Log.d(tag, "Ad was loaded.");
                interstitialAd = loadedAd;
                adLoading = false;
            }
        });
    }

    private void observeViewModel() {
        getViewModel().getLikeLiveData().observe(this, liked ->
                getBinding().imvFavorite.setImageDrawable(
                        liked
                                ? getResources().getDrawable(R.drawable.ic_favorite)
                                : getResources().getDrawable(R.drawable.ic_no_favorite)));

        getViewModel().getProgressLiveData().observe(this, result -> {
            if (result != null && result == 34) {
                Toast.makeText(
                        this,
                        getResources().getString(R.string.set_wallpaper_success),
                        Toast.LENGTH_SHORT
                ).show();
            }
        });

        // Every new path shows a toast and is stored against the current image's id through
        // updateDownload.
        getViewModel().getPathLiveData().observe(this, path -> {
            Toast.makeText(
                    this,
                    getResources().getString(R.string.image_path_download_success, path),
                    Toast.LENGTH_SHORT
            ).show();
            WallpaperImage current = image;
            if (current != null) {
                getViewModel().updateDownload(current.getId(), path);
            }
        });
    }

    /**
     * Loads the original URL first. On success it shows the loading indicator and displays that
     * bitmap, then chains loadFullImage, which replaces the image, keeps the bitmap and hides the
     * indicator. Once loadFullImage has failed, it only shows the cached bitmap again, with no
     * indicator and no further load.
     */
    private void loadThumbnail(WallpaperImage image) {
        Glide.with(this)
                .asBitmap()
                .load(image.getOriginalUrl())
                .dontTransform()
                .dontAnimate()
                .onlyRetrieveFromCache(true)
                .priority(Priority.IMMEDIATE)
                .apply(memoryUncachedOptions())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        try {
                            AppUtils.INSTANCE.setVisible(getBinding().imageLoading, !fullImageFailed);
                            getBinding().imvImage.setImage(ImageSource.cachedBitmap(resource));
                        } catch (Exception e) {
                            Log.e("setImageToView", e.toString());
                        }
                        // The chained load runs even when showing the original threw, but not after
                        // it has failed.
                        if (!fullImageFailed) {
                            loadFullImage(image);
                        }
                    }
                });
    }

    /**
     * Loads the image at its url with Glide, keeps the bitmap and sets it to binding.imvImage.
     * Falls back to loadThumbnail, once, when loading fails.
     */
    private void loadFullImage(WallpaperImage image) {
        Glide.with(this)
                .asBitmap()
                .load(image.getUrl())
                .dontTransform()
                .dontAnimate()
                .priority(Priority.IMMEDIATE)
                .apply(memoryUncachedOptions())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        fullImageFailed = true;
                        loadThumbnail(image);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        try {
                            // This bitmap is the one setWallpaper crops and the share sends.
                            setCurrentBitmap(resource);
                            getBinding().imvImage.setImage(ImageSource.cachedBitmap(resource));
                            AppUtils.INSTANCE.setVisible(getBinding().imageLoading, false);
                        } catch (Exception e) {
                            Log.e("setImageToView", e.toString());
                        }
                    }
                });
        m_2.b(this, status -> {
        });
    }

    /**
     * buildRequestOptions returns RequestOptions with specified cache strategy,
     * format, and timeout.
     *
     * @return RequestOptions instance with specified configurations
     */
    private RequestOptions buildRequestOptions() {
        // RGB_565 stores 2 bytes per pixel with no alpha instead of 4. For example, a 1080 x 1920
        // bitmap takes 4,147,200 bytes instead of 8,294,400.
        return new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .format(DecodeFormat.PREFER_RGB_565)
                .timeout(3000);
    }

    private RequestOptions memoryUncachedOptions() {
        return buildRequestOptions().skipMemoryCache(true);
    }

    /**
     * The subtitle is set to the download action so that dismissing the ad does not share. The ad
     * is shown first, but the download checks below run right away without waiting for it.
     */
    public final void downloadImage() {
        getViewModel().setSubTitle("download_image_event");
        showInterstitialAd();

        // The view model's saved path is checked first, then the image's own download flag and
        // path. Only when neither applies is the image fetched again.
        if (getViewModel().getCompleted()) {
            Toast.makeText(
                    getBaseContext(),
                    getResources().getString(
                            R.string.image_path_download_success,
                            getViewModel().getPathLiveData().getValue()
                    ),
                    Toast.LENGTH_SHORT
            ).show();
        } else if (image.getIsDownload() == 1) {
            Toast.makeText(
                    getBaseContext(),
                    getResources().getString(R.string.image_path_download_success, image.getPath()),
                    Toast.LENGTH_SHORT
            ).show();
        } else {
            WallpaperImage current = image;
            if (current == null) {
                return;
            }
            getViewModel().downloadWallpaper(current, getBaseContext());
        }
    }

    /**
     * Only consulted below Android 11; newer versions skip this check.
     */
    public final boolean hasStoragePermission() {
        return androidx.core.content.ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED;
    }

    public final void setAdUnit(String adUnit) {
        this.adUnit = adUnit;
    }

    public final String getAdUnit() {
        return adUnit;
    }

    public final FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    public final void setCurrentBitmap(Bitmap bitmap) {
        currentBitmap = bitmap;
    }

    public final Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    public final DetailViewModel getViewModel() {
        return viewModel.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // image is null when the intent lacks this extra; setupViews then skips the like state and
        // the image load.
        image = getIntent().getParcelableExtra("KEY_IMAGE_URL");
        // If the lookup throws, both sizes stay 0 x 0, and setWallpaper then crops to that size.
        try {
            Display display = getWindowManager().getDefaultDisplay();
            Point screen = AppUtils.INSTANCE.getScreenSize(getResources(), display);
            screenSize.set(screen.x, screen.y);
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            Point displayPoint = DisplayUtils.INSTANCE.getDisplaySize(defaultDisplay);
            displaySize.set(displayPoint.x, displayPoint.y);
        } catch (Exception e) {
        }
        setAdUnit("YOUR_INTERSTITIAL_AD_UNIT_ID");
        setupViews();
        observeViewModel();
        // Prevents a second concurrent load; both load outcomes clear adLoading.
        if (!adLoading && interstitialAd == null) {
            adLoading = true;
            loadInterstitial();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the bitmap used for wallpaper and share before the image view is recycled.
        currentBitmap = null;
        super.onDestroy();
        getBinding().imvImage.recycle();
    }

    @Override
    public void onWallpaperSet(int flag) {
        // The subtitle is set so that dismissing the ad does not share. The wallpaper is set right
        // away rather than after the ad closes.
        getViewModel().setSubTitle("set_wallpaper_event");
        showInterstitialAd();
        setWallpaper(flag);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showInterstitialAd();
    }

    @Override
    protected void onPause() {
        // The loading view is hidden on both pause and resume.
        super.onPause();
        View loading = getBinding().imageLoading;
        loading.setVisibility(View.GONE);
    }

    /** Resumes the activity and hides the image loading view. */
    @Override
    protected void onResume() {
        super.onResume();
        View loading = getBinding().imageLoading;
        loading.setVisibility(View.GONE);
    }

    /**
     * Sets the visibility of all controls (share, back, favorite, download, and settings)
     * to the given boolean value. If set to false, all controls will be hidden. If set to true,
     * all controls will be visible.
     */
    private void setControlsVisible(boolean visible) {
        if (!visible) {
            ViewAnimations.INSTANCE.hide(getBinding().imvShare);
            ViewAnimations.INSTANCE.hide(getBinding().imvBack);
            ViewAnimations.INSTANCE.hide(getBinding().imvFavorite);
            ViewAnimations.INSTANCE.hide(getBinding().imvDownload);
            ViewAnimations.INSTANCE.hide(getBinding().imvSetWallpaper);
        } else {
            ViewAnimations.INSTANCE.show(getBinding().imvShare);
            ViewAnimations.INSTANCE.show(getBinding().imvBack);
            ViewAnimations.INSTANCE.show(getBinding().imvFavorite);
            ViewAnimations.INSTANCE.show(getBinding().imvDownload);
            ViewAnimations.INSTANCE.show(getBinding().imvSetWallpaper);
        }
    }

    /**
     * Creates and returns a view with the specified name, context, and attributes.
     *
     * @param name  The name of the view to be created.
     * @param context  The context used for creating the view.
     * @param attrs  The attribute set used for creating the view.
     * @return  The created view.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }
}
