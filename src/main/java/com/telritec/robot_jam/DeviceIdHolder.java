/*
 * Reads the device's Android ID from secure settings at construction and keeps it twice: as a char
 * array and as its UTF-8 bytes, each from a separate lookup.
 */
package com.telritec.robot_jam;

import android.app.Activity;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;

public class DeviceIdHolder {
	private final char[] chars;
	private final byte[] bytes;

	DeviceIdHolder(Activity activity) {
		chars = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID).toCharArray();
		try {
			bytes = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			// A missing UTF-8 charset is rethrown unchecked, so construction either fills both
			// fields or fails.
			throw new RuntimeException(e);
		}
	}
}
