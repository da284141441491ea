/*
 * One class plays all five notifier kinds the host's Platform holds, each instance carrying its
 * kind as a prefix. That prefix is how onSuccess() from init, logout and exit are told apart.
 * Every instance writes to one static list, which install empties, so the list holds one test's
 * results in the order received. A CopyOnWriteArrayList lets a background thread add while a test
 * reads or iterates the list.
 */
package com.velroria.apiadapter.vivo;

import com.velroria.Platform;
import com.velroria.entity.UserInfo;
import com.velroria.notifier.ExitNotifier;
import com.velroria.notifier.InitNotifier;
import com.velroria.notifier.LoginNotifier;
import com.velroria.notifier.LogoutNotifier;
import com.velroria.notifier.PayNotifier;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays the game's side of Platform's notifiers: prints each result it receives and keeps it in
 * events, as "init onSuccess", "pay onCancel cp1" and so on.
 */
class Notifiers implements InitNotifier, LoginNotifier, LogoutNotifier, PayNotifier, ExitNotifier {

    static final List<String> events = new CopyOnWriteArrayList<>();

    private final String name;

    private Notifiers(String name) {
        this.name = name;
    }

    /** Sets a fresh notifier of each kind at Platform and forgets the events before. */
    static void install() {
        // Cleared before the new notifiers go in, so no earlier result can appear in this test's
        // list.
        events.clear();
        Platform platform = Platform.getInstance();
        platform.setInitNotifier(new Notifiers("init"));
        platform.setLoginNotifier(new Notifiers("login"));
        platform.setLogoutNotifier(new Notifiers("logout"));
        platform.setPayNotifier(new Notifiers("pay"));
        platform.setExitNotifier(new Notifiers("exit"));
    }

    private void add(String event) {
        System.out.println(name + " " + event);
        events.add(name + " " + event);
    }

    @Override
    public void onSuccess() {
        add("onSuccess");
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        // Format is "onSuccess <uid> <token> <user name>", with the name last because it may hold
        // "@@@" and the channel info.
        add("onSuccess " + userInfo.getUID() + " " + userInfo.getToken() + " " + userInfo.getUserName());
    }

    @Override
    public void onSuccess(String orderId, String cpOrderId, String extrasParams) {
        add("onSuccess " + orderId + " " + cpOrderId + " " + extrasParams);
    }

    @Override
    public void onCancel() {
        add("onCancel");
    }

    @Override
    public void onCancel(String cpOrderId) {
        add("onCancel " + cpOrderId);
    }

    @Override
    public void onFailed(String message, String trace) {
        // The trace is dropped; only the message is kept for comparison.
        add("onFailed " + message);
    }

    @Override
    public void onFailed(String cpOrderId, String message, String trace) {
        // Here too the trace is dropped, leaving "onFailed <cpOrderId> <message>".
        add("onFailed " + cpOrderId + " " + message);
    }
}
