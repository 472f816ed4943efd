/*
 * Identifies a type by its Class object. Two keys are equal only when their classes are equal
 * under ObjectUtils.areEqual, and the hash is the class's own hash.
 */
package unnamed;

public final class ClassTypeKey implements ClassBasedTypeKey {
    public final Class type;

    public ClassTypeKey(Class type) {
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ClassTypeKey other) {
            if (ObjectUtils.areEqual(this.type, other.type)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        return this.type + " (Kotlin reflection is not available)";
    }
}
