package unnamed;

/**
 * One element's encoded size in bytes.
 */
public final class SizeValue {
    public final long value;

    public SizeValue(long value) {
        this.value = value;
    }
}
