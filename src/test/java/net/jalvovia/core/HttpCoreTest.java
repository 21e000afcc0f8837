/*
 * Checks the defaults of HttpClientConfig and its fluent setters, then the request builder and
 * ValueHolder. Each with* setter and addInterceptor must return the same config so the calls
 * chain, and the interceptor list must show what was set.
 */
package net.jalvovia.core;

import static org.junit.Assert.*;

import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ForkJoinPool;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import org.junit.Test;

public class HttpCoreTest {
    @Test
    public void configDefaults() {
        HttpClientConfig c = HttpClientConfig.create();
        assertNull(c.getBaseUrl());
        assertEquals(60, c.getTimeout());
        assertFalse(c.isFollowRedirects());
        assertFalse(c.isRetryOnFailure());
        assertEquals(0, c.getMaxConnections());
        assertTrue(c.getInterceptors().isEmpty());
        assertNotNull(c.getCookieJar());
        assertNotNull(c.getRandom());
        assertEquals(0, c.getConnectionPool().connectionCount());
        assertTrue(c.getExecutor() instanceof ForkJoinPool);
        // Each create() call must get its own connection pool, not a shared one.
        assertNotSame(c.getConnectionPool(), HttpClientConfig.create().getConnectionPool());
    }

    @Test
    public void fluentSettersChainAndInterceptorRules() {
        HttpClientConfig c = new HttpClientConfig();
        Interceptor i = chain -> chain.proceed(chain.request());
        ConnectionPool pool = new ConnectionPool();
        SecureRandom r = new SecureRandom();
        // Passing null to addInterceptor must add nothing, since the list checked below holds only
        // i.
        assertSame(c, c.withBaseUrl("http://127.0.0.1:1/").withTimeout(5).withFollowRedirects(true)
                .withRetryOnFailure(true).withMaxConnections(9).withProxyHost("h").withProxyUser("u")
                .withConnectionPool(pool).withRandom(r).withExecutor(Executors.newSingleThreadExecutor())
                .addInterceptor(null).addInterceptor(i));
        assertEquals("http://127.0.0.1:1/", c.getBaseUrl());
        assertEquals(5, c.getTimeout());
        assertTrue(c.isFollowRedirects() && c.isRetryOnFailure());
        assertEquals(9, c.getMaxConnections());
        assertEquals("h", c.getProxyHost());
        assertEquals("u", c.getProxyUser());
        assertSame(pool, c.getConnectionPool());
        assertSame(r, c.getRandom());
        assertEquals(List.of(i), c.getInterceptors());
        // Shuts down the single-thread executor set above so its thread does not outlive the test.
        c.getExecutor().shutdown();
        // Once an immutable list is set through withInterceptors, addInterceptor must throw
        // UnsupportedOperationException instead of growing it.
        c.withInterceptors(List.of());
        assertThrows(UnsupportedOperationException.class, () -> c.addInterceptor(i));
    }

    @Test
    public void requestBuildersAndValueHolders() {
        // newBuilder must give a fresh builder on each call.
        assertNotSame(RequestFactory.newBuilder(), RequestFactory.newBuilder());
        Request get = RequestFactory.newBuilder().url("http://127.0.0.1/x").build();
        // A builder with no method set builds a GET.
        assertEquals(HttpMethod.GET, get.method);
        assertEquals("http://127.0.0.1/x", get.url);
        assertEquals(HttpMethod.POST, RequestFactory.newBuilder().method(HttpMethod.POST).build().method);
        ValueHolder<String> h = new ValueHolder<>("a");
        assertSame(h, h.setValue("b"));
        assertEquals("b", h.toString());
        // Either setValue(null) or the toString after it must throw NullPointerException.
        assertThrows(NullPointerException.class, () -> h.setValue(null).toString());
    }
}
