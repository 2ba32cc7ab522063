package n7;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/** Stand-in for the minified name of kotlin.jvm.internal.Reflection. */
public final class z_2 {
    private z_2() {
    }

    @SuppressWarnings("unchecked")
    public static <T> KClass<T> b(Class<T> javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }
}
