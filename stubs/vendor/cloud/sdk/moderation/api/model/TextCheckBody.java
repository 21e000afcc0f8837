// Stand-in for a text-moderation SDK's request body (vendor.cloud.sdk): data and event type.
package vendor.cloud.sdk.moderation.api.model;

public class TextCheckBody {
    TextCheckData data;
    String eventType;

    public void setData(TextCheckData data) { this.data = data; }
    public void setEventType(String eventType) { this.eventType = eventType; }
}
