package unnamed;

/**
 * The controller that a DelegateHolder hands work to.
 */
public interface Delegate {
}
