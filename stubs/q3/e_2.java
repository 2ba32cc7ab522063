package q3;

/** Stand-in for the ad SDK's ad request (minified name) and its builder. */
public final class e_2 {
    public static final class a_2 {
        public e_2 c() {
            return new e_2();
        }
    }
}
