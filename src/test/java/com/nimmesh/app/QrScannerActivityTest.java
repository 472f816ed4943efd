/*
 * Runs QrScannerActivity on a camera that shows a still picture, and checks what the scanner hands
 * back to the activity that opened it. picture draws a 240 by 240 PNG into a temporary folder, and
 * open points the camera at it through a system property and starts the scanner from the
 * for-result intent an opener produces. await pumps the main looper until the activity finishes or
 * time runs out, after which each test reads the result code, the result intent and scanEnded. The
 * @After method clears the property and destroys the scanner, so no camera or picture carries over
 * to the next test.
 */
package com.nimmesh.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import unnamed.ActionRunner;
import unnamed.CameraProvider;
import unnamed.CleanupTask;
import unnamed.SurfaceRequest;

@RunWith(RobolectricTestRunner.class)
public class QrScannerActivityTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private ActivityController<QrScannerActivity> scanner;

    @After
    public void closeCamera() {
        // Cleared first, so it is reset even when no scanner was opened.
        System.clearProperty("nimmesh.camera.picture");
        // scanner stays null if a test failed before open got that far.
        if (scanner != null) {
            scanner.destroy();
        }
    }

    /** A white picture, with the QR code of text on it unless text is null. */
    private File picture(String text) throws Exception {
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        // A fresh BitMatrix(240) has no bits set, so the null case draws an all-white picture;
        // otherwise the encoder fits the code to 240 by 240.
        BitMatrix code = text == null ? new BitMatrix(240) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                // Set bits become black pixels and the rest white.
                image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        // The file lives in the rule's temporary folder, which is removed after the test.
        File file = folder.newFile();
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Opens the scanner from an activity, as the app does, with the camera showing picture. */
    private QrScannerActivity open(File picture) {
        System.setProperty("nimmesh.camera.picture", picture.getPath());
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        // Running this leaves a for-result start on the opener, whose intent is the one that opens
        // the scanner below.
        new CleanupTask(12, opener).run();
        Intent intent = shadowOf(opener).getNextStartedActivityForResult().intent;
        scanner = Robolectric.buildActivity(QrScannerActivity.class, intent).setup();
        return scanner.get();
    }

    /** Runs the main thread until the scanner finishes or the time is up. */
    private static void await(QrScannerActivity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Each pass sleeps 20 ms and then runs posted main-thread work; the loop returns on
        // timeout without failing.
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aQrCodeInFrontOfTheCameraGivesItsTextToTheOpener() throws Exception {
        QrScannerActivity activity = open(picture("nim:NQ07 TEST?amount=5"));
        await(activity, 10_000);
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result carries the decoded text unchanged, query part included.
        assertEquals("nim:NQ07 TEST?amount=5", shadow.getResultIntent().getStringExtra("text"));
        assertTrue(activity.scanEnded.get());
    }

    @Test
    public void aPictureWithoutACodeGivesNothing() throws Exception {
        QrScannerActivity activity = open(picture(null));
        // Only 500 ms, since the test checks that nothing happens.
        await(activity, 500);
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getResultIntent());
        // No decode means the scan has not ended and no result was set.
        assertFalse(activity.scanEnded.get());
    }

    @Test
    public void aCameraThatFailsToStartCancelsOnce() throws Exception {
        // An empty file is no picture, so the camera fails to start and the scanner must already
        // have finished as cancelled.
        QrScannerActivity activity = open(folder.newFile());
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        // A new result code is set, then the action is run again; if it cancelled a second time
        // this code would be overwritten.
        activity.setResult(Activity.RESULT_FIRST_USER);
        new ActionRunner(28, CameraProvider.getInstance(), activity).run();
        assertEquals(Activity.RESULT_FIRST_USER, shadow.getResultCode());
    }

    @Test
    public void aPreviewSurfaceThatIsDestroyedAfterItWasGivenDeclinesTheNextRequest() throws Exception {
        QrScannerActivity activity = open(picture(null));
        // Robolectric's holder has no surface to give, so the state is told that it gave one.
        activity.previewView.surfaceProvider.surfaceState.wasSurfaceProvided = true;
        // The preview's SurfaceView holds the callbacks that the destroy below is sent through.
        SurfaceView view = activity.previewView.surfaceProvider.surfaceView;
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceDestroyed(view.getHolder());
        }
        // A new 640 by 480 request arrives after the surface was torn down.
        SurfaceRequest next = new SurfaceRequest(new Size(640, 480));
        activity.previewView.surfaceProvider.provide(next);
        // A zero timeout means the future must already be complete; a pending one would throw
        // TimeoutException instead and fail this check.
        assertThrows(ExecutionException.class, () -> next.surface.get(0, TimeUnit.SECONDS));
    }
}
