package unnamed;

/**
 * The unit value under another name.
 */
public final class UnitValue {
    public static final fc0 INSTANCE = fc0.a;

    private UnitValue() {
    }
}
