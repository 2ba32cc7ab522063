package n7;

/** Stand-in for the minified name of kotlin.jvm.internal.DefaultConstructorMarker: a marker type only. */
public final class g_2 {
    private g_2() {
    }
}
