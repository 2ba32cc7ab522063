package v3;

/** Stand-in for the ad SDK's initialization status (minified name); it carries nothing. */
public final class b_2 {
}
