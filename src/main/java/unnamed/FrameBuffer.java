package unnamed;

import java.util.ArrayDeque;

/**
 * The frames a stream holds until they are used, the current one first; inactive once dropped.
 */
public final class FrameBuffer {
    public final Object lock = new Object();
    public final ArrayDeque<Object> frames = new ArrayDeque<>();
    public volatile boolean active = true;
    public Object current;
    public int size;
}
