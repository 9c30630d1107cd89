// Stand-in for the SafeDK logging SDK: lines go to logcat under the tag "SafeDK".
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
