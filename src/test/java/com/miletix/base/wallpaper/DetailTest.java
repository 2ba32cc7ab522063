/*
 * Exercises DetailActivity against a local HTTP server. The server serves one small PNG for every
 * path except /missing.png, which answers 404, and counts requests per path. Setup inserts a
 * fourth wallpaper pointing at that server and waits until its dashboard cell has drawn a
 * thumbnail. It then opens the wallpaper and waits for the detail bitmap. Each test drives one
 * control and checks what it leaves behind: views and system UI flags, rows on the favorite and
 * download pages, toasts, download requests, started intents, and messages under the DetailImage
 * and FirebaseAnalytics tags.
 */
package com.miletix.base.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.bluechip.demon.slayer.wallpaper.R;
import com.bumptech.glide.Glide;
import com.miletix.base.wallpaper.presentation.MainActivity;
import com.miletix.base.wallpaper.presentation.detail.DetailActivity;
import com.sun.net.httpserver.HttpServer;

import entity.WallpaperItem;

import model.WallpaperImage;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The detail screen, opened from a tap on a dashboard cell whose images a local server serves. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    private HttpServer server;
    /**
     * Concurrent because the server's handler thread writes counts while the test thread reads
     * them.
     */
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();
    private String base;
    /**
     * This URL is both the item's pathFull and its path, and the tests expect it as the download
     * URI and inside analytics events.
     */
    private String fullUrl;
    private MainActivity main;
    private DetailActivity detail;

    @Before
    public void openDetail() throws Exception {
        // A 64×48 image with one pixel set; the bitmap width and crop checks below rely on these
        // bounds.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        image.setRGB(10, 10, 0xff0000);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // Port 0 lets the system pick a free port, which is read back below; backlog 0 leaves the
        // queue length to the system.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Every request counts, the failing one included, and the reload test compares that
            // count over time.
            hits.merge(path, 1, Integer::sum);
            if (path.equals("/missing.png")) {
                // Length -1 sends the headers with no body.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            // Every other path, /full.png and /thumb.png alike, gets the same PNG.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        fullUrl = base + "/full.png";

        main = TestApp.startMain();
        // Id 0 lets Room assign the next id, so this row sorts last, at position 3 after the three
        // already stored; both flags start at 0.
        WallpaperItem item = new WallpaperItem(0, fullUrl, base + "/thumb.png", "local.png", "local_thumb.png", 0, 0, 0, fullUrl);
        // The insert runs on its own thread and is joined, because Room's default builder throws
        // on database access from the main thread.
        Thread insert = new Thread(() -> main.getViewModel().getUseCase().insertImage(item));
        insert.start();
        insert.join();
        // Waiting for cell 3's drawable means Glide has fetched the thumbnail before the detail
        // screen opens.
        TestApp.await(() -> TestApp.images(main, 0).size() == 4
                && TestApp.grid(main, 0).findViewHolderForAdapterPosition(3) != null
                && ((ImageView) TestApp.grid(main, 0).findViewHolderForAdapterPosition(3).itemView).getDrawable() != null);
        detail = TestApp.openDetail(main, 3);
        TestApp.await(() -> detail.getCurrentBitmap() != null);
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once.
        server.stop(0);
        // Drops Glide's singleton, so the next test builds a new one instead of reusing this one.
        Glide.tearDown();
    }

    @Test
    public void imageLoadsAndTapsToggleFullscreen() {
        // 64 is the served PNG's width, so the bitmap was decoded at full size.
        assertEquals(64, detail.getCurrentBitmap().getWidth());
        assertTrue(detail.getBinding().imvImage.hasImage());
        assertEquals(View.GONE, detail.getBinding().imageLoading.getVisibility());

        // One tap hides the share control and sets the fullscreen flag; idle(500) gives any
        // animation time to end before visibility is read.
        detail.getBinding().imvImage.performClick();
        TestApp.idle(500);
        assertEquals(View.GONE, detail.getBinding().imvShare.getVisibility());
        assertTrue((detail.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);

        // A second tap restores both: share is visible again and the fullscreen bit is cleared.
        detail.getBinding().imvImage.performClick();
        TestApp.idle(500);
        assertEquals(View.VISIBLE, detail.getBinding().imvShare.getVisibility());
        assertEquals(0, detail.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Test
    public void failedFullImageKeepsTheCachedOneWithoutReloading() {
        // The full URL points at the 404 path, while the thumbnail is the one the grid already
        // fetched.
        WallpaperImage image = new WallpaperImage(9, "missing.png", base + "/missing.png", base + "/thumb.png", "", 0, 0);
        DetailActivity other = Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("KEY_IMAGE_URL", image)).setup().get();
        // The count means something only after the failing request has reached the server.
        TestApp.await(() -> hits.containsKey("/missing.png"));
        // 100 idles of 10 ms each let one second of looper time pass before the count is taken.
        for (int i = 0; i < 100; i++) {
            TestApp.idle(10);
        }
        int failed = hits.get("/missing.png");
        for (int i = 0; i < 100; i++) {
            TestApp.idle(10);
        }
        // After a second more, an equal count shows the failed URL was not requested again.
        assertEquals(failed, (int) hits.get("/missing.png"));
        // An image still shows and the spinner is gone, so the failure leaves the earlier image in
        // place.
        assertTrue(other.getBinding().imvImage.hasImage());
        assertEquals(View.GONE, other.getBinding().imageLoading.getVisibility());
    }

    @Test
    public void heartFlipsTheStoredLikeAndLogsIt() {
        assertEquals(R.drawable.ic_no_favorite, heart());
        detail.getBinding().imvFavorite.performClick();
        assertEquals(R.drawable.ic_favorite, heart());
        // Page 1 is the favorites list, and its live query picks up the like once it is written.
        TestApp.await(() -> TestApp.images(main, 1).size() == 1);
        assertEquals("local.png", TestApp.images(main, 1).get(0).getName());
        assertTrue(analytics().contains("set_favorite_wallpaper_event image_url_key=" + fullUrl));

        // A second tap clears the like, and the favorites page empties.
        detail.getBinding().imvFavorite.performClick();
        assertEquals(R.drawable.ic_no_favorite, heart());
        TestApp.await(() -> TestApp.images(main, 1).isEmpty());
    }

    @Test
    public void interstitialIsLoadedOnCreateAndShownOnBack() {
        // Creating the detail screen loads one interstitial before any tap.
        assertEquals(List.of("Ad was loaded."), adLog());
        // Back shows the loaded ad, finishes the activity and loads the next ad, in that logged
        // order.
        detail.getBinding().imvBack.performClick();
        TestApp.idle(10);
        assertTrue(detail.isFinishing());
        assertEquals(List.of("Ad was loaded.", "Ad showed fullscreen content.", "Ad was dismissed.", "Ad was loaded."),
                adLog());
    }

    /** DownloadManager as the service answers once a download is done: the media URI of the stored file. */
    @Implements(DownloadManager.class)
    public static class FinishedDownloadManager extends ShadowDownloadManager {
        @Implementation
        protected Cursor query(DownloadManager.Query query) {
            // Every query gets one row whose media URI names the stored file, whatever ids it asks
            // for.
            MatrixCursor cursor = new MatrixCursor(new String[]{DownloadManager.COLUMN_MEDIAPROVIDER_URI});
            cursor.addRow(new Object[]{"file:///sdcard/Pictures/local.png"});
            return cursor;
        }
    }

    @Test
    @Config(shadows = FinishedDownloadManager.class)
    public void downloadIsEnqueuedAndItsCompletionStored() {
        // The shadow records each enqueued request, in order.
        ShadowDownloadManager downloads = shadowOf(RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class));
        detail.getBinding().imvDownload.performClick();
        TestApp.await(() -> downloads.getRequestCount() == 1);
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals(Uri.parse(fullUrl), shadowOf(request).getUri());
        assertEquals("local.png", shadowOf(request).getTitle());
        assertTrue(analytics().contains("download_image_event image_url_key=" + fullUrl));

        // A completion without the download's id stores nothing.
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Gives the broadcast time to be handled before checking that neither a toast nor a
        // completion followed.
        TestApp.idle(100);
        assertNull(ShadowToast.getLatestToast());
        assertFalse(detail.getViewModel().getCompleted());

        detail.getBinding().imvDownload.performClick();
        TestApp.await(() -> downloads.getRequestCount() == 2);
        // The completion carrying id 1 is accepted, so the row gets the file path and joins page
        // 2, the downloads list.
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L));
        TestApp.await(() -> TestApp.images(main, 2).size() == 1);
        // The path is the file URI from the shadow's cursor without its scheme.
        assertEquals("Image saved to /sdcard/Pictures/local.png", ShadowToast.getTextOfLatestToast());
        assertEquals("/sdcard/Pictures/local.png", TestApp.images(main, 2).get(0).getPath());
        assertEquals(1, TestApp.images(main, 2).get(0).getIsDownload());

        // Once downloaded, a tap only tells where the image is.
        ShadowToast.reset();
        detail.getBinding().imvDownload.performClick();
        assertEquals("Image saved to /sdcard/Pictures/local.png", ShadowToast.getTextOfLatestToast());
        // The count is still 2, so no new request was enqueued.
        assertEquals(2, downloads.getRequestCount());
    }

    @Test
    public void shareSendsTheBitmapOnceWithOrWithoutAnInterstitial() {
        // The first share comes with the interstitial loaded on create, whose dismissal is logged.
        detail.getBinding().imvShare.performClick();
        assertShared();
        assertTrue(adLog().contains("Ad was dismissed."));
        // The next ad is still loading, so this share goes ahead at once.
        detail.getBinding().imvShare.performClick();
        assertShared();

        // Ten ms lets the next ad finish loading before the third share.
        TestApp.idle(10);
        detail.getBinding().imvShare.performClick();
        assertShared();
        // The ad that back shows after a share sends nothing more.
        TestApp.idle(10);
        detail.getBinding().imvBack.performClick();
        assertEquals("Ad was dismissed.", adLog().get(adLog().size() - 1));
        // Each assertShared took its chooser off the queue, so null here means no extra share was
        // started.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    private void assertShared() {
        // getNextStartedActivity removes the intent it returns, so each call checks one separate
        // share.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is the app's package plus .provider, as shareBitmap builds it.
        assertEquals("com.bluechip.demon.slayer.wallpaper.provider", uri.getAuthority());
    }

    /**
     * Robolectric 4.18.1's own WallpaperManager shadow names an SDK 36 class and can't load on SDK 35;
     * this one keeps the bitmap that setStream is handed for each flag.
     */
    @Implements(WallpaperManager.class)
    public static class WallpaperStore {
        /**
         * The bitmap last set for each flag; the test clears the map before each choice.
         */
        final Map<Integer, Bitmap> wallpapers = new HashMap<>();

        @Implementation
        protected int setStream(InputStream data, Rect visibleCropHint, boolean allowBackup, int which) {
            // Decoded once, so when which holds both flags they share the same bitmap.
            Bitmap bitmap = BitmapFactory.decodeStream(data);
            // Each flag bit in which gets its own entry, so home plus lock gives two entries.
            for (int flag : new int[]{WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK}) {
                if ((which & flag) != 0) {
                    wallpapers.put(flag, bitmap);
                }
            }
            return wallpapers.size();
        }
    }

    @Test
    @Config(shadows = WallpaperStore.class)
    public void setWallpaperOffersHomeLockAndBoth() {
        // Shadow.extract reaches this shadow's map from the real manager instance.
        Map<Integer, Bitmap> wallpapers = ((WallpaperStore) Shadow.extract(WallpaperManager.getInstance(detail))).wallpapers;
        Point display = new Point();
        // The expected size is the display's real size, system bars included.
        detail.getWindowManager().getDefaultDisplay().getRealSize(display);
        // Row i lists the flags that list item i should set, in the order of SetWallpaperDialog's
        // FLAGS: home, lock, then both.
        int[][] chosen = {{WallpaperManager.FLAG_SYSTEM}, {WallpaperManager.FLAG_LOCK},
                {WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK}};
        for (int choice = 0; choice < 3; choice++) {
            wallpapers.clear();
            ShadowToast.reset();
            detail.getBinding().imvSetWallpaper.performClick();
            // Lets the dialog show before the latest one is read.
            TestApp.idle(10);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, choice, choice);
            TestApp.await(() -> ShadowToast.getLatestToast() != null);
            assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
            // The entry count equals the flags chosen, and every bitmap has the display's size, so
            // the crop was scaled to fit.
            assertEquals(chosen[choice].length, wallpapers.size());
            for (int flag : chosen[choice]) {
                assertEquals(display.x, wallpapers.get(flag).getWidth());
                assertEquals(display.y, wallpapers.get(flag).getHeight());
            }
        }
    }

    @Test
    public void failedCropPostsTwoAndToastsNothing() {
        Bitmap bitmap = detail.getCurrentBitmap();
        // The 100 to 200 square lies wholly outside 64×48, so nothing overlaps and the result is
        // null.
        assertNull(util.AppUtils.INSTANCE.cropBitmap(new RectF(100, 100, 200, 200), 10, 10, bitmap));
        // Full bounds with a zero target size also give null.
        assertNull(util.AppUtils.INSTANCE.cropBitmap(new RectF(0, 0, 64, 48), 0, 0, bitmap));
        // The bound -5 to 30 clips to 0 to 30, a 30×48 crop scaled to 20×10, so the width is 20.
        assertEquals(20, util.AppUtils.INSTANCE.cropBitmap(new RectF(-5, 0, 30, 48), 20, 10, bitmap).getWidth());

        // An empty rect overlaps nothing, so the crop fails.
        detail.getViewModel().cropAndSetWallpaper(new RectF(), 10, 10, WallpaperManager.FLAG_SYSTEM, bitmap);
        // The test waits for the progress value 2, then checks that no toast appeared.
        TestApp.await(() -> Integer.valueOf(2).equals(detail.getViewModel().getProgressLiveData().getValue()));
        assertNull(ShadowToast.getLatestToast());
    }

    private int heart() {
        // The resource the drawable was created from tells which heart is shown.
        return shadowOf(detail.getBinding().imvFavorite.getDrawable()).getCreatedFromResId();
    }

    private static List<String> adLog() {
        // Messages in logged order under the ad tag.
        return ShadowLog.getLogsForTag("DetailImage").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static List<String> analytics() {
        // Messages in logged order under the analytics tag; each holds the event name and its
        // parameter.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
