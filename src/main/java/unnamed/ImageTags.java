package unnamed;

/**
 * Tags attached to an image; EMPTY has none.
 */
public final class ImageTags {
    public static final ImageTags EMPTY = new ImageTags();

    private ImageTags() {
    }
}
