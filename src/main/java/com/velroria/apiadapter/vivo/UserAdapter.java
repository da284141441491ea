/*
 * Holds the logged-in user for the vivo adapter and passes login, logout and role events between
 * the game, the vivo union SDK and the platform notifiers. login only starts the SDK login. The
 * outcome returns through the account callback set up in SdkAdapter.init, which calls loginSuccess
 * or loginCanceled. loginSuccess stores a new UserInfo and hands it to Connect for the platform
 * login, while logout clears it locally.
 */
package com.velroria.apiadapter.vivo;

import android.app.Activity;
import android.util.Log;

import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.velroria.Platform;
import com.velroria.apiadapter.IUserAdapter;
import com.velroria.entity.GameRoleInfo;
import com.velroria.entity.UserInfo;
import com.velroria.net.Connect;

public class UserAdapter implements IUserAdapter {

    /**
     * Null before the first login and after logout. PayAdapter reads its UID when it builds a
     * payment.
     */
    private UserInfo userInfo = null;
    /**
     * Reset by each loginSuccess, so the role report in setGameRoleInfo goes out once per login.
     */
    private boolean firstEnterGame = true;

    private String tag = ActivityAdapter.TAG;

    @Override
    public void login(final Activity activity) {
        Log.d(tag, "login");
        try {
            VivoUnionSDK.login(activity);
        } catch (Exception e) {
            loginFailed(e.toString());
        }
    }

    @Override
    public void logout(Activity activity) {
        Log.d(tag, "logout");
        try {
            // No SDK call is made here: logout only clears the stored user and notifies.
            logoutSuccess();
        } catch (Exception e) {
            logoutFailed(e.toString());
        }
    }

    @Override
    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean createRole) {
        Log.d(tag, "setGameRoleInfo");
        CheckedGameRoleInfo checkedGameRoleInfo = new CheckedGameRoleInfo(gameRoleInfo);
        // Role-creation calls never report. Only the first non-create call after a login sends the
        // role to the SDK.
        if (!createRole && firstEnterGame) {
            firstEnterGame = false;
            VivoUnionSDK.reportRoleInfo(new VivoRoleInfo(checkedGameRoleInfo.getGameRoleID(), checkedGameRoleInfo.getGameRoleLevel(), checkedGameRoleInfo.getGameRoleName(), checkedGameRoleInfo.getServerID(), checkedGameRoleInfo.getServerName()));
        }
    }

    @Override
    public UserInfo getUserInfo(Activity activity) {
        return userInfo;
    }

    public void loginSuccess(Activity activity, String uid, String username, String token) {
        Log.d(tag, "login success");

        userInfo = new UserInfo();
        userInfo.setUID(uid);
        userInfo.setUserName(username);
        userInfo.setToken(token);
        firstEnterGame = true;
        // The platform login notifier is handed to Connect rather than called here.
        Connect.getInstance().login(activity, userInfo, Platform.getInstance().getLoginNotifier());
    }

    public void loginFailed(String content) {
        Log.d(tag, "login failed");
        if (Platform.getInstance().getLoginNotifier() != null) {
            Platform.getInstance().getLoginNotifier().onFailed(content == null ? "" : content, "");
        } else {
            Log.e(tag, "登录失败：" + content);
        }
    }

    public void loginCanceled() {
        Log.d(tag, "login canceled");
        if (Platform.getInstance().getLoginNotifier() != null) {
            Platform.getInstance().getLoginNotifier().onCancel();
        }
    }

    public void logoutSuccess() {
        Log.d(tag, "logout success");
        userInfo = null;

        if (Platform.getInstance().getLogoutNotifier() != null) {
            Platform.getInstance().getLogoutNotifier().onSuccess();
        }
    }

    public void logoutFailed(String content) {
        Log.d(tag, "logout failed");
        if (Platform.getInstance().getLogoutNotifier() != null) {
            Platform.getInstance().getLogoutNotifier().onFailed(content, "");
        } else {
            Log.e(tag, "注销失败：" + content);
        }
    }

    public static UserAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    private static class AdapterHolder {
        private static UserAdapter adapter = new UserAdapter();
    }

}
