package com.miletix.base.wallpaper.presentation;

import android.view.LayoutInflater;

import databinding.ActivityMainBinding;

import n7.l_2;
import n7.n_2;

/**
 * Stateless singleton that inflates the main activity binding. The descriptor string must match
 * the signature of ActivityMainBinding.inflate.
 */
final class BindingInflater extends l_2 implements m7.l_2<LayoutInflater, ActivityMainBinding> {
    public static final BindingInflater INSTANCE = new BindingInflater();

    BindingInflater() {
        super(1, ActivityMainBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/miletix/base/wallpaper/databinding/ActivityMainBinding;", 0);
    }

    @Override
    public final ActivityMainBinding g(LayoutInflater p0) {
        n_2.e(p0, "p0");
        return ActivityMainBinding.inflate(p0);
    }
}
