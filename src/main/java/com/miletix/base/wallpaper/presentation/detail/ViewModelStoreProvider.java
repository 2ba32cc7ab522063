package com.miletix.base.wallpaper.presentation.detail;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import n7.o_2;

/**
 * Supplies the activity's ViewModelStore to ViewModelLazy; invoke runs when the view model is
 * first requested.
 */
public final class ViewModelStoreProvider extends o_2<ViewModelStore>
        implements m7.a_2<ViewModelStore> {
    final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = activity.getViewModelStore();
        return viewModelStore;
    }
}
