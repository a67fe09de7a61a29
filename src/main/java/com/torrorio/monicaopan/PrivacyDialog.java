package com.torrorio.monicaopan;

import android.app.Dialog;
import android.content.Context;

/**
 * Consent dialog holding the privacy tips and the Exit and Enter buttons.
 */
public class PrivacyDialog extends Dialog {

	public PrivacyDialog(Context context) {
		super(context);
		// Set here so that the views can be looked up before show().
		setContentView(R.layout.dialog_privacy);
	}

}
