/* Stand-in for the host framework: the notifier through which it hands results on to the game. */
package com.velroria.notifier;

import com.velroria.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}
