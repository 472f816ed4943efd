package unnamed;

/**
 * A coroutine frame that knows the frame of its caller.
 */
public interface ParentedCoroutine {
    ParentedCoroutine getCallerFrame();
}
