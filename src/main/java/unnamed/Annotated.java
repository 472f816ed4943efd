package unnamed;

/**
 * An element that annotations can be put on.
 */
public interface Annotated {
}
