// Stand-in for a text-moderation SDK's request (vendor.cloud.sdk).
package vendor.cloud.sdk.moderation.api.model;

public class ApiRequester {
    TextCheckBody body;

    public ApiRequester withBody(TextCheckBody body) { this.body = body; return this; }

    public String text() { return body == null || body.data == null ? null : body.data.text; }
}
