/*
 * Logging helpers: c discards its message, while i passes tag and message on to Log.i.
 */
package ar.com.dorravan.doc24commons.utils;

import android.util.Log;

public abstract class Logger {
	
	public static void c(String tag, String message) {
	}
	
	public static void i(String tag, String message) {
		Log.i(tag, message);
	}
}
