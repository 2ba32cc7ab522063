package com.miletix.base.wallpaper.presentation;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.i0_2;

import n7.o_2;

/**
 * Returns the activity's r(). For BaseBindingActivity subclasses, that is the wrapped factory
 * built there.
 */
public final class ComponentActivityViewModelFactoryProducer extends o_2<i0_2.b_2> implements m7.a_2<i0_2.b_2> {
     final ComponentActivity activity;

    public ComponentActivityViewModelFactoryProducer(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final i0_2.b_2 invoke() {
        return this.activity.r();
    }
}
