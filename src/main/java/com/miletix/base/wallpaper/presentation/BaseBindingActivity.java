package com.miletix.base.wallpaper.presentation;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.lifecycle.i0_2;

import base.BaseActivity;

import di.MainActivityInjector;

import m7.l_2;

import z6.b_2;

/**
 * Adds Hilt component management and one-time injection to binding-based activities.
 */
public abstract class BaseBindingActivity<VB extends i1.a_2> extends BaseActivity<VB> implements b_2 {
    private volatile dagger.hilt.android.internal.managers.a_2 component;
    private final Object componentLock;
    private boolean injected;

    BaseBindingActivity(l_2<? super LayoutInflater, ? extends i1.a_2> bindingInflater) {
        super(bindingInflater);
        this.componentLock = new Object();
        this.injected = false;
        addContextAvailableListener();
    }

    private void addContextAvailableListener() {
        p(new b.b_2() {
            @Override // b.b_2
            public void a(Context context) {
                BaseBindingActivity.this.inject();
            }
        });
    }

    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
        // Double-checked locking. The volatile field makes the manager created under the lock
        // visible to other threads.
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = createComponentManager();
                }
            }
        }
        return this.component;
    }

    protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    protected void inject() {
        // The flag turns repeat callbacks into no-ops. The cast assumes that this activity is a
        // MainActivity.
        if (!this.injected) {
            this.injected = true;
            ((MainActivityInjector) f()).injectMainActivity((MainActivity) z6.d_2.a(this));
        }
    }

    @Override // z6.b_2
    public final Object f() {
        return getComponentManager().f();
    }

    @Override
    public i0_2.b_2 r() {
        // Wraps the base factory. ComponentActivityViewModelFactoryProducer obtains this result
        // through r().
        return x6.a_2.a(this, super.r());
    }
}
