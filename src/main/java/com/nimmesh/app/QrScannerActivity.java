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
 * Scans a QR code; the screen that opens it gets the result back. analysisExecutor runs the frame
 * analysis, scanEnded tells that the scan has ended, previewView shows the camera's preview.
 */
public class QrScannerActivity extends Activity {
    public ExecutorService analysisExecutor;
    public final AtomicBoolean scanEnded = new AtomicBoolean();
    public PreviewView previewView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        previewView = new PreviewView(this);
        setContentView(previewView);
        analysisExecutor = Executors.newSingleThreadExecutor();
        TransformFuture provider = CameraProvider.getInstance();
        provider.addListener(new ActionRunner(28, provider, this), getMainExecutor());
    }

    @Override
    protected void onDestroy() {
        analysisExecutor.shutdown();
        super.onDestroy();
    }
}
