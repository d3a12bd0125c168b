/*
 * Static counterparts of the five android.util.Log level methods; each checks the LOG constant and
 * forwards only when it is true, so with it false every call in the package does nothing.
 */
package pl.obmevik.codziennik.logic;

/**
 * Logging wrapper that stays silent unless LOG is enabled.
 */

public class Log {

	/**
	 * As a compile-time constant, this lets the compiler remove the guarded calls entirely; set it
	 * to true to forward messages.
	 */
	private static final boolean LOG = false;


	// *****************************************************************//
	// Log methods
	// *****************************************************************//

	public static void i(String tag, String string) {
		if (LOG) android.util.Log.i(tag, string);
	}

	public static void e(String tag, String string) {
		if (LOG) android.util.Log.e(tag, string);
	}

	public static void d(String tag, String string) {
		if (LOG) android.util.Log.d(tag, string);
	}

	public static void v(String tag, String string) {
		if (LOG) android.util.Log.v(tag, string);
	}

	public static void w(String tag, String string) {
		if (LOG) android.util.Log.w(tag, string);
	}

}
