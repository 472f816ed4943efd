package unnamed;

/**
 * An unsigned 32-bit value held in the bits of a Java int.
 */
public final class UnsignedInt {
    public final int value;

    public UnsignedInt(int value) {
        this.value = value;
    }
}
