/*
 * Test helpers that start MainActivity and DetailActivity under Robolectric and wait on background
 * work. await repeats idle(10), which both advances the paused main looper and sleeps in real
 * time, until a condition holds or 20 s of wall time pass. startMain uses it to wait until page
 * 0's grid holds three images. grid, images and openDetail find a page's fragment by the tag "f" +
 * page and read its RecyclerView.
 */
package com.miletix.base.wallpaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.miletix.base.wallpaper.presentation.MainActivity;
import com.miletix.base.wallpaper.presentation.detail.DetailActivity;

import dashboard.WallpaperAdapter;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import model.WallpaperImage;

import org.robolectric.Robolectric;

/** Starts the app as Android does and waits on its background work. */
final class TestApp {
    private TestApp() {
    }

    /** Android starts the manifest's providers (androidx.startup's among them) at process start; Robolectric does not. */
    static void startProviders() {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.bluechip.demon.slayer.wallpaper.androidx-startup");
    }

    /** Starts MainActivity as the launcher does and waits for the bundled wallpapers. */
    static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Exactly three must match. A count above three never matches, so a duplicate import ends
        // in the timeout assertion.
        await(() -> images(main, 0).size() == 3);
        return main;
    }

    /** Runs the main looper, and the time it keeps, until the condition holds. */
    static void await(BooleanSupplier condition) {
        // The deadline is in wall-clock time. Each round sleeps at least 10 ms, so at most about
        // 2000 rounds run.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            // The condition is tested before the deadline, so a condition that already holds never
            // fails here.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            idle(10);
        }
    }

    static void idle(long millis) {
        // idleFor runs the main-looper tasks that fall due within the given time. The sleep that
        // follows gives threads off the main looper the same real time to progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt becomes a test failure rather than a silent early return.
            throw new AssertionError(e);
        }
    }

    /** The grid of the main screen's page. */
    static RecyclerView grid(MainActivity main, int page) {
        // findFragmentByTag gives null for a page that was never created, which fails here with an
        // exception. requireView throws if the fragment has no view. The cast assumes the
        // fragment's root view is the grid.
        return (RecyclerView) main.getSupportFragmentManager().findFragmentByTag("f" + page).requireView();
    }

    static List<WallpaperImage> images(MainActivity main, int page) {
        // The cast assumes page 0's adapter type for every page.
        return ((WallpaperAdapter) grid(main, page).getAdapter()).getItems();
    }

    /** Taps the grid cell as a user does and starts the activity it asks for. */
    static DetailActivity openDetail(MainActivity main, int position) {
        // Always taps on page 0. findViewHolderForAdapterPosition gives null for a position that
        // is not laid out, so the position must be on screen.
        grid(main, 0).findViewHolderForAdapterPosition(position).itemView.performClick();
        // Takes the intent that Robolectric recorded for the started activity; it is null if the
        // tap started none.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }
}
