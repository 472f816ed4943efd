package unnamed;

/**
 * An unsigned 32-bit value that a call may leave out: null stands for none.
 */
public class OptionalUInt {
    public final int value;

    public OptionalUInt(int value) {
        this.value = value;
    }
}
