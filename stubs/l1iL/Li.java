// Stand-in for okhttp3.OkHttpClient, its Builder and Call (obfuscated in the app): timeouts, pool, newCall iiLl丨11LI, execute I丨IL11.
package l1iL;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class Li {
    public final okhttp3.OkHttpClient client;

    Li(okhttp3.OkHttpClient client) {
        this.client = client;
    }

    public Call iiLl丨11LI(LIl1Lu4e28 request) {
        return new Call(client.newCall(request.request));
    }

    public static class Call {
        private final okhttp3.Call call;

        Call(okhttp3.Call call) {
            this.call = call;
        }

        public u4e28u4e28L1 I丨IL11() throws IOException {
            return new u4e28u4e28L1(call.execute());
        }
    }

    public static class iiLlu4e2811LI {
        private final okhttp3.OkHttpClient.Builder b = new okhttp3.OkHttpClient.Builder();

        public iiLlu4e2811LI iiIlLlIIl(long t, TimeUnit u) { b.connectTimeout(t, u); return this; }
        public iiLlu4e2811LI iilI(long t, TimeUnit u) { b.readTimeout(t, u); return this; }
        public iiLlu4e2811LI L1ll1il(long t, TimeUnit u) { b.writeTimeout(t, u); return this; }
        public iiLlu4e2811LI 丨L(iiIlLlIIl pool) { b.connectionPool(pool.pool); return this; }
        public Li ILiL() { return new Li(b.build()); }
    }
}
