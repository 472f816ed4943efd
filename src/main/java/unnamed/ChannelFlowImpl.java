package unnamed;

/**
 * A producer run in context behind a channel buffer of capacity, with onBufferOverflow for a full
 * buffer.
 */
public final class ChannelFlowImpl implements ChannelFlow {
    public final int capacity;
    public final BufferOverflow onBufferOverflow;
    public final CoroutineContext context;
    public final ChannelProducer producer;

    public ChannelFlowImpl(int capacity, BufferOverflow onBufferOverflow, CoroutineContext context, ChannelProducer producer) {
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
        this.context = context;
        this.producer = producer;
    }
}
