// Stand-in for a text-moderation SDK's request data (vendor.cloud.sdk): the text to check.
package vendor.cloud.sdk.moderation.api.model;

public class TextCheckData {
    String text;

    public void setText(String text) { this.text = text; }
}
