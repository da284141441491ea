/*
 * Tests drive the vivo channel adapter through the factory interfaces the host uses, set vivo's
 * side through static VivoUnionSDK calls and read each result from what Notifiers recorded or
 * VivoUnionSDK kept. setUp runs the host's start order each time: fresh notifiers, application
 * init, activity create, then SDK init, so every test begins with "init onSuccess" as its only
 * event. VivoUnionSDK's lists of reported roles and orders outlive a test, so tests that compare
 * them whole clear them first. Order checks report on another thread, so those tests poll with
 * awaitReport.
 */
package com.velroria.apiadapter.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.velroria.BaseCallBack;
import com.velroria.apiadapter.IAdapterFactory;
import com.velroria.entity.GameRoleInfo;
import com.velroria.entity.OrderInfo;
import com.velroria.entity.UserInfo;
import com.velroria.net.Connect;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Each job of the adapter as the host reaches it through AdapterFactory, with the manifest's
 * ChannelApplication. The adapters are singletons, so each test sets what it reads.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelAdapterTest {

    /**
     * A new factory comes with each test instance, but the adapters it hands out keep state, so
     * setUp reruns the whole start for every test.
     */
    private final IAdapterFactory factory = new AdapterFactory();
    private Application application;
    private Activity activity;

    @Before
    public void setUp() {
        // Installed before init so that init's onSuccess lands in this test's events and nothing
        // from an earlier test does.
        Notifiers.install();
        application = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        factory.adtActivity().onApplicationInit(application);
        factory.adtActivity().onCreate(activity);
        factory.adtSdk().init(activity);
    }

    /**
     * The account is set at vivo before login is called, so login finds it; the tests then expect
     * "login onSuccess <uid> token-<uid> ...".
     */
    private void logIn(String uid) {
        VivoUnionSDK.signIn("player", uid, "token-" + uid);
        factory.adtUser().login(activity);
    }

    private static GameRoleInfo role(String level, String party) {
        GameRoleInfo role = new GameRoleInfo();
        role.setGameRoleID("r1");
        role.setGameRoleName("Hero");
        role.setGameRoleLevel(level);
        role.setServerID("s1");
        role.setServerName("Server 1");
        role.setPartyName(party);
        return role;
    }

    private static OrderInfo order(String cpOrderID, String amount) {
        OrderInfo order = new OrderInfo();
        order.setCpOrderID(cpOrderID);
        order.setGoodsName("Gems");
        order.setAmount(amount);
        order.setCount(1);
        order.setExtrasParams("extras");
        return order;
    }

    /**
     * Throws if events is empty; after setUp it always holds at least init's event.
     */
    private static String lastEvent() {
        return Notifiers.events.get(Notifiers.events.size() - 1);
    }

    /** Waits, for five seconds at the most, for the order check's thread to report. */
    private static void awaitReport(String report) throws InterruptedException {
        for (int i = 0; i < 100 && !VivoUnionSDK.getReportedOrders().contains(report); i++) {
            Thread.sleep(50);
        }
        // The failure message is the whole list, so a timeout shows what was reported instead.
        // Entries read as the transaction numbers in brackets and then the flag, e.g. "[T6]
        // false".
        assertTrue(VivoUnionSDK.getReportedOrders().toString(), VivoUnionSDK.getReportedOrders().contains(report));
    }

    @Test
    public void appStartSetsTagAndInitsVivoWithTheAppId() {
        assertTrue(application instanceof ChannelApplication);
        // Cleared first, so the assertion below proves that this call sets the tag, not the one in
        // setUp.
        ActivityAdapter.TAG = "";
        factory.adtActivity().onApplicationInit(application);
        assertEquals("channel.vivo", ActivityAdapter.TAG);
        assertEquals("105512345", VivoUnionSDK.getAppId());
        // At app start the config is expected to leave passPrivacy false; consent comes with init,
        // as the next test checks.
        assertFalse(VivoUnionSDK.getConfigInfo().isPassPrivacy());
        assertNotNull(VivoUnionSDK.getMissOrderEventHandler());
    }

    @Test
    public void initNotifiesSuccessAfterConsent() {
        assertEquals(Collections.singletonList("init onSuccess"), Notifiers.events);
        assertTrue(VivoUnionSDK.isPrivacyAgreed());
    }

    @Test
    public void loginHandsOnTheAccountWithChannelInfoOrCancels() {
        VivoUnionSDK.setChannelInfo("channel-9");
        logIn("u3");
        // The user name handed on is vivo's name, "@@@", then the channel info: "player" and
        // "channel-9" give "player@@@channel-9".
        assertEquals("login onSuccess u3 token-u3 player@@@channel-9", lastEvent());

        // signOut also notifies a logout here; with no account left, the next login is expected to
        // end in onCancel.
        VivoUnionSDK.signOut();
        factory.adtUser().login(activity);
        assertEquals("login onCancel", lastEvent());
    }

    @Test
    public void logoutByGameOrVivoClearsTheUser() {
        logIn("u4");
        factory.adtUser().logout(activity);
        assertEquals("logout onSuccess", lastEvent());
        assertNull(factory.adtUser().getUserInfo(activity));

        logIn("u4");
        // A logout begun on vivo's side, with no call from the game, must clear the user just as
        // the game's logout does.
        VivoUnionSDK.signOut();
        assertEquals("logout onSuccess", lastEvent());
        assertNull(factory.adtUser().getUserInfo(activity));
    }

    @Test
    public void roleIsReportedOnceAfterLoginAndNotOnCreate() {
        VivoUnionSDK.getReportedRoles().clear();
        logIn("u5");
        factory.adtUser().setGameRoleInfo(activity, role("", ""), true);
        // A role marked as created is expected to send nothing.
        assertTrue(VivoUnionSDK.getReportedRoles().isEmpty());

        factory.adtUser().setGameRoleInfo(activity, role("", ""), false);
        factory.adtUser().setGameRoleInfo(activity, role("9", ""), false);
        // Only the first of the two calls is sent, its empty level sent as 0; the level-9 call
        // after it adds nothing, so a role is reported once per login.
        assertEquals("[r1,0,Hero,s1,Server 1]", VivoUnionSDK.getReportedRoles().toString());
    }

    @Test
    public void payHandsVivoTheOrderAndReportsItsResult() throws Exception {
        logIn("u6");
        String channelOrder = "{\"signature\":\"sign-6\",\"notifyUrl\":\"notify-6\"}";
        // The order check answers unpaid for any order that markPaid didn't name, so o6 is marked
        // to make the check find it paid.
        Connect.getInstance().markPaid("o6");
        VivoUnionSDK.payNextWith("T6");
        factory.adtPay().pay(activity, "o6", channelOrder, order("cp6", "6.00"), role("1", ""));
        VivoPayInfo payInfo = VivoUnionSDK.getLastPayInfo();
        // The amount goes to vivo in hundredths: "6.00" gives "600".
        assertEquals("600", payInfo.getOrderAmount());
        // An empty party name is sent as "default"; the second pay shows that "0" is too.
        assertEquals("default", payInfo.getParty());
        assertEquals("sign-6", payInfo.getVivoSignature());
        assertEquals("notify-6", payInfo.getNotifyUrl());
        assertEquals("u6", payInfo.getExtUid());
        assertEquals("pay onSuccess o6 cp6 extras", lastEvent());
        // The paid order is reported complete with flag false, by the check's thread, so it is
        // polled for.
        awaitReport("[T6] false");

        // No payNextWith comes before this pay, and the test expects it to end in onCancel.
        factory.adtPay().pay(activity, "o7", channelOrder, order("cp7", "1.00"), role("1", "0"));
        assertEquals("default", VivoUnionSDK.getLastPayInfo().getParty());
        assertEquals("pay onCancel cp7", lastEvent());
    }

    @Test
    public void payFailsOnABadOrder() {
        logIn("u6");
        factory.adtPay().pay(activity, "o8", "{\"notifyUrl\":\"notify-8\"}", order("cp8", "6.00"), role("1", ""));
        // A channel order without a signature fails before the amount is read.
        assertEquals("pay onFailed cp8 channelOrderID error", lastEvent());

        factory.adtPay().pay(activity, "o9", "{\"signature\":\"sign-9\"}", order("cp9", "abc"), role("1", ""));
        // The signature is there but the amount "abc" can't be parsed, and the failure message is
        // the NumberFormatException's own text.
        assertEquals("pay onFailed cp9 " + new NumberFormatException("For input string: \"abc\""), lastEvent());

        factory.adtPay().pay(activity, "o10", "{\"signature\":\"sign-10\"}", null, role("1", ""));
        // With no order there is no cpOrderID to pin, so only the two ends of the message are
        // checked.
        assertTrue(lastEvent(), lastEvent().startsWith("pay onFailed ") && lastEvent().endsWith(" orderInfo is null"));
    }

    @Test
    public void missedOrderIsReportedCompleteAtLogin() throws Exception {
        // A missed order waits at vivo for user u7 and is handed over at that user's login; it is
        // reported with flag true, unlike a paid order from pay.
        VivoUnionSDK.leaveMissOrder("u7", new OrderResultInfo("o11", "T11"));
        Connect.getInstance().markPaid("o11");
        logIn("u7");
        awaitReport("[T11] true");
    }

    @Test
    public void reportOrderCompletePassesItsFlagAndSkipsEmptyNumbers() {
        VivoUnionSDK.getReportedOrders().clear();
        ActivityAdapter.reportOrderComplete(Arrays.asList("A", "B"));
        ActivityAdapter.reportOrderComplete("C");
        ActivityAdapter.reportOrderComplete("D", true);
        PayAdapter.reportOrderComplete("E", false);
        ActivityAdapter.reportOrderComplete(new ArrayList<>());
        ActivityAdapter.reportOrderComplete("");
        ActivityAdapter.reportOrderComplete("", true);
        PayAdapter.reportOrderComplete("", true);
        // The list form defaults the flag to true, the single-number form to false, and an empty
        // list or an empty number reports nothing. Entries keep call order.
        assertEquals(Arrays.asList("[A, B] true", "[C] false", "[D] true", "[E] false"), VivoUnionSDK.getReportedOrders());
    }

    @Test
    public void realNameQueryAnswersTheCallbackAndKeepsItOnTheUser() throws Exception {
        List<String> answers = new ArrayList<>();
        BaseCallBack callBack = new BaseCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                // The callback gets vivo's own answer: uid, the raw age and the real-name flag.
                answers.add("onSuccess " + result.optString("uid") + " " + result.optInt("age") + " " + result.optBoolean("realName"));
            }

            @Override
            public void onFailed(String message) {
                answers.add("onFailed");
            }
        };
        logIn("u9");
        VivoUnionSDK.setRealNameInfo(true, 20);
        factory.adtExtend().callFunctionWithParamsCallBack(activity, 105, callBack);
        UserInfo user = factory.adtUser().getUserInfo(activity);
        assertEquals("1", user.getRealName());
        // vivo's age 20 is kept on the user as "18", while the callback got 20.
        assertEquals("18", user.getAge());

        VivoUnionSDK.setRealNameInfo(false, 17);
        factory.adtExtend().callFunctionWithParamsCallBack(activity, 105, callBack);
        // Not real-named, the query sets age "0" on the same user object read before; as the final
        // list shows, it answers the callback with nothing.
        assertEquals("0", user.getAge());

        factory.adtUser().logout(activity);
        // After logout there is no user, and the query answers onFailed.
        factory.adtExtend().callFunctionWithParamsCallBack(activity, 105, callBack);
        assertEquals(Arrays.asList("onSuccess u9 20 true", "onFailed"), answers);
        assertTrue(factory.adtExtend().isFunctionSupported(105));
        assertFalse(factory.adtExtend().isFunctionSupported(106));
    }

    @Test
    public void exitNotifiesOnceOnConfirmAndNotOnCancel() {
        VivoUnionSDK.setExitCancel(true);
        factory.adtSdk().exit(activity);
        // A cancelled exit neither finishes the activity nor notifies.
        assertFalse(activity.isFinishing());
        assertEquals(Collections.singletonList("init onSuccess"), Notifiers.events);

        VivoUnionSDK.setExitCancel(false);
        factory.adtSdk().exit(activity);
        assertTrue(activity.isFinishing());
        assertEquals("exit onSuccess", lastEvent());
        assertEquals(2, Notifiers.events.size());

        // A fresh adapter stands for the host's start, before init: no exit dialog is opened.
        Activity before = Robolectric.buildActivity(Activity.class).setup().get();
        new SdkAdapter().exit(before);
        assertFalse(before.isFinishing());
        // Even without a dialog, the exit notifies a third event while leaving the activity open.
        assertEquals(3, Notifiers.events.size());
    }

    @Test
    public void getResIdResolvesThroughTheCreatedActivity() {
        factory.adtActivity().onApplicationInit(application);
        // Looked up through setUp's activity, whose package is the app's, "ok" is expected to give
        // 0.
        assertEquals(0, ActivityAdapter.getResId("ok", "string"));
        factory.adtActivity().onCreate(Robolectric.buildActivity(FrameworkActivity.class).setup().get());
        // The same name through FrameworkActivity resolves to the framework's string, so the
        // lookup follows the last activity passed to onCreate.
        assertEquals(android.R.string.ok, ActivityAdapter.getResId("ok", "string"));
    }

    /** An activity whose resources are looked up in the framework's own package. */
    public static class FrameworkActivity extends Activity {
        @Override
        public String getPackageName() {
            return "android";
        }
    }

    @Test
    public void currentProcessNameIsTheApps() {
        // Under Robolectric the app runs in one process, named after its package.
        assertEquals(application.getPackageName(), AppUtil.getCurrentProcessName(application));
    }

    @Test
    public void callbackUrlEndsWithChannelTypeAndProductCode() {
        // The test expects the URL to end in /callback/, then channel type 25, then product code
        // example-product.
        assertTrue(PayAdapter.getInstance().getCallbackURL().endsWith("/callback/25/example-product"));
    }
}
