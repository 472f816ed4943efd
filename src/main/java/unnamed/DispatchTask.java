package unnamed;

import androidx.lifecycle.LiveData;

import java.util.concurrent.Future;

/**
 * Small tasks chosen by kind: 0 cancels the future it holds, 1 sets the value that was posted to
 * its LiveData.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((Future) target).cancel(true);
                return;
            default:
                LiveData liveData = (LiveData) target;
                Object posted;
                synchronized (liveData.mDataLock) {
                    posted = liveData.mPendingData;
                    liveData.mPendingData = LiveData.NOT_SET;
                }
                liveData.setValue(posted);
        }
    }
}
