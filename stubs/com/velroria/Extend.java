/* Stand-in for the host framework's plugin entry: the host's plugins are no part of this project, so it only logs the call. */
package com.velroria;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

public class Extend {

    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public void callPlugin(Activity activity, int pluginId, Object... params) {
        Log.d("Extend", "callPlugin " + pluginId + " " + Arrays.toString(params));
    }
}
