// Stand-in for a cloud SDK's region value (vendor.cloud.sdk, text moderation).
package vendor.cloud.sdk.moderation.api.region;

public class ServiceRegion {
    public final String id;

    private ServiceRegion(String id) { this.id = id; }

    public static ServiceRegion valueOf(String id) { return new ServiceRegion(id); }
}
