/*
 * Holds the settings for building an HTTP client on OkHttp types: base URL, timeout, redirect and
 * retry flags, TLS, proxy, cache, interceptors, cookie jar, random source, connection pool and
 * executor. Each with-method sets one field and returns this, so calls chain from create(). The
 * plain setters write the same fields without returning anything. Any field that is never set
 * keeps the default assigned at construction, and the getters return the stored objects
 * themselves.
 */
package net.jalvovia.core;

import okhttp3.Interceptor;
import net.jalvovia.client.client.cookie.CookieJar;
import okhttp3.Cache;
import okhttp3.ConnectionPool;
import net.jalvovia.client.client.util.RandomFactory;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class HttpClientConfig {
    /**
     * Starting value of timeout; this class attaches no time unit to the number.
     */
    private static final int DEFAULT_TIMEOUT = 60;

    private String baseUrl;
    private int timeout = DEFAULT_TIMEOUT;
    /**
     * Redirect following and retry on failure both stay off unless they are enabled.
     */
    private boolean followRedirects = false;
    private boolean retryOnFailure = false;

    /**
     * Stays 0 unless withMaxConnections or setMaxConnections is called; it is stored apart from
     * connectionPool, whose limits come from that pool's own constructor.
     */
    private int maxConnections;

    /**
     * The cache, SSL factory, proxy settings and trust manager stay null until set, so anything
     * reading them must handle null.
     */
    private Cache cache;
    private SSLSocketFactory sslSocketFactory;
    private String proxyHost;
    private String proxyUser;
    private X509TrustManager trustManager;

    /**
     * Starts as a mutable list so addInterceptor can append to it; withInterceptors or
     * setInterceptors replace it wholesale.
     */
    private List<Interceptor> interceptors = new ArrayList<>();
    private CookieJar cookieJar = CookieJar.defaultJar();
    /**
     * Each config gets its own SecureRandom from RandomFactory when it is constructed.
     */
    private SecureRandom random = RandomFactory.newSecureRandom();
    /**
     * By default keeps up to 5 idle connections alive for 5 minutes each; every config builds its
     * own pool, so two configs share connections only if the same pool is passed to both.
     */
    private ConnectionPool connectionPool = new ConnectionPool(5, 5L, TimeUnit.MINUTES);
    /**
     * A new ForkJoinPool is built for every config, with parallelism equal to the number of
     * available processors.
     */
    private ExecutorService executor = new ForkJoinPool();

    /**
     * Same as the no-arg constructor and the usual start of a chain, e.g.
     * create().withBaseUrl(url).withTimeout(30) yields a config with those two values and defaults
     * everywhere else.
     */
    public static HttpClientConfig create() {
        return new HttpClientConfig();
    }

    // ========== config方法 ==========
    public HttpClientConfig withBaseUrl(String baseUrl) {
        // Stored as given, with no check or normalisation of the URL here.
        this.baseUrl = baseUrl;
        return this;
    }

    public HttpClientConfig withTimeout(int timeout) {
        // Not validated, so zero or negative values are stored as they are.
        this.timeout = timeout;
        return this;
    }

    public HttpClientConfig withFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
        return this;
    }

    public HttpClientConfig withRetryOnFailure(boolean retryOnFailure) {
        this.retryOnFailure = retryOnFailure;
        return this;
    }

    public HttpClientConfig withMaxConnections(int maxConnections) {
        // No range check, so callers read back whatever int was stored.
        this.maxConnections = maxConnections;
        return this;
    }

    public HttpClientConfig withCache(Cache cache) {
        this.cache = cache;
        return this;
    }

    public HttpClientConfig withSslSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
        return this;
    }

    public HttpClientConfig withTrustManager(X509TrustManager trustManager) {
        this.trustManager = trustManager;
        return this;
    }

    public HttpClientConfig withProxyHost(String proxyHost) {
        this.proxyHost = proxyHost;
        return this;
    }

    public HttpClientConfig withProxyUser(String proxyUser) {
        this.proxyUser = proxyUser;
        return this;
    }

    public HttpClientConfig withInterceptors(List<Interceptor> interceptors) {
        // Drops every interceptor added before; later addInterceptor calls append to this same
        // list object, so the list must support add and is changed in place.
        this.interceptors = interceptors;
        return this;
    }

    public HttpClientConfig addInterceptor(Interceptor interceptor) {
        // A null interceptor is skipped rather than stored, so this method never puts a null into
        // the list.
        if (Objects.isNull(interceptor)) {
            return this;
        }
        this.interceptors.add(interceptor);
        return this;
    }

    public HttpClientConfig withCookieJar(CookieJar cookieJar) {
        this.cookieJar = cookieJar;
        return this;
    }

    public HttpClientConfig withRandom(SecureRandom random) {
        this.random = random;
        return this;
    }

    public HttpClientConfig withConnectionPool(ConnectionPool pool) {
        this.connectionPool = pool;
        return this;
    }

    public HttpClientConfig withExecutor(ExecutorService executor) {
        this.executor = executor;
        return this;
    }

    // ========== getter & setter ==========
    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * The setters write the same fields as the with-methods but return void, so they cannot be
     * chained.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public boolean isFollowRedirects() {
        return followRedirects;
    }

    public void setFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }

    public boolean isRetryOnFailure() {
        return retryOnFailure;
    }

    public void setRetryOnFailure(boolean retryOnFailure) {
        this.retryOnFailure = retryOnFailure;
    }

    public int getMaxConnections() {
        return maxConnections;
    }

    public void setMaxConnections(int maxConnections) {
        this.maxConnections = maxConnections;
    }

    public Cache getCache() {
        return cache;
    }

    public void setCache(Cache cache) {
        this.cache = cache;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public void setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
    }

    public X509TrustManager getTrustManager() {
        return trustManager;
    }

    public void setTrustManager(X509TrustManager trustManager) {
        this.trustManager = trustManager;
    }

    public String getProxyHost() {
        return proxyHost;
    }

    public void setProxyHost(String proxyHost) {
        this.proxyHost = proxyHost;
    }

    public String getProxyUser() {
        return proxyUser;
    }

    public void setProxyUser(String proxyUser) {
        this.proxyUser = proxyUser;
    }

    public List<Interceptor> getInterceptors() {
        // Returns the held list itself, so changes made through it affect this config.
        return interceptors;
    }

    public void setInterceptors(List<Interceptor> interceptors) {
        this.interceptors = interceptors;
    }

    public CookieJar getCookieJar() {
        return cookieJar;
    }

    public void setCookieJar(CookieJar cookieJar) {
        this.cookieJar = cookieJar;
    }

    public SecureRandom getRandom() {
        return random;
    }

    public void setRandom(SecureRandom random) {
        this.random = random;
    }

    public ConnectionPool getConnectionPool() {
        return connectionPool;
    }

    public void setConnectionPool(ConnectionPool connectionPool) {
        this.connectionPool = connectionPool;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public void setExecutor(ExecutorService executor) {
        this.executor = executor;
    }
}
