/*
 * Read-only view of an HTTP response: status, body as text or stream, headers, content type and
 * length.
 */
package net.jalvovia.core;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public interface HttpResponse {
    int getStatusCode();

    String getBodyText();

    InputStream getBody();

    Map<String, List<String>> getHeaders();

    String getHeader(String name);

    String getContentType();

    long getContentLength();
}
