/* Stand-in for the host framework: the notifier through which it hands results on to the game. */
package com.velroria.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
