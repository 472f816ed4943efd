package com.nimmesh.app;

import android.app.Activity;

/**
 * Scans a QR code; the screen that opens it gets the result back.
 */
public class QrScannerActivity extends Activity {
}
