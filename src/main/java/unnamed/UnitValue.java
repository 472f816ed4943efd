package unnamed;

import kotlin.Unit;

/**
 * The unit value under another name.
 */
public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitValue() {
    }
}
