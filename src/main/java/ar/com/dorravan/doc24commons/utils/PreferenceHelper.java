/*
 * Keeps a handful of values in one private SharedPreferences file: a launch count, a shown-dialog
 * flag, a remind time, a platform rate number, and a latitude and longitude stored as strings.
 * Every setter opens a fresh editor through getPreferences and ends with apply, so the change is
 * visible to readers at once and is written to disk in the background. The getters read the same
 * file with fixed defaults, and clearSharedPreferences removes exactly these six keys.
 */
package ar.com.dorravan.doc24commons.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

public final class PreferenceHelper
{
	private PreferenceHelper()
	{
	}

	private static final String PREF_FILE_NAME = "android_rate_pref_file";
	private static final String PREF_KEY_LAUNCH_TIMES = "android_rate_launch_times";
	private static final String PREF_KEY_DIALOG_SHOWN = "android_rate_dialog_shown";
	private static final String PREF_KEY_REMIND_INTERVAL = "android_rate_remind_interval";
	private static final String PREF_KEY_PLATFORM_RATE_NUMBER = "android_rate_platform_rate_number";

	private static final String PREF_LONGITUDE = "longitude";
	private static final String PREF_LATITUDE = "latitude";


	/**
	 * Mode 0 is Context.MODE_PRIVATE, so the file belongs to this app alone.
	 */
	static SharedPreferences getPreferences(Context ctx)
	{
		return ctx.getSharedPreferences(PREF_FILE_NAME, 0);
	}

	static SharedPreferences.Editor getPreferencesEditor(Context ctx)
	{
		return getPreferences(ctx).edit();
	}

	/**
	 * Removes all six keys in one editor with a single apply; any other entries in the same file
	 * are left untouched.
	 */
	static void clearSharedPreferences(Context ctx)
	{
		SharedPreferences.Editor editor = getPreferencesEditor(ctx);
		editor.remove(PREF_KEY_LAUNCH_TIMES);
		editor.remove(PREF_KEY_DIALOG_SHOWN);
		editor.remove(PREF_KEY_REMIND_INTERVAL);
		editor.remove(PREF_KEY_PLATFORM_RATE_NUMBER);
		editor.remove(PREF_LONGITUDE);
		editor.remove(PREF_LATITUDE);
		editor.apply();
	}

	public static void setDialogShown(Context ctx, boolean value) {
		SharedPreferences.Editor editor = getPreferencesEditor(ctx);
		editor.putBoolean(PREF_KEY_DIALOG_SHOWN, value);
		editor.apply();
	}

	public static boolean getDialogShown(Context ctx) {
		return getPreferences(ctx).getBoolean(PREF_KEY_DIALOG_SHOWN, false);
	}

	/**
	 * Stores an absolute time in milliseconds, the current time plus Utils.daysToTimestamp(days),
	 * rather than the day count itself.
	 */
	public static void setRemindInterval(Context ctx, int days) {
		SharedPreferences.Editor editor = getPreferencesEditor(ctx);
		editor.remove(PREF_KEY_REMIND_INTERVAL);
		editor.putLong(PREF_KEY_REMIND_INTERVAL, new Date().getTime() + Utils.daysToTimestamp(days));
		editor.apply();
	}

	/**
	 * Returns 0 when no reminder time was ever stored, which is earlier than any current time.
	 */
	public static long getRemindInterval(Context ctx) {
		return getPreferences(ctx).getLong(PREF_KEY_REMIND_INTERVAL, 0);
	}

	public static void setLaunchTimes(Context ctx, int times) {
		SharedPreferences.Editor editor = getPreferencesEditor(ctx);
		editor.putInt(PREF_KEY_LAUNCH_TIMES, times);
		editor.apply();
	}

	public static int getLaunchTimes(Context ctx) {
		return getPreferences(ctx).getInt(PREF_KEY_LAUNCH_TIMES, 0);
	}

	public static void setPlatformRateNumber(Context ctx, int number) {
		SharedPreferences.Editor editor = getPreferencesEditor(ctx);
		editor.putInt(PREF_KEY_PLATFORM_RATE_NUMBER, number);
		editor.apply();
	}

	public static int getPlatformRateNumber(Context ctx) {
		return getPreferences(ctx).getInt(PREF_KEY_PLATFORM_RATE_NUMBER, 0);
	}

	public static void setLongitude(Context ctx, String longitude) {
		SharedPreferences.Editor editor = getPreferencesEditor(ctx);
		editor.putString(PREF_LONGITUDE, longitude);
		editor.apply();
	}

	/**
	 * Both coordinates come back as an empty string rather than null when nothing was stored.
	 */
	public static String getLongitude(Context ctx) {
		return getPreferences(ctx).getString(PREF_LONGITUDE, "");
	}

	public static void setLatitude(Context ctx, String latitude) {
		SharedPreferences.Editor editor = getPreferencesEditor(ctx);
		editor.putString(PREF_LATITUDE, latitude);
		editor.apply();
	}

	public static String getLatitude(Context ctx) {
		return getPreferences(ctx).getString(PREF_LATITUDE, "");
	}
}
