package y3;

import q3.k_2;

/** Stand-in for the ad SDK's interstitial load callback (minified name). */
public interface b_2 {
    void a(k_2 loadAdError);

    void b(a_2 ad);
}
