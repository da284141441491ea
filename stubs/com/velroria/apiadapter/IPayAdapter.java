/* Stand-in for the host framework that loads this plug-in: its adapter interface, with the methods the adapter implements. */
package com.velroria.apiadapter;

import android.app.Activity;

import com.velroria.entity.GameRoleInfo;
import com.velroria.entity.OrderInfo;

public interface IPayAdapter {
    void pay(Activity activity, String orderID, String channelOrderID, OrderInfo orderInfo, GameRoleInfo roleInfo);

    void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);

    String getPayParams();
}
