package uniffi.nimmesh_core;

/**
 * An object that holds native state until destroy releases it.
 */
public interface Disposable {
    void destroy();
}
