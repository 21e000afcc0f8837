/*
 * Lists the seven HTTP request methods the client can use.
 */
package net.jalvovia.core;

public enum HttpMethod {
    GET, POST, PUT, DELETE, OPTIONS, HEAD, PATCH
}
