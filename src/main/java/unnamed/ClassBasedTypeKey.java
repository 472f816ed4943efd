package unnamed;

/**
 * A TypeKey of a Java class.
 */
public interface ClassBasedTypeKey extends TypeKey {
}
