package unnamed;

/**
 * The present value of an optional unsigned 32-bit number, as the converter lifts it.
 */
public final class UIntValue extends OptionalUInt {
    public UIntValue(int value) {
        super(value);
    }
}
