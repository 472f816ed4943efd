package unnamed;

/**
 * An int result handed back as an object.
 */
public final class IntValue {
    public final int value;

    public IntValue(int value) {
        this.value = value;
    }
}
