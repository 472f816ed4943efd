package com.nimmesh.app;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: runs the app in Robolectric, its host here. The host is the phone: it grants the
 * Bluetooth permissions and turns Bluetooth on, then takes MainActivity through its lifecycle and
 * prints the app's log and the texts that its screen shows. JUnitCore runs it (pom, execution start).
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.BLUETOOTH);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        long end = System.currentTimeMillis() + 10_000;
        while (ShadowLog.getLogsForTag("nimmesh.app").isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.startsWith("nimmesh")) {
                System.out.println("log " + item.tag + ": " + item.msg);
            }
        }
        print(app.get().getWindow().getDecorView());
        app.pause().stop().destroy();
        System.out.println("stopped");
    }

    private static void print(View view) {
        if (view instanceof TextView text) {
            System.out.println("screen: " + text.getText());
        } else if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
