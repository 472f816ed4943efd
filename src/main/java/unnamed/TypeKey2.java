package unnamed;

/**
 * A TypeKey of a Java class.
 */
public interface TypeKey2 extends TypeKey {
}
