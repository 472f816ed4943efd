package unnamed;

/**
 * What goes with an event beside its payload.
 */
public interface EventData {
}
