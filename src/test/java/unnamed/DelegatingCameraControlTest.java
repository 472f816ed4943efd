/*
 * Checks that DelegatingCameraControl forwards each call, unchanged and in the order made, to the
 * control it wraps. A recording control logs every call into one list, so a single equality check
 * proves both that each call arrived and the sequence in which the calls arrived.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class DelegatingCameraControlTest {

    @Test
    public void everyCallReachesTheDelegate() {
        List<Object> calls = new ArrayList<>();
        CaptureConfig config = new CaptureContext(Map.of());
        // Each override appends its argument, or a fixed name for calls that take none, so the
        // list shows exactly what reached the delegate.
        CameraControlBase recorder = new CameraControlBase() {
            @Override public void release() { calls.add("release"); }
            @Override public void setCaptureCallback(CaptureCallback callback) { calls.add(callback); }
            @Override public CaptureConfig getConfig() { return config; }
            @Override public void setCaptureConfig(CaptureConfig value) { calls.add(value); }
            @Override public void cancel() { calls.add("cancel"); }
            @Override public void setMode(int mode) { calls.add(mode); }
            @Override public void setRequest(CaptureRequest request) { calls.add(request); }
        };
        DelegatingCameraControl control = new DelegatingCameraControl(recorder);
        CaptureCallback callback = new CaptureCallback() { };
        CaptureRequest request = new CaptureRequest() { };
        control.release();
        control.setCaptureCallback(callback);
        control.setCaptureConfig(config);
        control.cancel();
        control.setMode(2);
        control.setRequest(request);
        // getConfig is checked by identity, since a getter leaves no entry in the list.
        assertSame(config, control.getConfig());
        assertEquals(List.of("release", callback, config, "cancel", 2, request), calls);
    }
}
