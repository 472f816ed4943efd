package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Tracks the ids of the cameras present while its collection job runs.
 */
public final class CameraIdTracker {
    public final AtomicBoolean collecting = new AtomicBoolean();
    public CollectionJob collectionJob;
}
