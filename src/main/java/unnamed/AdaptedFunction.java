package unnamed;

/**
 * A function bound to a receiver object. Owner, name, signature and flags describe the bound
 * method; only the receiver is kept, for the function's body to use.
 */
public abstract class AdaptedFunction {
    protected final Object receiver;

    protected AdaptedFunction(int arity, Object receiver, Class<?> owner, String name, String signature, int flags) {
        this.receiver = receiver;
    }
}
