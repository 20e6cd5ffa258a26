/*
 * Provides lenient number parsing and bounded random integers. Each parse method returns the
 * default, zero unless one is given, for null, empty or unparsable text instead of throwing.
 */
package com.bellavo.daojia.utils;

import android.text.TextUtils;

public class MathUtil {
	public static int parseInt(String str) {
		return parseInt(str, 0);
	}

	public static int parseInt(String str, int defVal) {
		// TextUtils.isEmpty treats both null and "" as empty, so neither one reaches the parser.
		if (TextUtils.isEmpty(str))
			return defVal;
		try {
			return Integer.parseInt(str);
		} catch (Exception e) {
			// A malformed or out-of-range string lands here; the trace is printed and the default
			// is returned.
			e.printStackTrace();
		}
		return defVal;
	}

	public static float parseFloat(String str) {
		return parseFloat(str, 0f);
	}

	public static float parseFloat(String str, float defVal) {
		if (TextUtils.isEmpty(str))
			return defVal;
		try {
			return Float.parseFloat(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defVal;
	}

	public static double parseDouble(String str) {
		return parseDouble(str, 0d);
	}

	public static double parseDouble(String str, double defVal) {
		if (TextUtils.isEmpty(str))
			return defVal;
		try {
			return Double.parseDouble(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defVal;
	}

	public static double parseLong(String str) {
		return parseLong(str, 0L);
	}

	public static double parseLong(String str, long defaultVal) {
		if (TextUtils.isEmpty(str))
			return defaultVal;
		try {
			return Long.parseLong(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defaultVal;
	}

	public static int getRandom(int min, int max) {
		int result = min;
		// When max is not above min, min is returned and no random draw is made.
		if (max > min) {
			// The range holds max+1-min values, so both ends are inclusive; for example, min 2 and
			// max 5 give Math.random()*4+2 in [2,6), which truncates to 2 through 5.
			result = (int) (Math.random() * (max + 1 - min) + min);
		}
		return result;
	}
}
