/*
 * Both methods use one private preferences file, so get returns what put stored under the same
 * key.
 */
package com.torrorio.monicaopan;

import android.content.Context;

/**
 * String values kept in SharedPreferences, so they last across launches.
 */
public class SPUtil {

	private static final String FILE_NAME = "share_data";

	public static void put(Context context, String key, String value) {
		// apply() writes to disk later, but a following get already sees the value.
		context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	public static String get(Context context, String key, String defaultValue) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
	}

}
