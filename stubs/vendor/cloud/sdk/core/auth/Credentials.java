// Stand-in for a cloud SDK's credentials type (vendor.cloud.sdk, text moderation).
package vendor.cloud.sdk.core.auth;

public abstract class Credentials {
    String accessKey, secretKey;
}
