/*
 * A LiveData whose setValue must be called on the main thread. postValue reaches observers by
 * posting LiveData's own pending-value runnable to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;

public final class MainThreadLiveData extends LiveData {

    public MainThreadLiveData() {
    }

    public MainThreadLiveData(Object value) {
        super(value);
    }

    @Override
    public final void setValue(Object value) {
        LiveData.assertMainThread("setValue");
        ++mVersion;
        this.mData = value;
        dispatchingValue(null);
    }

    public final void postValue(Object value) {
        boolean postTask;
        synchronized (mDataLock) {
            // Only a post made while no value is pending schedules the runnable; later posts just
            // replace the pending value, so observers see the latest one.
            postTask = (this.mPendingData == LiveData.NOT_SET);
            this.mPendingData = value;
        }
        if (!postTask) {
            return;
        }
        HandlerHolder holder = AppSession.getInstance().delegate;
        // The async main handler is created once, with a second check under holder.lock so racing
        // threads do not create two.
        if (holder.mainHandler == null) {
            synchronized (holder.lock) {
                if (holder.mainHandler == null) {
                    holder.mainHandler = Handler.createAsync(Looper.getMainLooper());
                }
            }
        }
        holder.mainHandler.post(mPostValueRunnable);
    }
}
