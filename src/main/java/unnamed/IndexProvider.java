package unnamed;

/**
 * Gives an int index.
 */
public interface IndexProvider {
    int getIndex();
}
