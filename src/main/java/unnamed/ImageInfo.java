package unnamed;

/**
 * What is known of an image besides its pixels.
 */
public interface ImageInfo {
}
