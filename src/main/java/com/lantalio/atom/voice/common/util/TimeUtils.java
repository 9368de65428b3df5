/*
 * Formats epoch milliseconds with a pattern in the default locale and time zone, using a fresh
 * formatter for every call.
 */
package com.lantalio.atom.voice.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String format(long ms, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(ms));
    }
}
