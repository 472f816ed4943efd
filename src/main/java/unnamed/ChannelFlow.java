package unnamed;

/**
 * A flow whose values pass through a channel.
 */
public interface ChannelFlow {
}
