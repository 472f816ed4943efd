package unnamed;

/**
 * What a suspended call resumes with its result; a FailureHolder result is a failure.
 */
public interface Continuation {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
