package com.torrorio.monicaopan;

import android.app.Activity;

/**
 * The app's main screen, which Welcome opens once privacy consent is given.
 */
public class MainActivity extends Activity {
}
