package unnamed;

/**
 * What a result carries to its listener.
 */
public interface Payload {
}
