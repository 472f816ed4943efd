package com.nimmesh.app;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.PreviewView;

/**
 * Scans a QR code; the screen that opens it gets the result back. a runs the frame analysis, b
 * tells that the scan has ended, c shows the camera's preview.
 */
public class QrScannerActivity extends Activity {
    public static int d;

    public ExecutorService a;
    public final AtomicBoolean b = new AtomicBoolean();
    public PreviewView c;
}
