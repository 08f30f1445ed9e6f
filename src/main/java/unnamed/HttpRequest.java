package unnamed;

import java.io.ByteArrayOutputStream;

public final class HttpRequest {
	private String url;
	private ByteArrayOutputStream body;
	private String method;
	private int requestId;
	public HttpRequest(String url1,int requestId1){
		body = new ByteArrayOutputStream();
		method = "GET";
		requestId = -1;
		url = "";
		// The URL must contain "://"; otherwise the constructor throws.
		if (url1.indexOf("://") == -1) {
			throw new IllegalArgumentException("URL is not in proper format.");
		} else {
			url = url1;
			requestId = requestId1;
			return;
		}
	}

	public final byte[] getBody() {
		return body.toByteArray();
	}

	/**
	 * Makes this a POST whose body is the given form data (URL-encoded name=value pairs), which
	 * then stays out of the URL.
	 */
	public final void setPostBody(String form) {
		method = "POST";
		byte[] data = form.getBytes();
		body.write(data, 0, data.length);
	}

	public final String getMethod() {
		return method;
	}

	public final String getUrl() {
		// The == comparison works because method is only ever assigned string literals in this
		// class.
		if (method == "GET" && url != null ) {
			if (body.size() > 0) {
				int i;
				String s = (i = url.indexOf("?")) < 0 ? "?" : "";
				s = s
						+ ((i > 0 ? (url.length() <= i ? "" : "&")
								: "") + body.toString());
				return url + s;
			} else {
				return url;
			}
			
		} else {
			return url;
		}
	}

	public final void setUrl(String s) {
		if (s.indexOf("://") == -1) {
			throw new IllegalArgumentException("URL is not in proper format.");
		} else {
			url = s;
			return;
		}
	}
	
	public final int getRequestId()
	{
		return requestId;
	}

}
