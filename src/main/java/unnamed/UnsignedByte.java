package unnamed;

/**
 * An unsigned 8-bit value held in the bits of a Java byte.
 */
public final class UnsignedByte {
    public final byte value;

    public UnsignedByte(byte value) {
        this.value = value;
    }
}
