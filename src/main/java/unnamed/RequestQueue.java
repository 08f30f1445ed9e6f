/*
 * Runs queued HTTP requests one at a time on a worker thread that the constructor starts, and
 * reports each outcome to the callback queued with it. Callers add pairs through enqueue. The
 * worker takes the head pair, runs it through executeRequest and dispatches on the response code.
 * A redirect goes back at the front of the queue, so it runs before other pending work.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

public final class RequestQueue extends BaseConnection implements Runnable {

	/**
	 * These are parallel lists, where index i of each holds one request and its callback, so both
	 * change together under the lock on pendingRequests. Being static, they are shared by every
	 * instance.
	 */
	private static Vector pendingRequests = new Vector();
	private static Vector pendingListeners = new Vector();
	private boolean closed;
	private boolean busy;
	private SmsMessage redirectResponse;

	public RequestQueue() {
		redirectResponse = null;
		closed = false;
		busy = false;
		Thread thread = new Thread(this);
		thread.start();
	}

	public final boolean enqueue(HttpRequestBuilder request, RequestCallback callback, boolean isRedirect) {
		synchronized (pendingRequests) {
			if (isRedirect) {
				// Inserting at index 0 makes this request the next one the worker takes.
				pendingRequests.insertElementAt(request, 0);
				pendingListeners.insertElementAt(callback, 0);
			} else {
				pendingRequests.addElement(request);
				pendingListeners.addElement(callback);
			}
			// Wakes the worker if it is waiting on an empty queue.
			pendingRequests.notify();
		}
		return true;
	}

	public final void run() {

		do {
			HttpRequestBuilder request = null;
			RequestCallback callback = null;
			synchronized (pendingRequests) {
				if (pendingRequests.size() > 0) {
					request = (HttpRequestBuilder) pendingRequests.elementAt(0);
					callback = (RequestCallback) pendingListeners.elementAt(0);
					pendingRequests.removeElementAt(0);
					pendingListeners.removeElementAt(0);
				} else {
					try {
						// After waking, the loop checks the queue again, and closed is tested only
						// at the end of each pass.
						pendingRequests.wait();
					} catch (InterruptedException e) { }
				}
			}
			if (request != null) {
				try {
					SmsMessage response = executeRequest(request);
					try {
						System.out.println("Before I......response.getResponseCode");
						int responseCode = response.getType();
						System.out.println("After I......response.getResponseCode" + responseCode);
						switch (responseCode) {
							case 302: {
								System.out.println("In Case CommAsyncConn............Case 302");
								if (redirectResponse == null) {
									// Only the first 302 is kept, and it is later passed to
									// onResponse in place of the final response. An empty location
									// ends the request with no callback; a chain that ends without
									// that response drops it, so no later request gets it.
									redirectResponse = response;
								}
								String newUrl = response.getParam("location");
								if (newUrl != null && newUrl.length() != 0) {
									request.setUrl(newUrl);
									enqueue(request, callback, true);
								} else {
									redirectResponse = null;
								}
								break;
							}
							// These codes get onComplete instead of a response, and any kept
							// redirect is dropped.
							case 401:
							case 407:
								redirectResponse = null;
								callback.onComplete(request);
								break;
							default:
								if (redirectResponse != null) {
									callback.onResponse(request, redirectResponse);
									redirectResponse = null;
								} else {
									callback.onResponse(request, response);
								}
						}
					} catch (Exception e) {
						redirectResponse = null;
						callback.onError(request, e);
					} catch (Throwable t) {
						redirectResponse = null;
						// Wraps other throwables so onError always receives an Exception.
						Exception e = new Exception(t.getMessage());
						callback.onError(request, e);
					}
				} catch (IOException e) {
					// This path leaves redirectResponse as it was.
					callback.onError(request, e);
				}
			}
		} while (!closed);
	}
}
