package unnamed;

import java.io.IOException;
import java.util.Vector;

/**
 * One worker thread drains a shared queue. requestQueue and callbackQueue are parallel: index i in
 * one pairs with index i in the other. They must be changed together while holding the
 * requestQueue lock.
 */
public final class RequestWorker extends HttpTransport implements Runnable
{
	private boolean stopped;
	private static Vector requestQueue = new Vector(), callbackQueue = new Vector();
	private boolean ready;

	/**
	 * Reset the flags and start a new worker thread
	 *
	 */
	public RequestWorker()
	{
		this.stopped = false;
		this.ready = false;
		new Thread(this).start();
	}

	//*******************************main loop (run) method
	/**
	 * Wait for a new request and process it
	 */
	public final void run()
	{
		//main loop
		while (true)
    	{
            HttpRequest request = null;
            HttpCallback callback = null;
            // wait if there are no requests in the queue
            synchronized (requestQueue)
            {
            	if (requestQueue.size() > 0)
                {
                    request = (HttpRequest)requestQueue.elementAt(0);
                    callback = (HttpCallback)callbackQueue.elementAt(0);
                    requestQueue.removeElementAt(0);
                    callbackQueue.removeElementAt(0);
                }
                else
                {
                	try
                    {
                    	// wait releases the lock. After a notify or an interrupt, the loop checks
                    	// the queue again.
                    	requestQueue.wait();
                    }
                    catch (InterruptedException _ex) { }
          		}
			}
        	if (request != null)
            {
            	// Runs outside the lock, so enqueue is not blocked while a request is in flight.
            	processRequest(request, callback);
            }
        }
	}
	
	private void processRequest(HttpRequest request, HttpCallback callback) {
		try {
			HttpResponse result = this.send(request);
			try {
				switch (result.getStatusCode())
				{
				case 302: // moved temporarily
				{
					String location = result.getHeader("location");
			
					if((location != null) && (location.length() != 0))
					{
						// A redirect is requeued at the front with the same callback. An empty or
						// missing Location ends the request without calling any callback.
						request.setUrl(location);
						this.enqueue(request, callback, true);
					}
					break;
				}
				case 401: // unauthorized
				case 407: // proxy authentication required
					// Authentication statuses are reported as cancelled, not as failures.
					callback.onCancelled(request);
					break;
				default:
					callback.onSuccess(request, result);
					break;
				}
			} catch (Exception e) {
				callback.onFailure(request, e);
			}
			catch (Throwable e)
	        {
				// Callbacks only receive Exception, so other throwables are wrapped and only their
				// message is kept.
				callback.onFailure(request, new Exception(e.getMessage()));
	        }
		} catch (IOException e) {
			callback.onFailure(request, e);
		}
	}

	/**
	 * Put a request on the queue for the main loop method
	 */
	public final boolean enqueue(HttpRequest item, HttpCallback callback, boolean hasPriority)
	{
		synchronized (requestQueue)
		{
			if (hasPriority)
			{
				requestQueue.insertElementAt(item, 0);
				callbackQueue.insertElementAt(callback, 0);
			}
			else
			{
				requestQueue.addElement(item);
				callbackQueue.addElement(callback);
			}
			// Wakes one waiting worker.
			requestQueue.notify();
		}
		return true;
	}
	
}
