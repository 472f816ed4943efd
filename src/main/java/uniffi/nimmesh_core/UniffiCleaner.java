package uniffi.nimmesh_core;

/**
 * Runs a clean action once its object becomes unreachable, or earlier through clean().
 */
public interface UniffiCleaner {
    Companion Companion = new Companion();

    Cleanable register(Object value, Runnable action);

    interface Cleanable {
        void clean();
    }

    final class Companion {
        private Companion() {
        }
    }
}
