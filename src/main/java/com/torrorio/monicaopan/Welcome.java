/*
 * Shows a privacy-consent dialog on first launch and opens MainActivity once consent is stored.
 * onCreate reads a flag through SPUtil under KEY_SHOWPRIVACY. A value of "0", which is also the
 * default when nothing is stored, opens the dialog, and any other value goes straight to
 * MainActivity. showPrivacy makes two phrases of the dialog text blue and clickable, each opening
 * ActivityWebView with a title and URL. Its buttons write the flag back: exit stores "0" and
 * closes, enter stores "1" and moves on.
 */
package com.torrorio.monicaopan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class Welcome extends Activity {

	/**
	 * Preference key shared by the read in onCreate and both button handlers, so changing it makes
	 * every install show the dialog again.
	 */
	private static final String KEY_SHOWPRIVACY = "msdgw";
	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);

		context = this;


		// The default "0" means a first launch, with nothing stored yet, shows the dialog.
		String showPrivacyFlag = SPUtil.get(this, KEY_SHOWPRIVACY, "0");


		Log.e("Welcome", showPrivacyFlag);

		if (showPrivacyFlag.equals("0")) {
			showPrivacy();
		} else {
			Intent intent = new Intent();
			intent.setClass(context, MainActivity.class);
			Welcome.this.startActivity(intent);
			// finish removes Welcome from the back stack, and the zero transition suppresses the
			// switch animation.
			finish();
			overridePendingTransition(0, 0);
		}

	}

	private void showPrivacy() {

		final PrivacyDialog dialog = new PrivacyDialog(context);

		TextView tvPrivacyTips = dialog
				.findViewById(R.id.tv_privacy_tips);
		TextView btnExit = dialog
				.findViewById(R.id.btn_exit);
		TextView btnEnter = dialog
				.findViewById(R.id.btn_enter);

        dialog.show();

		String tips = getResources().getString(R.string.privacy_tips);
		String key1 = getResources().getString(R.string.privacy_tips_key1);
		String key2 = getResources().getString(R.string.privacy_tips_key2);

		// 设置部分文字点击事件
		ClickableSpan clickableSpan = null;
		ClickableSpan clickableSpan2 = null;

		// Both phrases must occur in tips, or indexOf returns -1 and that becomes the span start.
		// Only the first occurrence of each phrase is styled.
		int key1Index = tips.indexOf(key1);
		int key2Index = tips.indexOf(key2);
		SpannableString spannableString = new SpannableString(tips);


		spannableString.setSpan(
				new ForegroundColorSpan(getResources().getColor(
						R.color.colorBlue)), key1Index,
				key1Index + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		spannableString.setSpan(
				new ForegroundColorSpan(getResources().getColor(
						R.color.colorBlue)), key2Index,
				key2Index + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		// With the second argument true, 18 is read as density-independent pixels rather than raw
		// pixels.
		spannableString.setSpan(new AbsoluteSizeSpan(18, true), key1Index,
				key1Index + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		spannableString.setSpan(new AbsoluteSizeSpan(18, true), key2Index,
				key2Index + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


		// Built the same way as clickableSpan2, and each passes the "title" and "url" extras to
		// ActivityWebView.
		clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Intent intent = new Intent();
				intent.putExtra("title", context.getResources().getString(R.string.app_xieyi));
				intent.putExtra("url", "http://app-site.example/rule_mncp.htm");
				intent.setClass(context, ActivityWebView.class);
				startActivity(intent);

				overridePendingTransition(0, 0);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setUnderlineText(false);//去除超链接的下划线
			}

		};
		spannableString.setSpan(clickableSpan, key1Index, key1Index		+ key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		clickableSpan2 = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Intent intent = new Intent();
				intent.putExtra("title", context.getResources().getString(R.string.app_zhengce));
				intent.putExtra("url", "http://app-site.example/yingsi_mncp.htm");
				intent.setClass(context, ActivityWebView.class);
				startActivity(intent);

				overridePendingTransition(0, 0);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setUnderlineText(false);//去除超链接的下划线

			}

		};
		spannableString.setSpan(clickableSpan2, key2Index, key2Index
				+ key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


		// The transparent highlight hides the tap flash, and LinkMovementMethod is required for
		// ClickableSpan clicks to fire at all.
		tvPrivacyTips.setHighlightColor(Color.TRANSPARENT);
		tvPrivacyTips.setMovementMethod(LinkMovementMethod.getInstance());
		tvPrivacyTips.setText(spannableString);

		Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高

		WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值

		// Dialog width is 80% of the display width, for example 1080 px gives 864. It is set after
		// show, on the live window attributes.
		p.width = (int) (d.getWidth() * 0.8);

		dialog.getWindow().setAttributes(p);

		btnExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();
				// Exit stores "0", so the dialog appears again on the next launch.
				SPUtil.put(context, KEY_SHOWPRIVACY, "0");
				finish();
			}
		});

		btnEnter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();
				// Storing "1" makes later launches skip the dialog in onCreate.
				SPUtil.put(context, KEY_SHOWPRIVACY, "1");
				Intent intent = new Intent();
				intent.setClass(context, MainActivity.class);
				Welcome.this.startActivity(intent);
				finish();
				overridePendingTransition(0, 0);
			}
		});
	}

}
