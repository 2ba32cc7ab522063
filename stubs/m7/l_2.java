package m7;

import kotlin.jvm.functions.Function1;

/** Stand-in for the minified name of kotlin.jvm.functions.Function1: invoke calls g. */
public interface l_2<P, R> extends Function1<P, R> {
    R g(P p);

    @Override
    default R invoke(P p) {
        return g(p);
    }
}
