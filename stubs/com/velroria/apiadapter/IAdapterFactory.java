/* Stand-in for the host framework that loads this plug-in: its adapter interface, with the methods the adapter implements. */
package com.velroria.apiadapter;

public interface IAdapterFactory {
    IActivityAdapter adtActivity();

    IPayAdapter adtPay();

    IUserAdapter adtUser();

    IExtendAdapter adtExtend();

    ISdkAdapter adtSdk();
}
