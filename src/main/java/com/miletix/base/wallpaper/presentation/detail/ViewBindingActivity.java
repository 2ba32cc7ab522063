/*
 * Serves as the Hilt-aware base for view-binding activities: the constructor hands the binding
 * inflater to BaseActivity and registers a listener that injects fields once a context is
 * available. Injection goes through a component manager built lazily under a lock, whose generated
 * component is cast to DetailActivityInjector and applied to this activity cast to DetailActivity,
 * so any subclass must be a DetailActivity or that cast throws. The default ViewModel factory is
 * wrapped so view models can be built by Hilt.
 */
package com.miletix.base.wallpaper.presentation.detail;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

import common.DetailActivityInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import kotlin.jvm.functions.Function1;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ViewBindingActivity<VB extends androidx.viewbinding.ViewBinding> extends
        BaseActivity<VB> implements GeneratedComponentManager<Object> {

    ViewBindingActivity(Function1<? super LayoutInflater, ? extends androidx.viewbinding.ViewBinding> inflater) {
        super(inflater);
        // The listener is registered here, before onCreate runs, so injection happens as soon as
        // the context becomes available and before subclass code reads injected fields.
        setupActivityCallback();
    }

    private final Object componentLock = new Object();
    /**
     * Volatile makes the double-checked lock in getComponentManager work, so a thread sees the
     * manager only after it is fully built.
     */
    private volatile ActivityComponentManager componentManager;
    private boolean injected = false;

    /**
     * Set up Activity callback to inject Hilt dependencies once a context is available.
     */
    private void setupActivityCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectOnce();
            }
        });
    }

    /**
     * Return the ComponentManager for this Activity, creating it on first use.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Create ActivityComponentManager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Make sure field injection is done only the first time this is called.
     */
    protected void injectOnce() {
        if (injected) {
            return;
        }

        // The flag is set before injecting, so a repeated context callback returns early instead
        // of injecting twice.
        injected = true;
        ((DetailActivityInjector) generatedComponent()).injectDetailActivity((DetailActivity) UnsafeCasts.unsafeCast(this));
    }

    /**
     * Returns the generated component of this Activity from its component manager.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass factory, so Hilt view models are built with
        // their dependencies and other view models fall back to the default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
