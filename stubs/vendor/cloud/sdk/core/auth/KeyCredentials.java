// Stand-in for a cloud SDK's access-key credentials (vendor.cloud.sdk, text moderation).
package vendor.cloud.sdk.core.auth;

public class KeyCredentials extends Credentials {
    public KeyCredentials withAccessKey(String key) { accessKey = key; return this; }
    public KeyCredentials withSecretKey(String key) { secretKey = key; return this; }
}
