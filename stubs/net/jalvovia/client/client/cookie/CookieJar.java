// Stand-in for the outside HTTP client's net.jalvovia.client.client.cookie.CookieJar: okhttp's CookieJar
// plus defaultJar(), a jar kept in memory that hands back the unexpired cookies matching a URL.
package net.jalvovia.client.client.cookie;

import java.util.ArrayList;
import java.util.List;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieJar extends okhttp3.CookieJar {
    static CookieJar defaultJar() {
        List<Cookie> store = new ArrayList<>();
        return new CookieJar() {
            public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                for (Cookie c : cookies) {
                    store.removeIf(o -> o.name().equals(c.name()) && o.domain().equals(c.domain()) && o.path().equals(c.path()));
                    store.add(c);
                }
            }

            public synchronized List<Cookie> loadForRequest(HttpUrl url) {
                store.removeIf(c -> c.expiresAt() < System.currentTimeMillis());
                List<Cookie> out = new ArrayList<>();
                for (Cookie c : store) if (c.matches(url)) out.add(c);
                return out;
            }
        };
    }
}
