package n7;

import kotlin.jvm.internal.Lambda;

/** Stand-in for the minified name of kotlin.jvm.internal.Lambda. */
public abstract class o_2<R> extends Lambda<R> {
    public o_2(int arity) {
        super(arity);
    }
}
