package per.goweii.anylayer;

/** Stand-in for AnyLayer (not served), under the names its callers use: the animation styles. */
public class f {
    public enum a_2 {
        BOTTOM
    }
}
