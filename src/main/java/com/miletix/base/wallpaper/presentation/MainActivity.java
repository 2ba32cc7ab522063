/*
 * Main screen built from a four-page ViewPager2, whose page is chosen only through a bottom chip
 * menu, plus a lazily created MainViewModel. The constructor gives the base class the binding
 * inflater and wraps the view model in ViewModelLazy with producers for this activity's store and
 * factory. Nothing is built until getViewModel is first called. onCreate may start the data load,
 * then links menu selection to page changes, fills the pager adapter and turns off swiping.
 */
package com.miletix.base.wallpaper.presentation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.bluechip.demon.slayer.wallpaper.R;
import com.ismaeldivita.chipnavigation.ChipNavigationBar;

import config.AppConfig;

import dashboard.DashboardFragment;
import dashboard.MainPagerAdapter;

import databinding.ActivityMainBinding;

import download.DownloadFragment;

import favorite.FavoriteFragment;

import java.util.ArrayList;

import settings.SettingsFragment;

public final class MainActivity extends BaseBindingActivity<ActivityMainBinding> {
    private final Lazy<MainViewModel> viewModel;

    public MainActivity() {
        super(BindingInflater.INSTANCE);
        ComponentActivityViewModelFactoryProducer factoryProducer = new ComponentActivityViewModelFactoryProducer(this);
        // The creation extras come through a method reference, so they too are read from the
        // activity only when the lazy resolves.
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(MainViewModel.class), new ComponentActivityViewModelStoreProducer(this), factoryProducer, this::getDefaultViewModelCreationExtras);
    }

    public final MainViewModel getViewModel() {
        // The first call creates the view model in this activity's store or gets the one already
        // there; later calls return that same instance.
        return viewModel.getValue();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Premium users never trigger the bundled import from here.
        if (!AppConfig.INSTANCE.isPremium()) {
            getViewModel().getData(this);
        }

        // Switches the pager page for the selected bottom menu item
        final class MenuSelectionListener extends Lambda implements Function1 {
            MenuSelectionListener() {
                super(1);
            }

            /**
             * Item ids map to adapter positions in the list order built below: dashboard 0,
             * favorite 1, download 2, settings 3; for example, menu_download moves the pager to
             * DownloadFragment at position 2.
             */
            public final void select(int itemId) {
                ViewPager2 viewPager2;
                ActivityMainBinding binding;
                int index;
                switch (itemId) {
                    case R.id.menu_dashboard:
                        binding = MainActivity.this.getBinding();
                        viewPager2 = binding.viewPager;
                        index = 0;
                        break;
                    case R.id.menu_download:
                        binding = MainActivity.this.getBinding();
                        viewPager2 = binding.viewPager;
                        index = 2;
                        break;
                    case R.id.menu_favorite:
                        binding = MainActivity.this.getBinding();
                        viewPager2 = binding.viewPager;
                        index = 1;
                        break;
                    case R.id.menu_settings:
                        binding = MainActivity.this.getBinding();
                        viewPager2 = binding.viewPager;
                        index = 3;
                        break;
                    // Unknown ids return without touching the pager, so the current page stays.
                    default:
                        return;
                }
                viewPager2.setCurrentItem(index);
            }

            @Override
            public Object invoke(Object o) {
                // The menu passes the item id boxed as a Number; returning Unit satisfies the
                // Function1 contract.
                select(((Number) o).intValue());
                return Unit.INSTANCE;
            }
        }
        getBinding().bottomMenu.setOnItemSelectedListener(new MenuSelectionListener());
        // This order must match the indexes in select; reordering one without the other shows the
        // wrong page for a menu item.
        ArrayList list = CollectionsKt.arrayListOf(new Fragment[]{new DashboardFragment(), new FavoriteFragment(), new DownloadFragment(), new SettingsFragment()});
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        Lifecycle lifecycle = getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
        MainPagerAdapter adapter = new MainPagerAdapter(list, fragmentManager, lifecycle);
        // Keeps up to two pages on each side of the current one alive, so nearby pages are not
        // rebuilt on every menu switch.
        getBinding().viewPager.setOffscreenPageLimit(2);
        getBinding().viewPager.setAdapter(adapter);
        // With swiping off, the menu listener is the only way to change pages.
        getBinding().viewPager.setUserInputEnabled(false);
        ChipNavigationBar bottomMenu = getBinding().bottomMenu;
        Intrinsics.checkNotNullExpressionValue(bottomMenu, "binding.bottomMenu");
        ChipNavigationBar.H(bottomMenu, R.id.menu_dashboard, false, 2, null);
    }
}
