package com.miletix.base.wallpaper.presentation;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.j0_2;

import n7.n_2;
import n7.o_2;

/**
 * Returns the activity's own store, so the view model is scoped to that activity's store.
 */
public final class ComponentActivityViewModelStoreProducer extends o_2<j0_2> implements m7.a_2<j0_2> {
     final ComponentActivity activity;

    public ComponentActivityViewModelStoreProducer(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final j0_2 invoke() {
        j0_2 viewModelStore = this.activity.m();
        n_2.d(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
