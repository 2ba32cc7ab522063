/*
 * Supplies ViewModelLazy with the activity's ViewModelStore on demand, so the store is fetched
 * only when the view model is first needed.
 */
package com.miletix.base.wallpaper.presentation;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ComponentActivityViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
     final ComponentActivity activity;

    public ComponentActivityViewModelStoreProducer(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        // Fails fast with a Kotlin null-check exception if the activity returns no store.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
