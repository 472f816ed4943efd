package unnamed;

import java.util.LinkedHashMap;

/**
 * The resources that an owner has made, by name, in the order they were made.
 */
public final class ResourceMap extends LinkedHashMap<String, ManagedResource> {
}
