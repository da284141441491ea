/*
 * Serves extension function 105, which asks the vivo SDK for the user's real-name status and age
 * and publishes the result. All three entry points send 105 to getVerifiedInfo, but only
 * callFunctionWithParamsCallBack passes a callback; other types do nothing. The SDK callback
 * stores its answer in adultChannel and ageChannel. getVerifiedInfoWork then builds a JSON result,
 * reports it to the callback, writes it onto the UserAdapter user info and hands that info to
 * Extend.callPlugin.
 */
package com.velroria.apiadapter.vivo;

import android.app.Activity;
import android.util.Log;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.velroria.BaseCallBack;
import com.velroria.Extend;
import com.velroria.apiadapter.IExtendAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendAdapter implements IExtendAdapter{
	/**
	 * Holds the real-name flag from the last SDK answer, reset to false on failure; ageChannel
	 * holds the reported age, reset to 0.
	 */
	private boolean adultChannel = false;
	private int ageChannel = 0;
	private final static boolean REAL_NAME_REGISTER = true;
	private String tag = ActivityAdapter.TAG;

	public void setAdultChannel(boolean adultChannel){
		this.adultChannel = adultChannel;
		Log.d(tag, "adultChannel======="+this.adultChannel);
	}

	public void setAgeChannel(int ageChannel){
		this.ageChannel = ageChannel;
		Log.d(tag, "ageChannel======="+this.ageChannel);
	}

	/**
	 * 调用扩展功能
	 * @param activity 上下文
	 * @param functionType 扩展功能类型，目前支持了QuickSDK.EXT_XXXX的扩展功能 ，常规扩展可以用switch,特殊的这里处理
	 */
	@Override
	public String callFunction(final Activity activity, int functionType) {
		Log.d(tag,"callFunction&&&&&&&&&&&&&&&&you use funcType==="+functionType);

		switch (functionType) {
			case 105:
				getVerifiedInfo(activity, null);
				break;
			default:
				break;
		}
		// Always an empty string, whatever the type.
		return "";
	}

	@Override
	public boolean isFunctionSupported(int functionType) {
		switch (functionType) {
			case 105:
				return true;
			default:
				return false;
		}
	}

	private static class AdapterHolder {
		private static ExtendAdapter adapter = new ExtendAdapter();
	}

	public static ExtendAdapter getInstance() {
		return AdapterHolder.adapter;
	}

	private void getVerifiedInfoWork(final Activity activity, final BaseCallBack callBack) {
		JSONObject jsonObject = new JSONObject();
		// Snapshots the fields that the SDK callback set just before this runs.
		boolean realName = adultChannel;
		int age = ageChannel;
		boolean resumeGame = true;
		try {
			//用户ID
			jsonObject.put("uid",UserAdapter.getInstance().getUserInfo(activity).getUID());
			//年龄及是否实名认证
			jsonObject.put("age",age);
			jsonObject.put("realName",realName);
			//是否继续进行游戏
			jsonObject.put("resumeGame",resumeGame);
			//其他信息
			jsonObject.put("other","");
		} catch (JSONException e) {
		}
		String resultInfo = jsonObject.toString();
		Log.d(tag,resultInfo);
		if (callBack != null) {
			// The callback gets the JSON object through onSuccess only when the user is real-name
			// verified; otherwise onFailed gets the same data as a string.
			if (realName) {
				callBack.onSuccess(jsonObject);
			} else {
				callBack.onFailed(jsonObject.toString());
			}
		}
		//保存用户信息
		UserAdapter.getInstance().getUserInfo(activity).setRealName(realName?"1":"0");
		// Age is stored as a band: 20 becomes "18", 17 becomes "0".
		UserAdapter.getInstance().getUserInfo(activity).setAge(age >= 18 ? "18" : "0");
		Extend.getInstance().callPlugin(activity,10086,UserAdapter.getInstance().getUserInfo(activity));
	}

	private void getVerifiedInfo(final Activity activity, final BaseCallBack callBack) {

		//用户信息为空时直接返回
		Log.d(tag,"UserAdapter.getInstance().getUserInfo(activity)========="+UserAdapter.getInstance().getUserInfo(activity));
		// Without user info nothing is queried and no callback fires.
		if(UserAdapter.getInstance().getUserInfo(activity)==null){
			return;
		}

		// The constant is true, so the SDK is always queried, and the result arrives
		// asynchronously in one of the two callbacks below.
		if (REAL_NAME_REGISTER) {
			VivoUnionSDK.getRealNameInfo(activity, new VivoRealNameInfoCallback() {
				@Override
				public void onGetRealNameInfoSucc(boolean isRealname, int age) {

					Log.d(tag,"onGetRealNameInfoSucc isRealName======="+isRealname);
					Log.d(tag,"onGetRealNameInfoSucc age======="+age);
					adultChannel = isRealname;
					ageChannel = age;
					getVerifiedInfoWork(activity, callBack);
				}

				@Override
				public void onGetRealNameInfoFailed() {
					Log.d(tag,"onGetRealNameInfoFailed");
					// A failed query is treated as unverified with age 0, and the result is still
					// sent on.
					adultChannel = false;
					ageChannel = 0;
					getVerifiedInfoWork(activity, callBack);
				}
			});
			return;
		}

	}

	/**
	 * 调用扩展功能
	 * @param activity 上下文
	 * @param extendType 扩展功能类型，目前支持了QuickSDK.EXT_XXXX的扩展功能 ，常规扩展可以用switch,特殊的这里处理
	 * @param params 不同扩展功能对应的参数
	 */
	@Override
	public void callFunctionWithParams(Activity activity,int extendType, Object... params) {
		Log.d(tag,"callFunctionWithParams&&&&&&&&&&&&&&&&you use funcType==="+extendType);

		switch (extendType) {
			//获取是否实名信息
			case 105:
				getVerifiedInfo(activity, null);
				break;
			default:
				break;
		}

	}

	@Override
	public void callFunctionWithParamsCallBack(  Activity activity, int functionType, BaseCallBack baseCallBack,Object... params) {
		Log.d(tag,"callFunctionWithParamsCallBack&&&&&&&&&&&&&&&&you use funcType==="+functionType);
		switch (functionType) {
			case 105:
				getVerifiedInfo(activity, baseCallBack);
				break;
			default:
				break;
		}
	}
}
