package com.nimmesh.app;

import android.app.Activity;
import android.os.Bundle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ActionRunner;
import unnamed.CameraProvider;
import unnamed.PreviewView;
import unnamed.TransformFuture;

/**
 * Scans a QR code; the screen that opens it gets the result back. a runs the frame analysis, b
 * tells that the scan has ended, c shows the camera's preview.
 */
public class QrScannerActivity extends Activity {
    public static int d;

    public ExecutorService a;
    public final AtomicBoolean b = new AtomicBoolean();
    public PreviewView c;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c = new PreviewView(this);
        setContentView(c);
        a = Executors.newSingleThreadExecutor();
        TransformFuture provider = CameraProvider.getInstance();
        provider.addListener(new ActionRunner(28, provider, this), getMainExecutor());
    }

    @Override
    protected void onDestroy() {
        a.shutdown();
        super.onDestroy();
    }
}
