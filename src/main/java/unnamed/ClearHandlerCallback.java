package unnamed;

public final class ClearHandlerCallback implements ThrowableHandler {
    public final HandlerEntry expected;
    public final HandlerOwner owner;

    public ClearHandlerCallback(HandlerEntry expected, HandlerOwner owner) {
        this.expected = expected;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable it = (Throwable) obj;
        HandlerOwner owner = this.owner;
        HandlerEntry current = owner.currentHandler;
        HandlerEntry expected = this.expected;
        // Only clear the owner's handler if it is still the one this callback was registered for
        if (expected == current) {
            owner.currentHandler = null;
        }
        return UnitValue.INSTANCE;
    }
}
