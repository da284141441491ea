/*
 * Initialises the vivo union SDK and turns its account and exit callbacks into platform events.
 * init registers an account callback that maps SDK login, login cancel and logout to UserAdapter
 * calls, then signals privacy consent and marks the adapter initialised. After each login the
 * callback also asks the SDK for missed order results for that uid. exit runs the SDK exit flow
 * only after init has succeeded. On confirm it notifies listeners, finishes the activity and kills
 * the process.
 */
package com.velroria.apiadapter.vivo;

import android.app.Activity;
import android.util.Log;

import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.velroria.Platform;
import com.velroria.apiadapter.ISdkAdapter;
import com.velroria.utility.AppConfig;

public class SdkAdapter implements ISdkAdapter {

    private String TAG = ActivityAdapter.TAG;
    /**
     * Nothing in this class changes it, so isShowExitDialog always returns true.
     */
    private boolean channelHasExitDialog = true;
    /**
     * Set only by initSuccess. exit checks it to decide whether to call the SDK exit at all.
     */
    private boolean isInited = false;

    @Override
    public void init(final Activity activity) {
        Log.d(TAG, "init" + "\t" + getChannelSdkVersion());
        try {
            // The callback has to be registered before UserAdapter.login, because that method only
            // starts the SDK login and the result arrives here.
            VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
                @Override
                public void onVivoAccountLogin(final String userName, final String uid, final String token) {
                    String needOneNine = AppConfig.getInstance().getConfigValue("need_one_nine");
                    Log.d(TAG, "needOneNine====" + needOneNine);
                    Log.d(TAG, "uid====" + uid);
                    Log.d(TAG, "userName====" + userName);
                    // When need_one_nine is "true", the username is extended with the SDK's
                    // channel info after a further async lookup. For example, user "alice" with
                    // channel info "c1" becomes "alice@@@c1". Any other value passes the SDK
                    // username through unchanged.
                    if (needOneNine.equals("true")) {
                        VivoUnionSDK.getChannelInfo(new ChannelInfoCallback() {
                            @Override
                            public void onReadResult(String channelInfo) {
                                Log.d(TAG, "channelInfo====" + channelInfo);
                                String quickUserName = userName + "@@@" + channelInfo;
                                Log.d(TAG, "quick return userName====" + quickUserName);
                                UserAdapter.getInstance().loginSuccess(activity, uid, quickUserName, token);
                                VivoUnionSDK.queryMissOrderResult(uid);
                            }
                        });
                    } else {
                        Log.d(TAG, "quick return userName====" + userName);
                        UserAdapter.getInstance().loginSuccess(activity, uid, userName, token);
                        VivoUnionSDK.queryMissOrderResult(uid);
                    }
                }

                @Override
                public void onVivoAccountLoginCancel() {
                    UserAdapter.getInstance().loginCanceled();
                }

                @Override
                public void onVivoAccountLogout(int code) {
                    UserAdapter.getInstance().logoutSuccess();
                }
            });

            Log.d(TAG, "init: activity.getApplicationContext()");
            VivoUnionSDK.onPrivacyAgreed(activity.getApplicationContext());

            // Init is reported as successful right after these calls, without waiting for any SDK
            // result.
            initSuccess();
        } catch (Exception ex) {
            ex.printStackTrace();
            initFailed(ex.toString());
        }
    }

    @Override
    public void exit(final Activity activity) {
        Log.d(TAG, "exit");
        try {
            // Before init, exit is reported as successful without invoking the SDK exit.
            if (!isInited) {
                exitSuccess();
                return;
            }
            VivoUnionSDK.exit(activity, new VivoExitCallback() {
                @Override
                public void onExitCancel() {

                }

                @Override
                public void onExitConfirm() {
                    // Listeners are notified first, since nothing runs after the activity finishes
                    // and killProcess ends the process.
                    SdkAdapter.this.exitSuccess();
                    activity.finish();
                    Log.d(TAG, "activity.finish()");
                    Log.d(TAG, "android.os.Process.killProcess(android.os.Process.myPid())");
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });

        } catch (Exception ex) {
            exitFailed(ex.toString());
        }
    }

    @Override
    public boolean isShowExitDialog() {
        return channelHasExitDialog;
    }

    @Override
    public String getSdkSubVersion() {
        return "55";
    }

    @Override
    public String getChannelSdkVersion() {
        return "4.8.2.0";
    }

    @Override
    public void checkUpdate(Activity activity) {
    }

    public void initSuccess() {
        Log.d(TAG, "init success");
        isInited = true;
        if (Platform.getInstance().getInitNotifier() != null) {
            Platform.getInstance().getInitNotifier().onSuccess();
        }
    }

    /**
     * When no init notifier is registered, the failure is only logged.
     */
    public void initFailed(String content) {
        Log.d(TAG, "init failed");
        if (Platform.getInstance().getInitNotifier() != null) {
            Platform.getInstance().getInitNotifier().onFailed(content == null ? "" : content, "");
        } else {
            Log.e(TAG, "init fialed:" + content);
        }
    }

    public void exitSuccess() {
        Log.d(TAG, "exit success");
        if (Platform.getInstance().getExitNotifier() != null) {
            Platform.getInstance().getExitNotifier().onSuccess();
        }
    }

    /**
     * When no exit notifier is set, the message is dropped without logging it.
     */
    public void exitFailed(String content) {
        Log.d(TAG, "exit failed");
        if (Platform.getInstance().getExitNotifier() != null) {
            Platform.getInstance().getExitNotifier().onFailed(content == null ? "" : content, "");
        }
    }

    public static SdkAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    /**
     * The holder class is loaded on the first getInstance call, which builds the one instance
     * lazily.
     */
    private static class AdapterHolder {
        private static SdkAdapter adapter = new SdkAdapter();
    }

}
