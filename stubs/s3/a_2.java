package s3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import q3.e_2;
import q3.j_2;
import q3.k_2;

/**
 * Stand-in for the ad SDK's app-open ad (minified name): a load always delivers a new ad on the
 * main looper; a show reports showed, then dismissed.
 */
public class a_2 {
    private j_2 callback;

    public interface a_3 {
        void a(k_2 loadAdError);

        void b(a_2 ad);
    }

    public static void a(Context context, String adUnitId, e_2 request, int orientation, a_3 loadCallback) {
        // Never reports a load failure, unlike the SDK, whose load can fail through the load-error
        // callback.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.b(new a_2()));
    }

    public void b(j_2 callback) {
        this.callback = callback;
    }

    public void c(Activity activity) {
        callback.e();
        callback.b();
    }
}
