package uniffi.nimmesh_core;

/**
 * Passed to the constructors that build an object with no native state behind it.
 */
public final class NoHandle {
    public static final NoHandle INSTANCE = new NoHandle();

    private NoHandle() {
    }
}
