/*
 * Hilt entry point on the activity component for injecting a MainActivity's fields.
 */
package di;

import com.miletix.base.wallpaper.presentation.MainActivity;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

@EntryPoint
@InstallIn(ActivityComponent.class)
public interface MainActivityInjector {
    void injectMainActivity(MainActivity activity);
}
