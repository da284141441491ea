/* Stand-in for the host framework that loads this plug-in: its adapter interface, with the methods the adapter implements. */
package com.velroria.apiadapter;

import android.app.Activity;

import com.velroria.BaseCallBack;

public interface IExtendAdapter {
    String callFunction(Activity activity, int functionType);

    boolean isFunctionSupported(int functionType);

    void callFunctionWithParams(Activity activity, int extendType, Object... params);

    void callFunctionWithParamsCallBack(Activity activity, int functionType, BaseCallBack baseCallBack, Object... params);
}
