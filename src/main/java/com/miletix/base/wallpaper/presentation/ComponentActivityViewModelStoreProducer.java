package com.miletix.base.wallpaper.presentation;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import n7.n_2;
import n7.o_2;

/**
 * Returns the activity's own store, so the view model is scoped to that activity's store.
 */
public final class ComponentActivityViewModelStoreProducer extends o_2<ViewModelStore> implements m7.a_2<ViewModelStore> {
     final ComponentActivity activity;

    public ComponentActivityViewModelStoreProducer(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        n_2.d(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
