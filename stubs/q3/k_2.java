package q3;

/** Stand-in for the ad SDK's load error (minified name). */
public class k_2 extends a_2 {
    public k_2(int code, String domain, String message) {
        super(code, domain, message);
    }
}
