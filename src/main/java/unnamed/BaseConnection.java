package unnamed;

import java.io.IOException;

/**
 * HttpTransport for the newer request and response types: the request's URL, and a POST's body,
 * go out through send, and its reply comes back as an SmsMessage (null where send gives null).
 */
public abstract class BaseConnection extends HttpTransport {

	public final SmsMessage executeRequest(HttpRequestBuilder request) throws IOException {
		HttpRequest httpRequest = new HttpRequest(request.buildUrl(), request.getRequestId());
		if (request.getMethod().equals("POST")) {
			httpRequest.setPostBody(new String(request.getBody()));
		}
		HttpResponse response = send(httpRequest);
		if (response == null) {
			return null;
		}
		SmsMessage message = new SmsMessage(response.getStatusCode(), null, response.getBody());
		// RequestQueue reads this header of a redirect
		message.putParam("location", response.getHeader("location"));
		return message;
	}
}
