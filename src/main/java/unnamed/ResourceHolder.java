package unnamed;

/**
 * Owns resources that are released together. The map stays null until the first one is made.
 */
public class ResourceHolder {
    public ResourceMap resources;

    /** Keeps resource under name, making the map on first use. */
    public synchronized void keep(String name, ManagedResource resource) {
        if (resources == null) {
            resources = new ResourceMap();
        }
        resources.put(name, resource);
    }
}
