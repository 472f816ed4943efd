/*
 * Produces a lazy value's first result from a kind number fixed at construction; only kind 7 is
 * handled.
 */
package unnamed;

import uniffi.nimmesh_core.UniffiLib;

/**
 * Initializers for lazy values, chosen by kind.
 */
public final class LazyInitializer implements Invokable {
    private final int kind;

    public LazyInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 7:
                // UniffiLib's shared cleaner
                return UniffiLib.createCleaner();
            // An unknown kind fails when invoke is called, not when the initializer is built.
            default:
                throw new IllegalArgumentException("unknown initializer kind " + kind);
        }
    }
}
