package unnamed;

/**
 * A suspend block over a TaskOwner. Kind 3 waits for the owner's task and ends with its value.
 * Made with a null completion it is only the block; start runs a copy of it that hands its result
 * to the completion given.
 */
public final class SuspendBlock implements ContinuationFrame {
    public final TaskOwner owner;
    public final Continuation completion;
    public final int kind;

    public SuspendBlock(TaskOwner owner, Continuation completion, int kind) {
        this.owner = owner;
        this.completion = completion;
        this.kind = kind;
    }

    /** The block's result, or COROUTINE_SUSPENDED when completion is resumed with it later. */
    public Object start(Continuation completion) {
        return AsyncUtils.awaitFuture(owner.task, new SuspendBlock(owner, completion, kind));
    }

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    /** The awaited value ends the block, so it goes on to the completion as the block's result. */
    @Override
    public void resumeWith(Object result) {
        completion.resumeWith(result);
    }
}
