/*
 * Stand-in for the host framework's connection to the game's server, which can't be had here.
 * login hands the user on to the login notifier as the server's login check would; the order
 * check answers unpaid for every order that no call of markPaid named.
 */
package com.velroria.net;

import android.app.Activity;
import android.content.Context;

import com.velroria.entity.UserInfo;
import com.velroria.notifier.LoginNotifier;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Connect {

    private static final Connect instance = new Connect();

    private final Set<String> paidOrders = ConcurrentHashMap.newKeySet();

    public static Connect getInstance() {
        return instance;
    }

    public void login(Activity activity, UserInfo userInfo, LoginNotifier notifier) {
        if (notifier != null) {
            notifier.onSuccess(userInfo);
        }
    }

    public ApiResult<JSONObject> extramsNetApi(Context context, String path, HashMap<String, Object> params) throws JSONException {
        if (!"/v2/users/checkpaystatus".equals(path)) {
            return new ApiResult<>(false, null, "unknown path " + path);
        }
        JSONObject data = new JSONObject();
        data.put("pay_status", paidOrders.contains(String.valueOf(params.get("order_no"))) ? "1" : "0");
        return new ApiResult<>(true, data, null);
    }

    /** Plays the game's server learning that an order is paid. */
    public void markPaid(String orderNo) {
        paidOrders.add(orderNo);
    }
}
