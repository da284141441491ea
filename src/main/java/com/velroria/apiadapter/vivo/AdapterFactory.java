/*
 * Hands the host each vivo channel adapter through its interface by returning whatever that
 * adapter's getInstance gives; ActivityAdapter and ExtendAdapter return a single holder-built
 * instance.
 */
package com.velroria.apiadapter.vivo;

import com.velroria.apiadapter.IActivityAdapter;
import com.velroria.apiadapter.IAdapterFactory;
import com.velroria.apiadapter.IExtendAdapter;
import com.velroria.apiadapter.IPayAdapter;
import com.velroria.apiadapter.ISdkAdapter;
import com.velroria.apiadapter.IUserAdapter;

/**
 * 渠道适配器工厂
 */
public class AdapterFactory implements IAdapterFactory {

	@Override
	public IActivityAdapter adtActivity() {
		return ActivityAdapter.getInstance();
	}

	@Override
	public IPayAdapter adtPay() {
		return PayAdapter.getInstance();
	}

	@Override
	public IUserAdapter adtUser() {
		return UserAdapter.getInstance();
	}

	@Override
	public IExtendAdapter adtExtend() {
		return ExtendAdapter.getInstance();
	}

	@Override
	public ISdkAdapter adtSdk() {
		return SdkAdapter.getInstance();
	}
}
