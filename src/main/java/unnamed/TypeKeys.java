/*
 * Wraps a class in a ClassTypeKey so it can serve as a TypeKey.
 */
package unnamed;

/**
 * TypeKeys of classes.
 */
public final class TypeKeys {
    private TypeKeys() {
    }

    public static TypeKey of(Class type) {
        return new ClassTypeKey(type);
    }
}
