/*
 * Checked exception whose constructor takes an error code and a request id.
 */
package unnamed;

public final class ServiceException extends Exception {

    public ServiceException(int errorCode, int requestId) {
    }
}
