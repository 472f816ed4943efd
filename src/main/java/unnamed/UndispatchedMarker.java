package unnamed;

/**
 * A frame of a coroutine started undispatched. It keeps the thread context that a resume
 * installed, and clearThreadContext tells whether the resume restores it.
 */
public interface UndispatchedMarker {
    void saveThreadContext(CoroutineContext context, Object oldValue);

    boolean clearThreadContext();
}
