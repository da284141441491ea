/*
 * Bridges the platform's pay request to the vivo union SDK payment flow and reports the outcome
 * through the platform pay notifier. pay stores the order id and order info on the instance, reads
 * a signature and notify URL from the JSON passed as channelOrderID, builds a VivoPayInfo from the
 * order and role data, and starts payV2. On a success code it starts a background thread that
 * polls the server's pay status endpoint. Once the order is marked paid, that thread reports the
 * SDK transaction number as complete. The result helpers read the stored order fields, so they
 * reflect the most recent pay call.
 */
package com.velroria.apiadapter.vivo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.velroria.Platform;
import com.velroria.apiadapter.IPayAdapter;
import com.velroria.entity.GameRoleInfo;
import com.velroria.entity.OrderInfo;
import com.velroria.ex.ExUtils;
import com.velroria.net.ApiResult;
import com.velroria.net.Connect;
import com.velroria.utility.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PayAdapter implements IPayAdapter {

    private String tag = ActivityAdapter.TAG;

    /**
     * Set by each pay call and read later by getOrderId and the result helpers, so a new pay
     * overwrites the values of an earlier one.
     */
    private String orderID;
    private OrderInfo orderInfo;

    private Connect connect = Connect.getInstance();

    @Override
    public void pay(final Activity activity, final String orderID, String channelOrderID,
                    final OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.d(tag, "pay");

        // payFailed copes with a null orderInfo, so this early exit reports an empty order id.
        if (orderInfo == null) {
            payFailed("orderInfo is null");
            return;
        }

        this.orderID = orderID;
        this.orderInfo = orderInfo;

        String sign = null;
        String callBackUrl = "";
        try{
            Log.d(tag, "getOrderId()========" + getOrderId());
            Log.d(tag, "channelOrderID========" + channelOrderID);

            // channelOrderID carries a JSON object here, not a plain id. optString gives an empty
            // string for a missing key, and a parse error leaves sign null, so both cases end in
            // the check below.
            try {
                JSONObject json = new JSONObject(channelOrderID);
                sign = json.optString("signature");
                callBackUrl = json.optString("notifyUrl");

            } catch (Exception e) {
                Log.e(tag, "get signature failed " + e.toString());
            }

            if (TextUtils.isEmpty(sign)) {
                payFailed("channelOrderID error");
                return;
            }
            Log.d(tag, "sign========" + sign);
            Log.d(tag, "callBackUrl========" + callBackUrl);
            Log.d(tag, "UserAdapter.getInstance().getUserInfo(activity).getUID()========" + UserAdapter.getInstance().getUserInfo(activity).getUID());


            Log.d(tag, "orderInfo.getCount()========" + orderInfo.getCount());
            Log.d(tag, "getGoodsDes()========" + getGoodsDes());
            Log.d(tag, "channel_app_id========" + AppConfig.getInstance().getConfigValue("channel_app_id"));

            // An empty party name and the value "0" both become "default".
            String party=TextUtils.isEmpty(roleInfo.getPartyName())?"default":roleInfo.getPartyName();
            if(party.equals("0")){
                party="default";
            }
            // orderAmount is the amount times 100, rounded to an integer and sent as a string. For
            // example, "9.99" gives 999, and "0.1" gives 10 even though 0.1 * 100 is
            // 10.000000000000002 in double math. Both cpOrderNo and extInfo use getOrderId. extUid
            // needs a logged-in user, because getUserInfo returns null before login and the getUID
            // call then throws into the outer catch.
            VivoPayInfo payInfo = new VivoPayInfo.Builder()
                    .setAppId(AppConfig.getInstance().getConfigValue("channel_app_id"))
                    .setCpOrderNo(getOrderId())
                    .setExtInfo(getOrderId())
                    .setNotifyUrl(callBackUrl)
                    .setOrderAmount((int)Math.round(Double.valueOf(orderInfo.getAmount()) * 100) + "")
                    .setProductDesc(orderInfo.getGoodsDesc())
                    .setProductName(orderInfo.getGoodsName())
                    .setBalance(roleInfo.getGameBalance())
                    .setVipLevel(roleInfo.getVipLevel())
                    .setRoleLevel(roleInfo.getGameRoleLevel())
                    .setParty(party)
                    .setRoleId(roleInfo.getGameRoleID())
                    .setRoleName(roleInfo.getGameRoleName())
                    .setServerName(roleInfo.getServerName())
                    .setVivoSignature(sign)
                    .setExtUid(UserAdapter.getInstance().getUserInfo(activity).getUID())
                    .build();

            Log.d(tag, "appId========" + AppConfig.getInstance().getConfigValue("channel_app_id"));
            Log.d(tag, "cpOrderNumber========" +  getOrderId());
            Log.d(tag, "extInfo========" + getOrderId());
            Log.d(tag, "notifyUrl========" + callBackUrl);
            Log.d(tag, "orderAmount========" + (int)Math.round(Double.valueOf(orderInfo.getAmount()) * 100));
            Log.d(tag, "productDesc========" + orderInfo.getGoodsDesc());
            Log.d(tag, "productName========" + orderInfo.getGoodsName());

            Log.d(tag, "balance========" + roleInfo.getGameBalance());
            Log.d(tag, "vip========" + roleInfo.getVipLevel());
            Log.d(tag, "level========" + roleInfo.getGameRoleLevel());
            Log.d(tag, "party========" + party);
            Log.d(tag, "roleId========" + roleInfo.getGameRoleID());
            Log.d(tag, "roleName========" + roleInfo.getGameRoleName());
            Log.d(tag, "serverName========" + roleInfo.getServerName());
            Log.d(tag, "extuid========" + UserAdapter.getInstance().getUserInfo(activity).getUID());
            Log.d(tag, "vivoSignature========" + sign);

            // payV2 answers through this callback. Code 0 starts the status polling with isReOrder
            // false and then reports success at once. -1 is a cancel, -100 an unknown state, and
            // any other code a failure.
            VivoUnionSDK.payV2(activity, payInfo, new VivoPayCallback() {
                @Override
                public void onVivoPayResult(int code, OrderResultInfo info) {
                    Log.d(tag, "onVivoPayResult: " + info.getTransNo());
                    if (code == 0) {
                        PayAdapter.this.checkPayStatusWithRetries(activity, PayAdapter.this.getOrderId(), info.getTransNo(), false);
                        PayAdapter.getInstance().payCompleted();
                    } else if (code == -1) {
                        PayAdapter.getInstance().payCanceled();
                    } else if (code == -100) {
                        PayAdapter.getInstance().payFailed("未知状态，请查询订单");
                    } else {
                        PayAdapter.getInstance().payFailed("支付失败");
                    }
                }
            });

        }catch(Exception e){
            // Any exception while building or starting the payment ends as a failure carrying the
            // exception text. Examples are a null roleInfo or a non-numeric amount string, which
            // Double.valueOf rejects.
            payFailed(e.toString());
        }
    }

	/**
     * 上报订单完成
     *
     * @param orderNumber :支付结果返回的transNo
     * @param isWaitNotify :传给VivoUnionSDK.reportOrderComplete
     */
    public static void reportOrderComplete(String orderNumber, boolean isWaitNotify) {
        // A null or empty transaction number is ignored. Otherwise it is wrapped in a one-element
        // list, because the SDK call takes a list.
        if (TextUtils.isEmpty(orderNumber)) {
            return;
        }
        List<String> orders = new ArrayList<>();
        orders.add(orderNumber);
        VivoUnionSDK.reportOrderComplete(orders, isWaitNotify);
    }

    /**
     * Left empty: payments go only through pay.
     */
    @Override
    public void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {

    }

    @Override
    public String getPayParams() {
        return null;
    }

    /**
     * The count prefix is dropped for a single item. Count 1 with name "Gem" gives "Gem", while
     * count 5 gives "5Gem".
     */
    public String getGoodsDes() {
        return (orderInfo.getCount() == 1 ? "" : orderInfo.getCount()) + orderInfo.getGoodsName();
    }

    /**
     * Prefers the id passed to pay and falls back to the order's cp order id when that id is null
     * or empty.
     */
    public String getOrderId() {
        return TextUtils.isEmpty(orderID) ? orderInfo.getCpOrderID() : orderID;
    }

    /**
     * Joins a fixed base address, the channel type, "/" and the product code. pay takes its notify
     * URL from channelOrderID, not from this method.
     */
    public String getCallbackURL() {
        StringBuilder callbackURL = new StringBuilder();
        callbackURL.append("http://callback.sdk.quicksdk.net/callback/");
        callbackURL.append(AppConfig.getInstance().getChannelType());
        callbackURL.append("/");
        callbackURL.append(AppConfig.getInstance().getProductCode());
        return callbackURL.toString();
    }

    /**
     * Sends orderID and the stored order's cp order id with its extras. When no pay notifier is
     * registered, nothing is reported.
     */
    public void payCompleted() {
        Log.d(tag, "pay success");
        if (Platform.getInstance().getPayNotifier() != null) {
            Platform.getInstance().getPayNotifier().onSuccess(orderID, orderInfo.getCpOrderID(),
                    orderInfo.getExtrasParams());
        }
    }

    /**
     * Guards both orderInfo and content against null, so it can run before pay has stored an
     * order.
     */
    public void payFailed(String content) {
        Log.d(tag, "pay failed");
        if (Platform.getInstance().getPayNotifier() != null) {
            Platform.getInstance().getPayNotifier().onFailed(orderInfo == null ? "" : orderInfo.getCpOrderID(), content == null ? "" : content, "");
        } else {
            Log.e(tag, "pay failed:" + content);
        }
    }

    public void payCanceled() {
        Log.d(tag, "pay canceled");
        if (Platform.getInstance().getPayNotifier() != null) {
            Platform.getInstance().getPayNotifier().onCancel(orderInfo.getCpOrderID());
        }
    }

    /**
     * The holder class is loaded on the first getInstance call, so JVM class initialisation builds
     * the single instance lazily and only once.
     */
    public static PayAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    private static class AdapterHolder {
        private static PayAdapter adapter = new PayAdapter();
    }

    /**
     * Runs on a new thread and tries up to seven times. It waits 60 s after tries 1–5 and 180 s
     * after tries 6–7, so the whole run takes about 11 minutes at most. On pay_status "1",
     * tryCount becomes 999, which ends the loop and skips the sleep.
     */
    public void checkPayStatusWithRetries(final Context context, final String qkOrderID, final String sdkOrderID, final boolean isReOrder) {
        Log.i(tag, "订单号：" + sdkOrderID);

        //校验订单，调用支付成功检查接口
        new Thread(new Runnable() {
            public void run() {
                Log.i(tag, "订单号：" + sdkOrderID);

                // tryCount is incremented in the loop test, so the body sees the values 1 through
                // 7.
                int tryCount = 0;
                while (tryCount++ < 7) {
                    try {
                        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
                        // The status is looked up by the platform order id (qkOrderID), while
                        // sdkOrderID is the number later reported to the SDK.
                        paramsMap.put("order_no", qkOrderID);
                        String requestUrl = "/v2/users/checkpaystatus";
                        ApiResult<JSONObject> dataApiResult = connect.extramsNetApi(context, requestUrl, paramsMap);

                        Log.i(tag, "完成:" + dataApiResult.getResult());
                        if (dataApiResult.getResult()) {
                            JSONObject result = dataApiResult.getData();
                            // getString throws when pay_status is absent. The catch below logs
                            // that, and the loop goes on to the next try.
                            String pay_status = result.getString("pay_status");
                            Log.i(tag, "result = " + result.toString());

                            if (pay_status.equalsIgnoreCase("1")) {
                                PayAdapter.reportOrderComplete(sdkOrderID, isReOrder);
                                tryCount = 999;
                            }
                        } else {
                            Log.e(tag, "error = " + dataApiResult.getError());
                        }
                    } catch (Exception ex) {
                        // Network and JSON errors do not stop polling: the try still counts and
                        // the wait below still follows.
                        Log.e(tag, ex.toString());
                        ExUtils.printThrowableInfo(ex);
                    }

                    if (tryCount < 10) {
                        try {
                            if (tryCount > 5) {
                                Thread.sleep(1000 * 180);//休息180秒
                            } else {
                                Thread.sleep(1000 * 60);//休息60秒
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }).start();
    }
}
