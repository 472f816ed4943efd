package unnamed;

/**
 * Never instantiated: a null of this type marks a constructor overload, like
 * DefaultConstructorMarker.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
