package unnamed;

/**
 * A function of no argument.
 */
public interface Invokable {
    Object invoke();
}
