package unnamed;

/**
 * A function of one argument.
 */
public interface ThrowableHandler {
    Object invoke(Object arg);
}
