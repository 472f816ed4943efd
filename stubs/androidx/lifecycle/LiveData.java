// Stand-in for androidx.lifecycle.LiveData (not served as a jar): the value, its version, the
// observers with the version each has seen, and the pending post that MainThreadLiveData uses.
package androidx.lifecycle;

import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.DispatchTask;
import unnamed.LiveValue;

public abstract class LiveData implements LiveValue {
    public static final Object NOT_SET = new Object();

    public final Object mDataLock = new Object();
    public volatile Object mPendingData = NOT_SET;
    public final DispatchTask mPostValueRunnable = new DispatchTask(1, this);
    protected volatile Object mData;
    protected int mVersion;
    private final Map<Observer, int[]> mObservers = new LinkedHashMap<>();

    public LiveData(Object value) {
        mData = value;
        mVersion = 0;
    }

    public LiveData() {
        mData = NOT_SET;
        mVersion = -1;
    }

    public static void assertMainThread(String methodName) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke " + methodName + " on a background thread");
        }
    }

    /** Adds an observer that stays until removed; it gets the value at once if there is one. */
    public void observeForever(Observer observer) {
        assertMainThread("observeForever");
        if (mObservers.putIfAbsent(observer, new int[] {-1}) == null) {
            dispatchingValue(observer);
        }
    }

    /** observeForever under the names that the camera pieces call. */
    public void addListener(Observer observer) {
        observeForever(observer);
    }

    public void addObserver(Observer observer) {
        observeForever(observer);
    }

    public abstract void setValue(Object value);

    /** The value, or null while none is set. */
    @Override
    public Object getValue() {
        Object data = mData;
        return data == NOT_SET ? null : data;
    }

    /** Hands the value to the initiator, or to every observer when it is null, unless they have seen its version. */
    protected void dispatchingValue(Observer initiator) {
        List<Observer> targets = initiator != null ? List.of(initiator) : new ArrayList<>(mObservers.keySet());
        for (Observer observer : targets) {
            int[] seen = mObservers.get(observer);
            if (seen != null && seen[0] < mVersion) {
                seen[0] = mVersion;
                observer.onChanged(mData);
            }
        }
    }
}
