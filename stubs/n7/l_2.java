package n7;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Stand-in for the minified name of kotlin.jvm.internal.FunctionReferenceImpl. It holds the real
 * reference rather than extending it: in Java source, its Function supertype would clash with the
 * subclass's own Function1.
 */
public abstract class l_2 {
    private final FunctionReferenceImpl reference;

    public l_2(int arity, Class owner, String name, String signature, int flags) {
        reference = new FunctionReferenceImpl(arity, owner, name, signature, flags);
    }

    @Override
    public String toString() {
        return reference.toString();
    }
}
