/*
 * Finds the name of the running process by matching this process id against the ActivityManager's
 * list of running app processes, logging each entry it checks.
 */
package com.velroria.apiadapter.vivo;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.util.List;

public class AppUtil {

    private static final String TAG = "channel.vivo";

    public static String getCurrentProcessName(Context cxt) {
        int pid = android.os.Process.myPid();
        Log.d(TAG, "android.os.Process.myPid()========"+pid);
        // Returned as-is when the activity service or its process list is missing or no entry
        // matches, so callers get an empty string rather than null.
        String processName = "";
        ActivityManager manager = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
            if (runningAppProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo process : runningAppProcesses) {
                    Log.d(TAG, "processInfo.pid========"+process.pid);
                    Log.d(TAG, "processInfo.processName========"+process.processName);
                    if (process.pid == pid) {
                        processName = process.processName;
                        break;
                    }
                }
            }
        }
        return processName;
    }
}
