/*
 * Runs the host's whole sequence once against the adapter and prints every notifier result,
 * asserting nothing. vivo's account and real-name answer are set before anything starts, then the
 * run goes through app init, activity create, SDK init, login, role report, pay, the real-name
 * query and exit. It reads the real-name result back from the user.
 */
package com.velroria.apiadapter.vivo;

import android.app.Activity;

import com.velroria.apiadapter.IAdapterFactory;
import com.velroria.entity.GameRoleInfo;
import com.velroria.entity.OrderInfo;
import com.velroria.entity.UserInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: plays the host framework and the game around the adapter, and prints what each
 * notifier receives. Run with: mvn test -Dtest=ChannelExample
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelExample {

    @Test
    public void run() throws Exception {
        // Loading by name through reflection needs a public no-argument constructor and throws if
        // the class is absent.
        IAdapterFactory factory = (IAdapterFactory) Class.forName("com.velroria.apiadapter.vivo.AdapterFactory")
                .getDeclaredConstructor().newInstance();
        Notifiers.install();
        // The user at vivo's login screen.
        VivoUnionSDK.signIn("player", "10001", "token-10001");
        // Set before login so the later query 105 has an answer to give.
        VivoUnionSDK.setRealNameInfo(true, 20);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        factory.adtActivity().onApplicationInit(RuntimeEnvironment.getApplication());
        factory.adtActivity().onCreate(activity);
        factory.adtSdk().init(activity);
        factory.adtUser().login(activity);

        GameRoleInfo role = new GameRoleInfo();
        role.setGameRoleID("1");
        role.setGameRoleName("Hero");
        role.setGameRoleLevel("12");
        role.setServerID("7");
        role.setServerName("Server 7");
        // false marks an existing role, the kind the adapter reports after login.
        factory.adtUser().setGameRoleInfo(activity, role, false);

        OrderInfo order = new OrderInfo();
        order.setCpOrderID("cp-1");
        order.setGoodsName("Gems");
        order.setAmount("6.00");
        order.setCount(1);
        // The channel order carries the signature and notify URL the adapter passes to vivo;
        // "6.00" goes as "600".
        factory.adtPay().pay(activity, "order-1", "{\"signature\":\"sign-1\",\"notifyUrl\":\"notify\"}", order, role);

        factory.adtExtend().callFunction(activity, 105);
        UserInfo user = factory.adtUser().getUserInfo(activity);
        System.out.println("real-name query: realName " + user.getRealName() + ", age " + user.getAge());

        factory.adtSdk().exit(activity);
    }
}
