package unnamed;

import java.util.List;

/**
 * Holds the callback that a list lookup answers, with its results or with the error that ended it.
 */
public final class ListCallbackHolder {
    public final Callback callback;

    public ListCallbackHolder(Callback callback) {
        this.callback = callback;
    }

    /** Told of a lookup's results, or of its error. */
    public interface Callback {
        void onResult(List results);

        void onError(Throwable error);
    }
}
