package unnamed;

/**
 * The unit value: what a call that returns nothing hands back.
 */
public final class fc0 {
    public static final fc0 a = new fc0();

    private fc0() {
    }
}
