/*
 * Adapts JNA's cleaner to UniffiCleaner. Registration goes to JNA's shared cleaner, and the
 * returned Cleanable forwards clean to JNA's own.
 */
package uniffi.nimmesh_core;

import com.sun.jna.internal.Cleaner;

/**
 * The cleaner for runtimes without java.lang.ref.Cleaner: JNA's own.
 */
final class UniffiJnaCleaner implements UniffiCleaner {
    private final Cleaner cleaner = Cleaner.getCleaner();

    @Override
    public UniffiCleaner.Cleanable register(Object value, Runnable action) {
        Cleaner.Cleanable cleanable = cleaner.register(value, action);
        // The method reference turns JNA's Cleanable into a UniffiCleaner.Cleanable without a
        // wrapper class.
        return cleanable::clean;
    }
}
