/*
 * Pairs a name with a TypeKey; toString shows only the name. registry is a single static map
 * shared by all instances.
 */
package unnamed;

import java.util.HashMap;

public final class MetadataKey {
    public static final HashMap registry = new HashMap();

    public final String name;
    public final TypeKey type;

    public MetadataKey(String name, TypeKey type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public final String toString() {
        return "Metadata.Key(" + this.name + ")";
    }
}
