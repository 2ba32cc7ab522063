package c7;

import kotlin.Unit;

/** Stand-in for the minified name of kotlin.Unit. */
public final class w_2 {
    public static final Unit a = Unit.INSTANCE;

    private w_2() {
    }
}
