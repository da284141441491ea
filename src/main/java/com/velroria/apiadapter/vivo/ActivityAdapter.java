/*
 * Ties the host's Activity and Application lifecycle to the vivo union SDK through one shared
 * instance from getInstance. onApplicationInit sets the log tag from the channel name and, once
 * per instance, runs handleChannelInit. handleChannelInit starts the SDK with APP_ID and registers
 * a handler that passes missed orders to checkOrder for PayAdapter to recheck. The static
 * reportOrderComplete overloads tell the SDK which orders are finished. The static mContext is set
 * by onApplicationInit and onCreate and cleared by onDestroy, and getResId reads through it.
 */
package com.velroria.apiadapter.vivo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.velroria.apiadapter.IActivityAdapter;
import com.velroria.utility.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 生命周期Activity适配器，由各个子渠道自行实现
 */
public class ActivityAdapter implements IActivityAdapter{
	/**
	 * Empty until onApplicationInit fills it; CheckedGameRoleInfo and ExtendAdapter copy it into
	 * their own tag field when built, so objects built earlier log with an empty tag.
	 */
	public static String TAG="";
	private static Context mContext;
	@Override
	public void onCreate(Activity activity) {
		Log.i(TAG,"onCreate");
		mContext = activity;
	}

	@Override
	public void onStart(Activity activity) {
		Log.d(TAG,"onStart");
	}

	@Override
	public void onResume(Activity activity) {
		Log.i(TAG,"onResume");
	}

	@Override
	public void onPause(Activity activity) {
		Log.i(TAG,"onPause");
	}

	@Override
	public void onStop(Activity activity) {
		Log.i(TAG,"onStop");
	}

	@Override
	public void onRestart(Activity activity) {
		Log.i(TAG,"onRestart");
	}

	@Override
	public void onDestroy(Activity activity) {
		Log.i(TAG,"onDestroy");
		mContext = null;
	}

	@Override
	public void onNewIntent(Intent intent) {
		Log.i(TAG,"onNewIntent");
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i(TAG,"onActivityResult");

	}


	/**
	 * Keeps handleChannelInit to one run per instance even if onApplicationInit is called again;
	 * the tag and mContext are still refreshed on every call.
	 */
	private boolean inited = false;
	@Override
	public void onApplicationInit(Context context)
	{
		mContext=context;
		TAG = "channel."+ AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
		Log.d(TAG,"onApplicationInit");
		Log.d(TAG,"onApplicationInit inited == "+inited);
		if (!inited) {
			inited = true;
			handleChannelInit(context);
		}
	}
	public void checkOrder(final Context context, final List<OrderResultInfo> orderResultInfos) {

		// Null or empty lists from the SDK are ignored, so no recheck is started.
		if(orderResultInfos == null || orderResultInfos.isEmpty()){
			return;
		}
		for(int i = 0;i< orderResultInfos.size();i++){
			// Each missed order is rechecked by its CP order number and SDK transaction number;
			// the trailing true is passed unchanged to PayAdapter.
			PayAdapter.getInstance().checkPayStatusWithRetries(context,orderResultInfos.get(i).getCpOrderNumber(),orderResultInfos.get(i).getTransNo(),true);
		}
	}

	private void sendProp(final OrderResultInfo orderResultInfo) {
	}

	public static void reportOrderComplete(List<String> orderNumbers){
		if(orderNumbers == null || orderNumbers.isEmpty()){
			return;
		}
		// The batch overload always reports with the flag set to true, while the single-order
		// overload below uses false.
		VivoUnionSDK.reportOrderComplete(orderNumbers, true);
	}

	public static void reportOrderComplete(String orderNumber){
		if(TextUtils.isEmpty(orderNumber)){
			return;
		}
		List<String> orderNumbers = new ArrayList<>();
		orderNumbers.add(orderNumber);
		VivoUnionSDK.reportOrderComplete(orderNumbers, false);
	}

	/**
	 * Same as reportOrderComplete(String), but the caller chooses the flag.
	 */
	public static void reportOrderComplete(String orderNumber, boolean settlePay){
		if(TextUtils.isEmpty(orderNumber)){
			return;
		}
		List<String> orderNumbers = new ArrayList<>();
		orderNumbers.add(orderNumber);
		VivoUnionSDK.reportOrderComplete(orderNumbers, settlePay);
	}

	/**
	 * Looks up a resource id by name and type in the package of mContext, so it needs onCreate or
	 * onApplicationInit to have run and onDestroy not yet.
	 */
	public static int getResId(String varname, String type){
		return mContext.getResources().getIdentifier(varname, type, mContext.getPackageName());
	}

    /* 处理渠道初始化方法  */
	public void handleChannelInit(final Context context){
		Log.d(TAG,"channel_app_id========"+ AppConfig.getInstance().getConfigValue("channel_app_id"));
		Log.d(TAG,"APP_ID========"+ APP_ID);
		Log.d(TAG,"CP_ID========"+ CP_ID);
		VivoConfigInfo config = new VivoConfigInfo();
		config.setPassPrivacy(false);
		// The SDK is started before the missed-order handler is registered, using the app id read
		// from AppConfig at class load.
		VivoUnionSDK.initSdk(context, APP_ID, false, config);

		// 有漏单时回调该方法
		VivoUnionSDK.registerMissOrderEventHandler(context, new MissOrderEventHandler(){
			@Override
			public void process(List list) {
				Log.i(TAG,"registerOrderResultEventHandler: orderResultInfos = " + list);
				// The SDK hands over a raw List; checkOrder reads its entries as OrderResultInfo.
				checkOrder(context,list);
			}
		});

	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

	}

	@Override
	public ClassLoader getClassLoader() {
		return null;
	}

	@Override
	public Resources getResources() {
		return null;
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {

	}

	@Override
	public void startActivity(Intent intent) {

	}


	private static class AdapterHolder {
		private static ActivityAdapter adapter = new ActivityAdapter();
	}

	public static ActivityAdapter getInstance() {
		return AdapterHolder.adapter;
	}

	/**
	 * Read from AppConfig once, when this class is first initialised.
	 */
	public static final String APP_ID = AppConfig.getInstance().getConfigValue("channel_app_id");
	public static final String APP_KEY = AppConfig.getInstance().getConfigValue("channel_app_key");
	public static final String CP_ID = AppConfig.getInstance().getConfigValue("channel_cp_id");

	public static final String APP_ID_PARAM = "appId";
	public static final String CP_ID_PARAM = "cpId";
	public static final String CP_ORDER_NUMBER = "cpOrderNumber";
	public static final String ORDER_NUMBER = "orderNumber";
	public static final String ORDER_AMOUNT = "orderAmount";
	public static final String VERSION = "version";
}
