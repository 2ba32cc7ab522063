package q3;

import android.content.Context;

/**
 * Stand-in for the ad SDK's entry point (MobileAds, under its minified name). The SDK is not
 * served; this plain stand-in answers as a service that always has an ad.
 */
public final class m_2 {
    private m_2() {
    }

    public interface OnInitializationCompleteListener {
        void a(v3.b_2 status);
    }

    public static String a() {
        return "stand-in";
    }

    public static void b(Context context, OnInitializationCompleteListener listener) {
        listener.a(new v3.b_2());
    }
}
