/*
 * Function object for ActivityMainBinding.inflate that takes one LayoutInflater; MainActivity
 * passes it to its base class so the base can build the view binding.
 */
package com.miletix.base.wallpaper.presentation;

import android.view.LayoutInflater;

import databinding.ActivityMainBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class BindingInflater extends FunctionReferenceImpl implements Function1 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    BindingInflater() {
        super(1, ActivityMainBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/miletix/base/wallpaper/databinding/ActivityMainBinding;", 0);
    }

    @Override
    public final ActivityMainBinding invoke(Object p0) {
        // A null argument fails here, and a non-LayoutInflater argument fails at the cast below.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return ActivityMainBinding.inflate((LayoutInflater) p0);
    }
}
