/*
 * Robolectric tests of the main screen. They check that the bottom menu turns the pager, that the
 * three bundled wallpapers are imported once and in file order, and that premium mode skips the
 * import. Every test starts MainActivity through TestApp, which runs the main looper and real time
 * together.
 */
package com.miletix.base.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bluechip.demon.slayer.wallpaper.R;
import com.bumptech.glide.Glide;
import com.miletix.base.wallpaper.presentation.MainActivity;

import config.AppConfig;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @After
    public void tearDown() {
        // AppConfig.INSTANCE is one shared object, so a premium flag left set would make later
        // tests skip the import.
        AppConfig.INSTANCE.setPremium(false);
        // Glide.tearDown drops Glide's shared instance, so the next test builds a new one.
        Glide.tearDown();
    }

    @Test
    public void bottomMenuTurnsThePager() {
        MainActivity main = TestApp.startMain();
        int[] ids = {R.id.menu_favorite, R.id.menu_download, R.id.menu_settings, R.id.menu_dashboard};
        // pages[i] is the pager index expected after tapping ids[i]. The walk ends back on the
        // dashboard (page 0), so every tap moves the pager away from the page it is on.
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            TestApp.idle(10);
            assertEquals(pages[i], main.getBinding().viewPager.getCurrentItem());
            assertTrue(main.findViewById(ids[i]).isSelected());
        }
        // The tag "f3" names page 3's fragment, the same way TestApp.grid builds "f" + page. The
        // settings page was shown above, so its view must exist.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("f3").getView());
    }

    @Test
    public void importRunsOnceInFileOrder() {
        List<String> expected = List.of("wallpaper_01.jpg", "wallpaper_02.jpg", "wallpaper_03.jpg");
        MainActivity first = TestApp.startMain();
        assertEquals(expected, names(first));
        // Waits for the import flag, so the second start meets a finished import.
        TestApp.await(util.AppUtils.INSTANCE::isDataInserted);

        MainActivity second = TestApp.startMain();
        // Gives a repeated import 300 ms to add rows. Equal lists then show that nothing was
        // imported twice.
        TestApp.idle(300);
        assertEquals(expected, names(second));
    }

    @Test
    public void premiumSkipsTheImport() {
        AppConfig.INSTANCE.setPremium(true);
        // Built directly, not through startMain, because startMain waits for three images that
        // premium mode never loads.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.idle(300);
        assertFalse(util.AppUtils.INSTANCE.isDataInserted());
        assertEquals(0, TestApp.images(main, 0).size());
    }

    private static List<String> names(MainActivity main) {
        return TestApp.images(main, 0).stream().map(image -> image.getName()).collect(Collectors.toList());
    }
}
