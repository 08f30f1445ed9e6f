/*
 * Hands one request to a shared worker from its own thread: send stores the callback and starts
 * the thread, and run appends the request to the back of the worker's queue.
 */
package unnamed;

public final class RequestSender extends HttpTransport implements Runnable
{
	private HttpCallback callback;
	private HttpRequest request;
	private static RequestWorker worker = ServiceLocator.getService();
	private boolean sendPending;
	private Thread senderThread;

	public RequestSender(HttpRequest req)
	{
		System.out.println("*********url:"+req.getUrl()+", requestId:"+req.getRequestId());
		request = req;
		senderThread = new Thread(this);
	}

	/**
	 * A thread can be started only once, so a second send on the same object throws, and the
	 * exception is only printed.
	 */
	public final void send(HttpCallback callback,boolean push)
	{
		try
        {
			this.callback = callback;
			sendPending = false;
			senderThread.start();
        }
        catch (Exception e)
        {
        	System.out.println("Connect.send() : "+e);
        }
	}

	public final void run()
	{
		try
        {
			worker.enqueue(request, callback, sendPending);
        }
        catch (Exception e)
        {
        	System.out.println("Connect.run() exception : "+e);
        }
	}

}
