package m7;

import kotlin.jvm.functions.Function0;

/** Stand-in for the minified name of kotlin.jvm.functions.Function0. */
public interface a_2<R> extends Function0<R> {
}
