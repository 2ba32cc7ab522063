/*
 * Hilt entry point on the activity component through which a DetailActivity instance can have its
 * dependencies injected.
 */
package common;

import com.miletix.base.wallpaper.presentation.detail.DetailActivity;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

@EntryPoint
@InstallIn(ActivityComponent.class)
public interface DetailActivityInjector {
    void injectDetailActivity(DetailActivity activity);
}
