/*
 * Supplies MainActivity's ViewModelLazy with its factory on demand, so no factory is fetched until
 * the lazy view model is first read.
 */
package com.miletix.base.wallpaper.presentation;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the activity's getDefaultViewModelProviderFactory(). For BaseBindingActivity
 * subclasses, that is the wrapped factory built there.
 */
public final class ComponentActivityViewModelFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
     /**
      * Kept from construction and read only inside invoke.
      */
     final ComponentActivity activity;

    public ComponentActivityViewModelFactoryProducer(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
