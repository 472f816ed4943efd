package uniffi.nimmesh_core;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Holds the Java objects that native code refers to by handle. Handles are odd, so they never
 * collide with the even handles of native objects.
 */
public final class UniffiHandleMap<T> {
    private final ConcurrentHashMap<Long, T> map = new ConcurrentHashMap<>();
    private final AtomicLong counter = new AtomicLong(Nimmesh_coreKt.UNIFFI_HANDLEMAP_INITIAL);

    public long insert(T obj) {
        long handle = counter.getAndAdd(Nimmesh_coreKt.UNIFFI_HANDLEMAP_DELTA);
        map.put(handle, obj);
        return handle;
    }

    /** A second handle to the same object, freed on its own. */
    public long clone(long handle) throws InternalException {
        return insert(get(handle));
    }

    public T get(long handle) throws InternalException {
        T obj = map.get(handle);
        if (obj == null) {
            throw new InternalException("UniffiHandleMap.get: Invalid handle");
        }
        return obj;
    }

    public T remove(long handle) throws InternalException {
        T obj = map.remove(handle);
        if (obj == null) {
            throw new InternalException("UniffiHandleMap: Invalid handle");
        }
        return obj;
    }
}
