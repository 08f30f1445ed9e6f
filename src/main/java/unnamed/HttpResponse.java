package unnamed;

import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class HttpResponse {

    /**
     * HTTP status code.
     */
    private int statusCode;

    /**
     * HTTP body.
     */
    private byte[] body;

    /**
     * HTTP headers.
     */
    private Hashtable headers = null;

    /**
     * Main Constructor
     * 
     * @param statusCode
     * @param reasonPhrase
     * @param body
     */
    HttpResponse(int statusCode, String reasonPhrase, byte[] body) {
	super();
	this.statusCode = statusCode;
	this.body = body;
    }

    /**
     * Adds the given header to the collection.
     * 
     * @param name
     *            String
     * @param value
     *            String
     */
    final void putHeader(String name, String value) {
	if (headers == null) {
	    headers = new Hashtable();
	}
	// Names are kept lower-cased, as HTTP compares them; values keep their case.
	name = name.toLowerCase();
	if (headers.containsKey(name)) {
	    value = value + "," + (String) headers.get(name);
	    headers.remove(name);
	}
	headers.put(name, value);
    }

    /**
     * Returns the specified header.
     * 
     * @param name
     *            String
     * @return String
     */
    public final String getHeader(String name) {
	if (headers != null && headers.containsKey(name.toLowerCase())) {
	    return (String) headers.get(name.toLowerCase());
	} else {
	    return "";
	}
    }

    /**
     * Returns the HTTP status code.
     * 
     * @return int
     */
    public final int getStatusCode() {
	return statusCode;
    }

    /**
     * Returns the response body.
     * 
     * @return byte[]
     */
    public final byte[] getBody() {
	return body;
    }

    public HttpResponse() {
    }

    /**
     * Sends an SMS to the given phone number; returns true if no exception occurred. The
     * connection is closed either way.
     */
    public static boolean sendSms(String phoneNumber, String smsMessage) {
	boolean success = true;
	MessageConnection smsconn = null;
	try {
	    // Open the message connection.
	    System.out.print("Trying to send SMS to:" + phoneNumber + ". The SMS Message: " + smsMessage);
	    String destination = "sms://" + phoneNumber;
	    smsconn = (MessageConnection) Connector.open(destination);

	    // Create the message.
	    TextMessage txtmessg = (TextMessage) smsconn.newMessage(MessageConnection.TEXT_MESSAGE);

	    // Set the payload message.
	    txtmessg.setPayloadText(smsMessage);

	    // Send the message.
	    smsconn.send(txtmessg);
	} catch (Exception e) {
	    success = false;
	} finally {
	    try { if (smsconn != null) { smsconn.close(); } } catch (Exception e) { }
	}
	return success;
    }

}
