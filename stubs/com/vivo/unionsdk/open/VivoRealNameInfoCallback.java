/* Stand-in for vivo's account and payment SDK, which no registry serves: a callback type the adapter implements. */
package com.vivo.unionsdk.open;

public interface VivoRealNameInfoCallback {
    void onGetRealNameInfoSucc(boolean isRealname, int age);

    void onGetRealNameInfoFailed();
}
