package q3;

/** Stand-in for the ad SDK's full-screen content callback (minified name). */
public interface j_2 {
    /** Dismissed. */
    void b();

    /** Failed to show. */
    void c(a_2 adError);

    /** Showed. */
    void e();
}
