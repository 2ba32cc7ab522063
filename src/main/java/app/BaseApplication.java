/*
 * Supplies Hilt with the application-wide dependency component. The manager builds the generated
 * singleton component the first time it is asked for it, then returns that same instance, with
 * this application as the context module's context.
 */
package app;

import android.app.Application;

import com.miletix.base.wallpaper.DaggerMainApplication_HiltComponents_SingletonC;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base of MainApplication: holds the singleton component that Hilt generates for it.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {
    /**
     * The lambda captures this, so the context module gets the running application, and building
     * waits until the first request.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> DaggerMainApplication_HiltComponents_SingletonC.builder()
                    .applicationContextModule(new ApplicationContextModule(this))
                    .build());

    @Override
    public ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
