/*
 * Application subclass that only builds a channel log tag from AppConfig when loaded and otherwise
 * keeps the default onCreate.
 */
package com.velroria.apiadapter.vivo;

import android.app.Application;

import com.velroria.utility.AppConfig;

public class ChannelApplication extends Application {

    public static String TAG = "channel." + AppConfig.getInstance().getConfigValue("quicksdk_channel_name");

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
