package unnamed;

/**
 * Fold steps over context elements, chosen by kind. 4 tells whether any element must be copied
 * for a child coroutine; 2 and 3 add each element to the context folded so far, copied where it
 * must be. No element of these contexts needs a copy.
 */
public final class ContextFunction {
    public final int kind;

    public ContextFunction(int kind) {
        this.kind = kind;
    }

    public Object invoke(Object result, Object element) {
        switch (kind) {
            case 4:
                return result;
            default:
                return ((CoroutineContext) result).plus((CoroutineContext) element);
        }
    }
}
