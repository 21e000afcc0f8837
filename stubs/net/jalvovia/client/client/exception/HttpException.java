// Stand-in for the outside HTTP client's net.jalvovia.client.client.exception.HttpException.
package net.jalvovia.client.client.exception;

import java.io.IOException;

public class HttpException extends IOException {
    public HttpException(String message) { super(message); }
}
