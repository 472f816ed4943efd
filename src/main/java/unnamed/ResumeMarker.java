package unnamed;

/**
 * A frame of a coroutine that was dispatched; the search for an undispatched one stops there.
 */
public interface ResumeMarker {
}
