/*
 * Wraps a GameRoleInfo so each getter returns a usable string. When a field is null or empty, the
 * getter logs an error and returns a default: an empty string for server, role and party names,
 * and "0" for ids, levels, balance and VIP level.
 */
package com.velroria.apiadapter.vivo;

import android.util.Log;

import com.velroria.entity.GameRoleInfo;

public class CheckedGameRoleInfo {

	/**
	 * Static, so the one-argument constructor replaces the role for every instance, and the
	 * no-argument constructor reuses whatever was set last; getters need it set beforehand.
	 */
	private static GameRoleInfo mGameRoleInfo;
	/**
	 * Copied from ActivityAdapter.TAG when the object is built.
	 */
	private String tag = ActivityAdapter.TAG;

	public CheckedGameRoleInfo() {
	}
	public CheckedGameRoleInfo(GameRoleInfo gameRoleInfo) {
		mGameRoleInfo = gameRoleInfo;
	}
	public String getServerName() {
		String serverName        = mGameRoleInfo.getServerName();
		if (serverName == null || "".equals(serverName)) {
			Log.e(tag, "serverName is empty");
			return "";
		}else {
			return serverName;
		}
	}

	public String getGameRoleName() {
		String gameRoleName      = mGameRoleInfo.getGameRoleName();
		if (gameRoleName == null || "".equals(gameRoleName)) {
			Log.e(tag, "gameRoleName is empty");
			return "";
		}else {
			return gameRoleName;
		}
	}

	public String getGameRoleID() {
		String gameRoleID        = mGameRoleInfo.getGameRoleID();
		if (gameRoleID == null || "".equals(gameRoleID)) {
			Log.e(tag, "gameRoleID is empty");
			// Ids fall back to "0" rather than an empty string, so a role with a blank id reports
			// "0".
			return "0";
		}else {
			return gameRoleID;
		}
	}

	public String getGameBalance() {
		String gameBalance       = mGameRoleInfo.getGameBalance();
		if (gameBalance == null || "".equals(gameBalance)) {
			Log.e(tag, "gameBalance is empty");
			return "0";
		}else {
			return gameBalance;
		}
	}

	public String getVipLevel() {
		String vipLevel          = mGameRoleInfo.getVipLevel();
		if (vipLevel == null || "".equals(vipLevel)) {
			Log.e(tag, "vipLevel is empty");
			return  "0";
		}else {
			return vipLevel;
		}
	}

	public String getGameRoleLevel() {
		String gameRoleLevel     = mGameRoleInfo.getGameRoleLevel();
		 if (gameRoleLevel == null || "".equals(gameRoleLevel)) {
				Log.e(tag, "gameRoleLevel is empty");
				return  "0";
			}else {
				return gameRoleLevel;
			}
	}

	public String getPartyName() {
		String partyName         = mGameRoleInfo.getPartyName();
		if (partyName == null || "".equals(partyName)) {
			Log.e(tag, "partyName is empty");
			return "";
		}else {
			return partyName;
		}
	}
	
	public String getServerID() {
		String serverID          = mGameRoleInfo.getServerID();
		if (serverID == null || "".equals(serverID)) {
			Log.e(tag, "serverID is empty");
			return "0";
		}else {
			return serverID;
		}
	}


}
