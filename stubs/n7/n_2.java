package n7;

import kotlin.jvm.internal.Intrinsics;

/** Stand-in for the minified name of kotlin.jvm.internal.Intrinsics; hands on to it. */
public final class n_2 {
    private n_2() {
    }

    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void s(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static String l(String first, Object second) {
        return Intrinsics.stringPlus(first, second);
    }
}
