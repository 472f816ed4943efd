package unnamed;

/**
 * The flow that produces a channel's values.
 */
public interface ChannelProducer extends ChannelFlow {
}
