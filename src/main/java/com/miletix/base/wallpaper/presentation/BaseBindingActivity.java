/*
 * Base activity that wires Hilt injection by hand on top of BaseActivity's view binding. The
 * constructor passes the binding inflater up and registers a context-available listener. When that
 * listener fires, inject gets the generated component from the lazily built component manager and
 * injects this activity as a MainActivity. The default ViewModel factory is also routed through
 * Hilt's activity factory.
 */
package com.miletix.base.wallpaper.presentation;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

import di.MainActivityInjector;

import kotlin.jvm.functions.Function1;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseBindingActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the double-checked locking in getComponentManager sees a fully built
     * manager from any thread.
     */
    private volatile ActivityComponentManager component;
    private final Object componentLock;
    /**
     * Guards inject so that a second context-available event does not inject twice.
     */
    private boolean injected;

    BaseBindingActivity(Function1<? super LayoutInflater, ? extends androidx.viewbinding.ViewBinding> bindingInflater) {
        super(bindingInflater);
        this.componentLock = new Object();
        this.injected = false;
        // Registered in the constructor so injection runs when the context becomes available
        // during the base onCreate, before subclass code touches injected fields.
        addContextAvailableListener();
    }

    private void addContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // OnContextAvailableListener
            public void onContextAvailable(Context context) {
                BaseBindingActivity.this.inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = createComponentManager();
                }
            }
        }
        return this.component;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // The cast requires the concrete class to be MainActivity; any other subclass fails here
        // with a ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((MainActivityInjector) generatedComponent()).injectMainActivity((MainActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory. ComponentActivityViewModelFactoryProducer obtains this result
        // through getDefaultViewModelProviderFactory().
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
