/*
 * Sends a request either blocking, returning the response or throwing HttpException, or
 * asynchronously as a CompletableFuture.
 */
package net.jalvovia.core;

import net.jalvovia.client.client.exception.HttpException;

import java.util.concurrent.CompletableFuture;

public interface HttpClient {
    HttpResponse send(Request request) throws HttpException;
    CompletableFuture<HttpResponse> sendAsync(Request request);
}
