package unnamed;

/**
 * Something that frees what it holds once disposed.
 */
public interface Disposable {
    void dispose();
}
