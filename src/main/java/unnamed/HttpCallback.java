package unnamed;

public interface HttpCallback {

	void onSuccess(final HttpRequest request,
			final HttpResponse response);

	void onFailure(final HttpRequest request, final Exception ex);

	void onCancelled(final HttpRequest req);

}
