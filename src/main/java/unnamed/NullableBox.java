package unnamed;

/**
 * A value boxed so that null can be told from no value; EMPTY boxes null.
 */
public final class NullableBox {
    public static final NullableBox EMPTY = new NullableBox(0, null);

    public final int kind;
    public final Object value;

    public NullableBox(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
