package unnamed;

import androidx.lifecycle.LiveData;

/**
 * A LiveData kept under an id, by which listeners find it.
 */
public final class LiveDataHolder {
    private final String id;
    private final LiveData liveData;

    public LiveDataHolder(String id, LiveData liveData) {
        this.id = id;
        this.liveData = liveData;
    }

    public String getId() {
        return id;
    }

    public LiveData getLiveData() {
        return liveData;
    }
}
