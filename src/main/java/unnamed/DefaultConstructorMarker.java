package unnamed;

/**
 * Never instantiated: a null of this type marks the constructor overloads that the generated code
 * calls.
 */
public final class DefaultConstructorMarker {
    private DefaultConstructorMarker() {
    }
}
