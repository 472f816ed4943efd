package unnamed;

/**
 * A type as a key, compared by the class it names.
 */
public interface TypeKey {
}
