// Stand-in for okhttp3.Request and its Builder (obfuscated in the app): url Li, header IL丨L, post i丨, build LliL.
package l1iL;

public class LIl1Lu4e28 {
    final okhttp3.Request request;

    LIl1Lu4e28(okhttp3.Request request) {
        this.request = request;
    }

    public static class iiLlu4e2811LI {
        private final okhttp3.Request.Builder b = new okhttp3.Request.Builder();

        public iiLlu4e2811LI Li(String url) { b.url(url); return this; }
        public iiLlu4e2811LI IL丨L(String name, String value) { b.header(name, value); return this; }
        public iiLlu4e2811LI i丨(liii1u4e28iu4e28i body) { b.post(body.body); return this; }
        public LIl1Lu4e28 LliL() { return new LIl1Lu4e28(b.build()); }
    }
}
