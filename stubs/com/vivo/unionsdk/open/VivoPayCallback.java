/* Stand-in for vivo's account and payment SDK, which no registry serves: a callback type the adapter implements. */
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
    void onVivoPayResult(int code, OrderResultInfo info);
}
