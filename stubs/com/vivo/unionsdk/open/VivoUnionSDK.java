/*
 * Stand-in for vivo's account and payment SDK, a sign-in and billing service that no registry
 * serves. It keeps what the adapter hands it, for tests to read, and answers from what the example
 * or a test set as the user: the account signed in at vivo's login screen, its real-name data, the
 * channel info, the missed orders and the choice at the exit dialog. A payment answers not paid
 * unless a test's own call set the next one paid.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class VivoUnionSDK {

    private static String appId;
    private static VivoConfigInfo configInfo;
    private static boolean privacyAgreed;
    private static VivoAccountCallback accountCallback;
    private static MissOrderEventHandler missOrderEventHandler;

    private static String userName;
    private static String uid;
    private static String token;
    private static Boolean realName;
    private static int age;
    private static String channelInfo = "";
    private static final Map<String, List<OrderResultInfo>> missOrders = new HashMap<>();
    private static String nextPaidTransNo;
    private static boolean exitCancel;

    private static final List<VivoRoleInfo> reportedRoles = new ArrayList<>();
    private static final List<String> reportedOrders = new CopyOnWriteArrayList<>();
    private static VivoPayInfo lastPayInfo;

    public static void initSdk(Context context, String appId, boolean debug, VivoConfigInfo configInfo) {
        VivoUnionSDK.appId = appId;
        VivoUnionSDK.configInfo = configInfo;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        missOrderEventHandler = handler;
    }

    public static void onPrivacyAgreed(Context context) {
        privacyAgreed = true;
    }

    /**
     * This stub answers at once, before login returns, with cancel if no account is signed in;
     * vivo's SDK answers only after its login screen closes.
     */
    public static void login(Activity activity) {
        if (uid == null) {
            accountCallback.onVivoAccountLoginCancel();
        } else {
            accountCallback.onVivoAccountLogin(userName, uid, token);
        }
    }

    public static void getChannelInfo(ChannelInfoCallback callback) {
        callback.onReadResult(channelInfo);
    }

    public static void queryMissOrderResult(String uid) {
        List<OrderResultInfo> orders = missOrders.remove(uid);
        if (orders != null && missOrderEventHandler != null) {
            missOrderEventHandler.process(orders);
        }
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        reportedRoles.add(roleInfo);
    }

    public static void reportOrderComplete(List<String> orderNumbers, boolean settlePay) {
        reportedOrders.add(orderNumbers + " " + settlePay);
    }

    /**
     * This stub calls back before payV2 returns and ignores the activity; vivo's SDK answers only
     * after its own payment screen closes.
     */
    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        lastPayInfo = payInfo;
        String transNo = nextPaidTransNo;
        nextPaidTransNo = null;
        callback.onVivoPayResult(transNo == null ? -1 : 0, new OrderResultInfo(payInfo.getCpOrderNo(), transNo));
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        if (realName == null) {
            callback.onGetRealNameInfoFailed();
        } else {
            callback.onGetRealNameInfoSucc(realName, age);
        }
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        if (exitCancel) {
            callback.onExitCancel();
        } else {
            callback.onExitConfirm();
        }
    }

    /** Plays the user signing this account in at vivo's login screen. */
    public static void signIn(String userName, String uid, String token) {
        VivoUnionSDK.userName = userName;
        VivoUnionSDK.uid = uid;
        VivoUnionSDK.token = token;
        realName = null;
    }

    /** Plays the user signing out in vivo's own screens. */
    public static void signOut() {
        uid = null;
        if (accountCallback != null) {
            accountCallback.onVivoAccountLogout(0);
        }
    }

    public static void setRealNameInfo(boolean realName, int age) {
        VivoUnionSDK.realName = realName;
        VivoUnionSDK.age = age;
    }

    public static void setChannelInfo(String channelInfo) {
        VivoUnionSDK.channelInfo = channelInfo;
    }

    public static void leaveMissOrder(String uid, OrderResultInfo order) {
        missOrders.computeIfAbsent(uid, key -> new ArrayList<>()).add(order);
    }

    /** Sets the next payment paid, with this trans number. */
    public static void payNextWith(String transNo) {
        nextPaidTransNo = transNo;
    }

    public static void setExitCancel(boolean exitCancel) {
        VivoUnionSDK.exitCancel = exitCancel;
    }

    public static String getAppId() {
        return appId;
    }

    public static VivoConfigInfo getConfigInfo() {
        return configInfo;
    }

    public static boolean isPrivacyAgreed() {
        return privacyAgreed;
    }

    public static MissOrderEventHandler getMissOrderEventHandler() {
        return missOrderEventHandler;
    }

    public static List<VivoRoleInfo> getReportedRoles() {
        return reportedRoles;
    }

    /** Each report as its order numbers and flag, such as "[T1] false". */
    public static List<String> getReportedOrders() {
        return reportedOrders;
    }

    public static VivoPayInfo getLastPayInfo() {
        return lastPayInfo;
    }
}
