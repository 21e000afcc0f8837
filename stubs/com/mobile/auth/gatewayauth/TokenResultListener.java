// Stand-in for Aliyun one-click phone authentication (com.mobile.auth.gatewayauth): token callbacks (JSON text).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String json);

    void onTokenFailed(String json);
}
