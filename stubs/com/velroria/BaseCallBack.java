/* Stand-in for the host framework: the callback through which an extend function answers the game. */
package com.velroria;

import org.json.JSONObject;

public interface BaseCallBack {
    void onSuccess(JSONObject result);

    void onFailed(String message);
}
