package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * Holds a URL, a request id and a byte buffer for a request. The method is GET from construction;
 * setPostBody makes it a POST with the buffer as its body.
 */
public final class HttpRequestBuilder
{
    private ByteArrayOutputStream body;
    private String method;
    private int requestId;
    private String url;
    
    public HttpRequestBuilder(final String url, final int requestId) {
        this.body = new ByteArrayOutputStream();
        this.method = "GET";
        this.requestId = -1;
        this.url = "";
        // URLs without "://" are rejected here and in setUrl, so url never holds a string lacking
        // that marker.
        if (url.indexOf("://") == -1) {
            throw new IllegalArgumentException("URL is not in proper format.");
        }
        this.url = url;
        this.requestId = requestId;
    }
    
    public final byte[] getBody() {
        // Each call returns a new copy; the buffer keeps its contents.
        return this.body.toByteArray();
    }
    
    public final String getMethod() {
        return this.method;
    }

    // A POST's form data (URL-encoded name=value pairs) goes in its body and stays out of the URL.
    public final void setPostBody(final String form) {
        this.method = "POST";
        final byte[] data = form.getBytes();
        this.body.write(data, 0, data.length);
    }
    
    // For GET requests the buffered body is appended to the URL as a query string.
    public final String buildUrl() {
        if (this.method == "GET" && this.url != null && this.body.size() > 0) {
            final int index = this.url.indexOf("?");
            final String separator = index >= 0 ? "" : "?";
            final String prefix = separator + ((index > 0 && index < this.url.length()) ? "&" : "");
            final String query = prefix + this.body.toString();
            System.out.println("IN GET Method<<<<<<<<<<<<<<<<<<<<<<>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + this.url);
            return this.url + query;
        }
        return this.url;
    }
    
    public final void setUrl(final String url) {
        if (url.indexOf("://") == -1) {
            throw new IllegalArgumentException("URL is not in proper format.");
        }
        this.url = url;
    }
    
    public final int getRequestId() {
        return this.requestId;
    }
}
