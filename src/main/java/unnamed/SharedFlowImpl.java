package unnamed;

/**
 * A flow shared by its collectors: the last replay values are replayed to new collectors, and
 * bufferCapacity values are kept in all.
 */
public final class SharedFlowImpl {
    public final int replay;
    public final int bufferCapacity;
    public final BufferOverflow onBufferOverflow;

    public SharedFlowImpl(int replay, int bufferCapacity, BufferOverflow onBufferOverflow) {
        this.replay = replay;
        this.bufferCapacity = bufferCapacity;
        this.onBufferOverflow = onBufferOverflow;
    }
}
