package unnamed;

import java.io.IOException;
import java.util.Vector;

public final class RequestQueue extends BaseConnection implements Runnable {

	/**
	 * These are static, so all instances share one queue; the two vectors stay index-aligned and
	 * change only under the pendingRequests lock.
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

	public final boolean enqueue(HttpRequestBuilder httpGet, RequestCallback callback, boolean isRedirect) {
		synchronized (pendingRequests) {
			if (isRedirect) {
				// Redirects go to the front so the followed URL runs before other waiting
				// requests.
				pendingRequests.insertElementAt(httpGet, 0);
				pendingListeners.insertElementAt(callback, 0);
			} else {
				pendingRequests.addElement(httpGet);
				pendingListeners.addElement(callback);
			}
			pendingRequests.notify();
		}
		return true;
	}

	public final void run() {

		do {
			HttpRequestBuilder httpGet = null;
			RequestCallback callback = null;
			synchronized (pendingRequests) {
				if (pendingRequests.size() > 0) {
					httpGet = (HttpRequestBuilder) pendingRequests.elementAt(0);
					callback = (RequestCallback) pendingListeners.elementAt(0);
					pendingRequests.removeElementAt(0);
					pendingListeners.removeElementAt(0);
				} else {
					try {
						// After a wake-up the loop checks the queue again rather than assuming an
						// item is there.
						pendingRequests.wait();
					} catch (InterruptedException e) { }
				}
			}
			if (httpGet != null) {
				try {
					SmsMessage response = executeRequest(httpGet);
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
									httpGet.setUrl(newUrl);
									enqueue(httpGet, callback, true);
								} else {
									redirectResponse = null;
								}
								break;
							}
							case 401:
							case 407:
								redirectResponse = null;
								callback.onComplete(httpGet);
								break;
							default:
								if (redirectResponse != null) {
									callback.onResponse(httpGet, redirectResponse);
									redirectResponse = null;
								} else {
									callback.onResponse(httpGet, response);
								}
						}
					} catch (Exception e) {
						redirectResponse = null;
						callback.onError(httpGet, e);
					} catch (Throwable t) {
						redirectResponse = null;
						// Throwables that are not Exceptions reach onError wrapped, keeping only
						// the message.
						Exception e = new Exception(t.getMessage());
						callback.onError(httpGet, e);
					}
				} catch (IOException e) {
					callback.onError(httpGet, e);
				}
			}
		} while (!closed);
	}
}
