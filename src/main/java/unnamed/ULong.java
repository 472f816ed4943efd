package unnamed;

/**
 * An unsigned 64-bit value held in the bits of a Java long.
 */
public final class ULong {
    public final long value;

    public ULong(long value) {
        this.value = value;
    }
}
