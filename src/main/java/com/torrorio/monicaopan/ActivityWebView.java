package com.torrorio.monicaopan;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the document named by the "title" extra, loaded from the "url" extra.
 */
public class ActivityWebView extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("title"));

		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

}
