// Stand-in for okhttp3.ConnectionPool (obfuscated in the app); hands on to real okhttp.
package l1iL;

import java.util.concurrent.TimeUnit;

public class iiIlLlIIl {
    final okhttp3.ConnectionPool pool;

    public iiIlLlIIl(int maxIdle, long keepAlive, TimeUnit unit) {
        pool = new okhttp3.ConnectionPool(maxIdle, keepAlive, unit);
    }
}
