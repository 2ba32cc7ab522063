package com.miletix.base.wallpaper.presentation.detail;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import n7.o_2;

/**
 * Supplies the activity's default ViewModel factory to ViewModelLazy, which calls invoke only when
 * the view model is first requested. The factory's r() is the override in ViewBindingActivity.
 */
public final class DefaultViewModelFactoryProvider extends o_2<ViewModelProvider.Factory>
        implements m7.a_2<ViewModelProvider.Factory> {
    final ComponentActivity activity;

    public DefaultViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }
}
