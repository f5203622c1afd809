/*
 * Small checks: non-empty collections, remote URLs that mention Facebook hosts, and lenient
 * integer parsing.
 */
package com.lorlerex.util;

import java.util.Collection;
import java.util.Locale;

public class CheckUtils {

    public static boolean isNotEmpty(Collection<?> collection){
        return collection != null && !collection.isEmpty();
    }

    public static boolean isFacebookUrl(String url) {
        return !FileUtils.isLocalPath(url) && (url.toUpperCase(Locale.US).contains("FACEBOOK") || url.toUpperCase(Locale.US).contains("FBCDN"));
    }

    /**
     * Null, blank, padded or out-of-range text all yield defaultValue instead of an exception.
     */
    public static int parseIntOrDefault(String str, int defaultValue) {
        int value = defaultValue;
        try {
            value = Integer.valueOf(str);
        } catch (Exception e) {
        }

        return value;
    }
}
