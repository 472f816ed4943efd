package unnamed;

/**
 * A future that its holder completes by hand.
 */
public final class PendingFuture extends FutureValues {
}
