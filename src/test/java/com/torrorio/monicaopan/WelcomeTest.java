/*
 * Drives the app's launcher activity under Robolectric to check the privacy-consent flow: the
 * dialog on first launch, the style and targets of the two tappable names in its tips, and the
 * Enter and Exit buttons. Consent is the "msdgw" preference, "1" once given, read and seeded
 * through SPUtil. Each test starts with launch(), and the helpers then inspect whatever dialog was
 * shown last.
 */
package com.torrorio.monicaopan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.*;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

	private final Context app = RuntimeEnvironment.getApplication();

	/** Starts the app as a launcher does. */
	private Activity launch() throws Exception {
		// Resolving the launcher intent keeps the tests on whichever activity the manifest marks
		// as the entry point.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<?> start = Class.forName(intent.getComponent().getClassName());
		// setup() runs create, start and resume, so a dialog shown at startup is already up on
		// return.
		return Robolectric.buildActivity(start.asSubclass(Activity.class), intent).setup().get();
	}

	private static Dialog dialog() {
		// Null when no dialog was shown, which storedConsentGoesStraightToMain checks.
		return ShadowDialog.getLatestDialog();
	}

	private <T> T[] spans(int key, Class<T> kind) {
		Spanned tips = (Spanned) ((TextView) dialog().findViewById(R.id.tv_privacy_tips)).getText();
		// Spans are looked up only over the name's first occurrence in the tips text.
		int start = tips.toString().indexOf(app.getString(key));
		return tips.getSpans(start, start + app.getString(key).length(), kind);
	}

	private void assertStarted(Activity from, Class<?> expected) {
		// getNextStartedActivity removes the intent it returns, so each call checks one start.
		assertEquals(expected.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void firstLaunchShowsDialogWithStyledTappableNames() throws Exception {
		Activity welcome = launch();
		assertTrue(dialog() instanceof PrivacyDialog && dialog().isShowing());
		for (int key : new int[] {R.string.privacy_tips_key1, R.string.privacy_tips_key2}) {
			assertEquals(1, spans(key, ClickableSpan.class).length);
			assertEquals(app.getColor(R.color.colorBlue), spans(key, ForegroundColorSpan.class)[0].getForegroundColor());
			assertEquals(18, spans(key, AbsoluteSizeSpan.class)[0].getSize());
			assertTrue(spans(key, AbsoluteSizeSpan.class)[0].getDip());
		}
		int width = welcome.getWindowManager().getDefaultDisplay().getWidth();
		// For a 1080-pixel-wide display the dialog must be (int) (1080 * 0.8) = 864 pixels wide.
		assertEquals((int) (width * 0.8), dialog().getWindow().getAttributes().width);
	}

	@Test
	public void eachNameOpensItsDocument() throws Exception {
		Activity welcome = launch();
		int[][] names = {{R.string.privacy_tips_key1, R.string.app_xieyi}, {R.string.privacy_tips_key2, R.string.app_zhengce}};
		String[] urls = {"http://app-site.example/rule_mncp.htm", "http://app-site.example/yingsi_mncp.htm"};
		for (int i = 0; i < urls.length; i++) {
			// The click starts an activity from the welcome screen; its intent then builds
			// ActivityWebView to check title and URL.
			spans(names[i][0], ClickableSpan.class)[0].onClick(dialog().findViewById(R.id.tv_privacy_tips));
			Intent opened = shadowOf(welcome).getNextStartedActivity();
			Activity page = Robolectric.buildActivity(ActivityWebView.class, opened).setup().get();
			assertEquals(app.getString(names[i][1]), page.getTitle());
			// The WebView set as content view is the only child of the content frame.
			WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
			assertEquals(urls[i], shadowOf(webView).getLastLoadedUrl());
		}
	}

	@Test
	public void enterStoresConsentAndOpensMain() throws Exception {
		Activity welcome = launch();
		dialog().findViewById(R.id.btn_enter).performClick();
		assertEquals("1", SPUtil.get(app, "msdgw", "0"));
		assertStarted(welcome, MainActivity.class);
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void exitLeavesAndNextLaunchAsksAgain() throws Exception {
		Activity welcome = launch();
		dialog().findViewById(R.id.btn_exit).performClick();
		assertNull(shadowOf(welcome).getNextStartedActivity());
		assertTrue(welcome.isFinishing());
		// No consent was stored, so a fresh launch shows the dialog again.
		launch();
		assertTrue(dialog().isShowing());
	}

	@Test
	public void storedConsentGoesStraightToMain() throws Exception {
		SPUtil.put(app, "msdgw", "1");
		Activity welcome = launch();
		assertNull(dialog());
		assertStarted(welcome, MainActivity.class);
	}
}
