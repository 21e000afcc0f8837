// Stand-in for okhttp3.MediaType (obfuscated in the app): LiliIlll parses a media type; hands on to real okhttp.
package l1iL;

public class Lu4e28u4e28lIIu4e28II {
    final okhttp3.MediaType type;

    Lu4e28u4e28lIIu4e28II(okhttp3.MediaType type) {
        this.type = type;
    }

    public static Lu4e28u4e28lIIu4e28II LiliIlll(String mediaType) {
        return new Lu4e28u4e28lIIu4e28II(okhttp3.MediaType.get(mediaType));
    }
}
