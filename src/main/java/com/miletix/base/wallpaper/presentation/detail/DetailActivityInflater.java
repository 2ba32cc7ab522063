package com.miletix.base.wallpaper.presentation.detail;

import android.view.LayoutInflater;

import databinding.DetailActivityBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * DetailActivityInflater is the function reference to the `inflate` method of `DetailActivityBinding`.
 */
final class DetailActivityInflater extends FunctionReferenceImpl implements Function1 {
    public static final DetailActivityInflater INSTANCE = new DetailActivityInflater();

    /**
     * The name and JVM signature string identify the referenced inflate method. They must be kept
     * in step with DetailActivityBinding.inflate if it changes.
     */
    DetailActivityInflater() {
        super(1, DetailActivityBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;)Lcom/miletix/base/wallpaper/databinding/DetailActivityBinding;", 0);
    }

    /**
     * @param inflater an instance of `LayoutInflater` used to inflate the layout
     * @return a binding of the inflated view for `DetailActivity`
     */
    @Override
    public final DetailActivityBinding invoke(Object inflater) {
        return DetailActivityBinding.inflate((LayoutInflater) inflater);
    }
}
