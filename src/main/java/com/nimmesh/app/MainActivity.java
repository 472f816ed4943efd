package com.nimmesh.app;

import android.app.Activity;

/**
 * The app's main screen, which the launcher starts.
 */
public class MainActivity extends Activity {
}
