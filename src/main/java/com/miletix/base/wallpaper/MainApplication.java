/*
 * Keeps a process-wide singleton and shows a full-screen app-open ad each time the whole app comes
 * back to the foreground. onCreate registers this object for every activity lifecycle callback and
 * for process lifecycle events, then builds the inner AppOpenAdManager, which holds at most one
 * loaded ad together with its load time. onActivityStarted records the latest started activity
 * unless an ad is on screen. onMoveToForeground hands that activity to the manager, which either
 * shows a fresh ad or starts loading one. All ad state lives in the manager's flags, and the load
 * and show callbacks reset them.
 */
package com.miletix.base.wallpaper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.BaseApplication;

import dagger.hilt.android.HiltAndroidApp;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import q3.e_2;
import q3.j_2;
import q3.k_2;
import q3.m_2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

@HiltAndroidApp
public final class MainApplication extends BaseApplication implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "MyApplication";

    /**
     * Set in onCreate through Companion.setInstance; read it through Companion.getInstance, which
     * throws if onCreate has not run yet.
     */
    public static MainApplication instance;
    public static final Companion Companion = new Companion(null);

    /**
     * Holds the last activity started while no ad was showing; it stays null until the first
     * activity starts, and until then onMoveToForeground does nothing.
     */
    private Activity currentActivity;

    /**
     * Background scope on the IO dispatcher with a SupervisorJob, so one failing child coroutine
     * does not cancel the others; onTerminate cancels it.
     */
    private final CoroutineScope appScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
    /**
     * Assigned in onCreate; onActivityStarted and onMoveToForeground throw an
     * uninitialized-property exception if they run while it is still null.
     */
    private AppOpenAdManager appOpenAdManager;

    public interface OnShowAdCompleteListener {
        void onComplete();
    }

    private static final void onAdsInitialized(v3.b_2 status) {
        Intrinsics.checkNotNullParameter(status, "status");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        AppOpenAdManager appOpenAdManager = this.appOpenAdManager;
        if (appOpenAdManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appOpenAdManager");
            throw null;
        }
        // The update is skipped while an ad shows, so the ad's own activity never becomes the
        // target of the next foreground show.
        if (!appOpenAdManager.isShowingAd()) {
            this.currentActivity = activity;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        Log.d(LOG_TAG, Intrinsics.stringPlus("Google Mobile Ads SDK Version: ", m_2.a()));
        m_2.b(this, status -> onAdsInitialized(status));
        // The process lifecycle sends ON_START when the app as a whole becomes visible, not on
        // every switch between its activities, so ads appear on return to the app rather than
        // between screens.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Built inside onCreate, so it exists before any activity start callback or foreground
        // event can read it.
        this.appOpenAdManager = new AppOpenAdManager();
        MainApplication.Companion.setInstance(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onMoveToForeground() {
        Activity activity = this.currentActivity;
        if (activity != null) {
            AppOpenAdManager appOpenAdManager = this.appOpenAdManager;
            if (appOpenAdManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appOpenAdManager");
                throw null;
            }
            appOpenAdManager.showAdIfAvailable(activity);
        }
    }

    /**
     * Holds a single ad: loadingAd blocks overlapping loads, showingAd blocks overlapping shows,
     * and loadTime marks when the held ad arrived so that stale ads count as absent.
     */
    final class AppOpenAdManager {
        private s3.a_2 appOpenAd;
        private boolean loadingAd;
        private boolean showingAd;
        private long loadTime;

        public AppOpenAdManager() {
        }

        private final boolean isAdAvailable() {
            // An ad counts only while it is held and younger than four hours; a null ad is never
            // available, even though loadTime starts at zero.
            return this.appOpenAd != null && isLoadTimeWithinHours(4L);
        }

        private final boolean isLoadTimeWithinHours(long hours) {
            // Compares elapsed wall-clock milliseconds with hours × 3,600,000; for 4 hours the
            // limit is 14,400,000 ms, so an ad loaded 3 h ago (10,800,000 ms) passes and one
            // loaded 5 h ago (18,000,000 ms) does not.
            return new Date().getTime() - this.loadTime < hours * DateUtils.HOUR_IN_MILLIS;
        }

        public final boolean isShowingAd() {
            return this.showingAd;
        }

        public final void loadAd(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Returns early while a request is in flight or a fresh ad is held, so repeated calls
            // start at most one request.
            if (this.loadingAd || isAdAvailable()) {
                return;
            }
            // Set before the request so that a second call arriving before either callback sees
            // it; both callbacks clear it again.
            this.loadingAd = true;
            e_2 build = new e_2.a_2().c();
            Intrinsics.checkNotNullExpressionValue(build, "Builder().build()");
            s3.a_2.a(context, "YOUR_APP_OPEN_AD_UNIT_ID", build, 1, new s3.a_2.a_3() {
                @Override
                public void a(k_2 loadAdError) {
                    Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
                    // Clearing the flag on failure lets the next showAd call retry the load.
                    AppOpenAdManager.this.loadingAd = false;
                    Log.d(MainApplication.LOG_TAG, Intrinsics.stringPlus("onAdFailedToLoad: ", loadAdError.c()));
                }

                @Override
                public void b(s3.a_2 ad) {
                    Intrinsics.checkNotNullParameter(ad, "ad");
                    AppOpenAdManager.this.appOpenAd = ad;
                    AppOpenAdManager.this.loadingAd = false;
                    // Stamped when the ad arrives, which starts the four-hour window that
                    // isAdAvailable checks.
                    AppOpenAdManager.this.loadTime = new Date().getTime();
                    Log.d(MainApplication.LOG_TAG, "onAdLoaded.");
                }
            });
        }

        public final void setShowingAd(boolean showingAd) {
            this.showingAd = showingAd;
        }

        public final void showAdIfAvailable(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            showAd(activity, () -> {
            });
        }

        public final void showAd(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(onShowAdCompleteListener, "onShowAdCompleteListener");
            // A second show request while one is already on screen returns without calling the
            // listener.
            if (this.showingAd) {
                Log.d(MainApplication.LOG_TAG, "The app open ad is already showing.");
                return;
            }
            // With no usable ad, the listener is called at once and a load starts, so a foreground
            // start with nothing loaded shows nothing and a later one can show the loaded ad.
            if (!isAdAvailable()) {
                Log.d(MainApplication.LOG_TAG, "The app open ad is not ready yet.");
                onShowAdCompleteListener.onComplete();
                loadAd(activity);
                return;
            }
            Log.d(MainApplication.LOG_TAG, "Will show ad.");
            s3.a_2 ad = this.appOpenAd;
            Intrinsics.checkNotNull(ad);
            // Callbacks b and c both drop the ad, clear showingAd, call the listener and start
            // loading the next ad, so a held ad is shown at most once.
            ad.b(new j_2() {
                @Override // q3.j_2
                public void b() {
                    AppOpenAdManager.this.appOpenAd = null;
                    AppOpenAdManager.this.setShowingAd(false);
                    Log.d(MainApplication.LOG_TAG, "onAdDismissedFullScreenContent.");
                    onShowAdCompleteListener.onComplete();
                    AppOpenAdManager.this.loadAd(activity);
                }

                @Override // q3.j_2
                public void c(q3.a_2 adError) {
                    Intrinsics.checkNotNullParameter(adError, "adError");
                    AppOpenAdManager.this.appOpenAd = null;
                    AppOpenAdManager.this.setShowingAd(false);
                    Log.d(MainApplication.LOG_TAG, Intrinsics.stringPlus("onAdFailedToShowFullScreenContent: ", adError.c()));
                    onShowAdCompleteListener.onComplete();
                    AppOpenAdManager.this.loadAd(activity);
                }

                @Override // q3.j_2
                public void e() {
                    Log.d(MainApplication.LOG_TAG, "onAdShowedFullScreenContent.");
                }
            });
            // Set before the ad gets the activity, so an activity start caused by the ad itself is
            // not recorded as currentActivity and a nested show is refused.
            this.showingAd = true;
            ad = this.appOpenAd;
            Intrinsics.checkNotNull(ad);
            ad.c(activity);
        }
    }

    @Override // android.app.Application
    public void onTerminate() {
        // Cancels every coroutine still running in appScope before the framework teardown.
        CoroutineScopeKt.cancel(this.appScope, null);
        super.onTerminate();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the stored application, or throws an uninitialized-property exception if
         * onCreate has not stored it yet.
         */
        public final MainApplication getInstance() {
            MainApplication mainApplication = MainApplication.instance;
            if (mainApplication != null) {
                return mainApplication;
            }
            Intrinsics.throwUninitializedPropertyAccessException("INSTANCE");
            return null;
        }

        public final void setInstance(MainApplication mainApplication) {
            Intrinsics.checkNotNullParameter(mainApplication, "<set-?>");
            MainApplication.instance = mainApplication;
        }
    }
}
