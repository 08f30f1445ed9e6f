package unnamed;

/**
 * Interface for request callbacks.
 */
public interface RequestCallback {

    /**
     * Called on response.
     * @param request the request object with all details
     * @param response the response object
     */
    void onResponse(HttpRequestBuilder request, SmsMessage response);

    /**
     * Called on error.
     * @param request the request object with all details
     * @param error the exception object with all error details
     */
    void onError(HttpRequestBuilder request, Exception error);

    /**
     * Called on complete.
     * @param request the request object with all details
     */
    void onComplete(HttpRequestBuilder request);
}
