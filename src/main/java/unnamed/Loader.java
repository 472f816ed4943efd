/*
 * Produces a value for a metadata key, either by default or from image tags.
 */
package unnamed;

public interface Loader {
    Object loadDefault(MetadataKey config);
    Object load(MetadataKey key, ImageTags data);
}
