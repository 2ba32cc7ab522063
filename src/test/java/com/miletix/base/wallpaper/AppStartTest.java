/*
 * Drives MainActivity through Robolectric from creation to a return to the foreground, checking
 * the first screen and the app-open ad sequence. The test waits until the dashboard page holds
 * three wallpapers. It then prints the selected tab, the page and each wallpaper's name and
 * thumbnail URL. Last, it compares the messages logged under the MyApplication tag.
 */
package com.miletix.base.wallpaper;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.miletix.base.wallpaper.presentation.MainActivity;

import java.util.List;
import java.util.stream.Collectors;

import model.WallpaperImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The app's start as Android runs it; also the README's start command, which prints the first screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsOnDashboardAndShowsTheAppOpenAdOnReturn() {
        TestApp.startProviders();
        // setup() runs create, start, postCreate, resume and visible in one call, so the first
        // ON_START has already happened.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Page 0 is the dashboard grid; the test moves on once its list holds three items.
        TestApp.await(() -> TestApp.images(main, 0).size() == 3);

        TextView tab = main.findViewById(com.bluechip.demon.slayer.wallpaper.R.id.menu_dashboard);
        System.out.println("First screen: tab '" + tab.getText() + "' selected=" + tab.isSelected()
                + ", page " + main.getBinding().viewPager.getCurrentItem() + ", wallpapers:");
        for (WallpaperImage image : TestApp.images(main, 0)) {
            System.out.println("  " + image.getName() + "  " + image.getOriginalUrl());
        }
        assertEquals(true, tab.isSelected());
        assertEquals(0, main.getBinding().viewPager.getCurrentItem());

        // The first ON_START finds no ad cached and loads one.
        TestApp.await(() -> adLog().contains("onAdLoaded."));
        // The log is compared whole, so any extra message under that tag fails the test.
        assertEquals(List.of("Google Mobile Ads SDK Version: stand-in", "The app open ad is not ready yet.",
                "onAdLoaded."), adLog());

        // Back in the foreground, the cached ad shows once and a fresh one is loaded.
        controller.pause().stop();
        // Lets a second of looper time pass in the background before the return.
        TestApp.idle(1000);
        controller.start().resume();
        // Seven messages: the three from the first start plus four from the return, which
        // subList(3, 7) selects.
        TestApp.await(() -> adLog().size() == 7);
        assertEquals(List.of("Will show ad.", "onAdShowedFullScreenContent.", "onAdDismissedFullScreenContent.",
                "onAdLoaded."), adLog().subList(3, 7));
    }

    private static List<String> adLog() {
        // Only message texts are kept, in logged order.
        return ShadowLog.getLogsForTag("MyApplication").stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
