/* Stand-in for the host framework: logs a throwable's stack trace. */
package com.velroria.ex;

import android.util.Log;

public class ExUtils {

    public static void printThrowableInfo(Throwable throwable) {
        Log.e("ExUtils", Log.getStackTraceString(throwable));
    }
}
