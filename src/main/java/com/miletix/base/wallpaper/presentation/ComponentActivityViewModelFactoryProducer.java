package com.miletix.base.wallpaper.presentation;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import n7.o_2;

/**
 * Returns the activity's r(). For BaseBindingActivity subclasses, that is the wrapped factory
 * built there.
 */
public final class ComponentActivityViewModelFactoryProducer extends o_2<ViewModelProvider.Factory> implements m7.a_2<ViewModelProvider.Factory> {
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
