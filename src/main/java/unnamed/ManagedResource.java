package unnamed;

import uniffi.nimmesh_core.Disposable;

/**
 * A native object that its owner keeps in a ResourceMap; release destroys it.
 */
public final class ManagedResource {
    public final Disposable resource;

    public ManagedResource(Disposable resource) {
        this.resource = resource;
    }

    public void release() {
        resource.destroy();
    }
}
