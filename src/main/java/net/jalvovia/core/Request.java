/*
 * Carries an HTTP method and URL. Instances come only from RequestBuilder, whose setters return
 * the builder for chaining and whose build copies the current values.
 */
package net.jalvovia.core;

/** An HTTP request: method and URL, made by a RequestBuilder (GET unless set). */
public class Request {
    public final HttpMethod method;
    public final String url;

    private Request(HttpMethod method, String url) {
        this.method = method;
        this.url = url;
    }

    public static class RequestBuilder {
        /**
         * Stays GET unless method() is called; url stays null if url() is never called.
         */
        private HttpMethod method = HttpMethod.GET;
        private String url;

        public RequestBuilder method(HttpMethod method) {
            this.method = method;
            return this;
        }

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public Request build() {
            return new Request(method, url);
        }
    }
}
