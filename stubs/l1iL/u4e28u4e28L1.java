// Stand-in for okhttp3.Response (obfuscated in the app): il() is the body, close() releases it.
package l1iL;

import java.io.IOException;

public class u4e28u4e28L1 {
    private final okhttp3.Response response;

    u4e28u4e28L1(okhttp3.Response response) {
        this.response = response;
    }

    public Body il() {
        return new Body(response.body());
    }

    public void close() {
        response.close();
    }

    public static class Body {
        private final okhttp3.ResponseBody body;

        Body(okhttp3.ResponseBody body) {
            this.body = body;
        }

        public String string() throws IOException {
            return body.string();
        }
    }
}
