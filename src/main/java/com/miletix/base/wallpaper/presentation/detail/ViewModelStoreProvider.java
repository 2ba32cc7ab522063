/*
 * Gives ViewModelLazy the activity's own ViewModelStore, fetched on each invoke, so the view model
 * is kept in that activity's store; it pairs with DefaultViewModelFactoryProvider, which supplies
 * the factory.
 */
package com.miletix.base.wallpaper.presentation.detail;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore>
        implements Function0<ViewModelStore> {
    final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelStore invoke() {
        return activity.getViewModelStore();
    }
}
