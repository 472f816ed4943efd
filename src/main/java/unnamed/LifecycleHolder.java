package unnamed;

/**
 * An observer of a lifecycle, whose state is kept in a LiveData.
 */
public final class LifecycleHolder {
    private final LiveDataHolder stateHolder;

    public LifecycleHolder(LiveDataHolder stateHolder) {
        this.stateHolder = stateHolder;
    }

    public LiveDataHolder getStateHolder() {
        return stateHolder;
    }
}
