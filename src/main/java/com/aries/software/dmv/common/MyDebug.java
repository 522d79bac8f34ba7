/*
 * Writes a message to the debug log under the tag MyDebug, only in debug builds.
 */
package com.aries.software.dmv.common;

import android.util.Log;

import com.aries.software.dmv.BuildConfig;

public class MyDebug {
    public static void log(String message) {
        if (BuildConfig.DEBUG) {
            Log.d("MyDebug", message);
        }
    }
}
