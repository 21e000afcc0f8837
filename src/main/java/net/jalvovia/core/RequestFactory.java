/*
 * Static entry point that returns a fresh Request.RequestBuilder on each call.
 */
package net.jalvovia.core;

public final class RequestFactory {
    public static Request.RequestBuilder newBuilder() {
        return new Request.RequestBuilder();
    }
}
