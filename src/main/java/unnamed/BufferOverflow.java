package unnamed;

/**
 * What a full buffer does with a new value: wait for room, drop the oldest value, or drop the new
 * one.
 */
public enum BufferOverflow {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST
}
