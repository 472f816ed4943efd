/*
 * Checks that setValue delivers at once, while postValue from another thread waits for the main
 * looper, where the two posts collapse into the last one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainThreadLiveDataTest {

    @Test
    public void setAndPostReachObserversOnTheMainLooper() throws Exception {
        MainThreadLiveData data = new MainThreadLiveData("start");
        List<Object> seen = new ArrayList<>();
        // The observer gets the initial value start as soon as it is attached.
        data.observeForever(seen::add);
        data.setValue("set");

        Thread background = new Thread(() -> {
            data.postValue("first");
            data.postValue("latest");
        });
        background.start();
        background.join();
        assertEquals(List.of("start", "set"), seen);
        // Idling the looper delivers only latest; first was replaced before it could be delivered.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("start", "set", "latest"), seen);
    }
}
