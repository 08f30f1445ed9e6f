package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
* Sends HTTP requests and fetches the response from
* the server over an HTTP connection.
*/
public abstract class HttpTransport
{
	/**
	 * send is synchronized, so one instance's connection and stream fields serve only one request
	 * at a time.
	 */
	private HttpConnection connection = null;
	private InputStream inputStream = null;
	private OutputStream outputStream = null;
	/**
	 * The timer fires after this many milliseconds unless cancelTimeout runs first.
	 */
	private int timeoutMs = 45000;
	private Timer timer=null;
	private OwnerTimeoutTask timeoutTask=null;
	private boolean connected = false;
	int retries=0;
	/**
	 * Safe to call repeatedly; it cancels and clears both the task and its Timer.
	 */
	public final void cancelTimeout()
	{
		if (timeoutTask != null)
		{
			timeoutTask.cancel();
			timeoutTask = null;
		}
		if(timer!=null)
		{
			this.timer.cancel();
			this.timer=null;
		}
	}
	public final synchronized HttpResponse send(HttpRequest request) throws IOException
    {

		HttpResponse response= null;
		try
		{

			// A new Timer is created per call. It is cancelled right after the headers are set, or
			// as send exits before that, so it covers only the open and header steps.
			timer = new Timer();
			timeoutTask = new OwnerTimeoutTask(this);
			timer.schedule(timeoutTask, timeoutMs);

			try
			{
				// The third argument asks the platform to throw on connection timeouts.
				this.connection = (HttpConnection) Connector.open(request.getUrl()
						, Connector.READ_WRITE, true);
			}
			catch (ConnectionNotFoundException cnfe ) {
					System.out.println("connection ConnectionNotFoundException in connection.open: "+cnfe);
			}
			catch (IOException e ) {
					System.out.println("connection IOException in connection.open: "+e);
					if(e.getMessage().equalsIgnoreCase("SocketException"))
						System.out.println("connection IOException in SocketException connection.open: "+e.getMessage());
			}
			// If opening failed, connection is still null. The exception thrown here reaches the
			// outer catch, and send returns null.
			connection.setRequestProperty("IF-Modified-Since", "20 Jan 2001 16:19:14 GMT");
			connection.setRequestProperty("User-Agent", "Profile/MIDP-2.0 Configuration/CLDC-1.1");
			connection.setRequestProperty("Content-Language", "en-CA");
			connected = true;

 			cancelTimeout();
			connection.setRequestMethod(request.getMethod());

			 // If it's a POST request, open output stream
            // and copy the data to the server
			 if (request.getMethod().equals(HttpConnection.POST))
			 {
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                outputStream=connection.openOutputStream();
                outputStream.write(request.getBody());
                outputStream.flush();
                outputStream.close();
			}


			// Open input stream, from which the server's data will be read
            this.inputStream = connection.openInputStream();
			// getLength returns -1 when the server sends no length.
			int contentLength = (int) connection.getLength();
            // a content length of -1 means we need to read data in chunks
            byte[] body = null;
            if (contentLength == -1)
            {
				ByteArrayOutputStream bs = new ByteArrayOutputStream();
                try
                {
                    int ch;
                    while ((ch = this.inputStream.read()) != -1)
                        bs.write(ch);
                }
                catch(Exception ex){
					// A read error is no reply: the outer catch makes send return null.
					System.out.println("CommConnector.sending()1 : "+ex);
					throw ex;
			    }
                body = bs.toByteArray();
            }
            else
            {
                // create data buffer to the length of the content
                body = new byte[contentLength];
                int pos = 0;
                try
                {
                    int read;
                    // Stops at end of stream. If it ends early, the tail stays zero: a length of
                    // 100 with 60 bytes read leaves the last 40 as 0.
                    while (pos < body.length &&  (read = this.inputStream.read(body, pos, body.length - pos)) > 0)
                        pos += read;
                }
                catch(Exception ex){
					// A read error is no reply: the outer catch makes send return null.
					System.out.println("CommConnector.sending()2 : "+ex);
					throw ex;
			    }
            }


            // create response from the server's reply
            response = new HttpResponse(this.connection.getResponseCode(),
				this.connection.getType(),
				body);

 			saveResponseHeaders(response);
 			return response;
         }
		catch(Exception ex)
		{
			System.out.println("CommConnector.sending()3 : "+ex);
		}
        finally
        {
			// Runs on every path, including the early return; the request is over, so its timer
			// and its flag go too.
			this.closeStreams();
			cancelTimeout();
			connected = false;
        }

        // Reached only after an exception, with response still null.
        return response;
    }
    protected final void closeStreams()
    {
		// Each close has its own try, so a failure on one does not skip the others.
		try {if (this.inputStream != null){  this.inputStream.close();  this.inputStream = null;  }} catch (Exception ex) {}
        try {if (this.outputStream != null){  this.outputStream.close();   this.outputStream = null;  }}  catch (Exception ex) {}
        try {if (this.connection != null){   this.connection.close();  this.connection = null;  }}   catch (Exception ex) {}
    }

	private void saveResponseHeaders(HttpResponse response)
	{

		try
		{
			int i=0;
			String key=null,value=null;
			// Copy each header key and value into the response
			while((key=connection.getHeaderFieldKey(i))!=null)
			{
				value=connection.getHeaderField(i);
				response.putHeader(key,value);
				if(key.equals("set-cookie"))
				{

				}
				i++;
			}

		}
		catch(Exception ex){System.out.println("CommConnector.saveResponseHeader() : "+ex);}
	}

   static boolean isRequestActive(HttpTransport transport)
   {
	return transport.connected;
   }

}
