package unnamed;

/**
 * Holds the callback that a typeface being loaded goes to.
 */
public final class TypefaceHolder {
    public final TypefaceCallback target;

    public TypefaceHolder(TypefaceCallback target) {
        this.target = target;
    }
}
