package unnamed;

/**
 * An update that a PendingUpdater hands on: the value to apply.
 */
public record UpdateRequest(Object value) {
}
