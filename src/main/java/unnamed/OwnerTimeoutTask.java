/*
 * When the owning transport has no active request, closes its streams and counts a retry, calling
 * send(null) once retries exceed three; the timeout is cancelled in every case.
 */
package unnamed;

import java.util.TimerTask;

final class OwnerTimeoutTask extends TimerTask {
  private final HttpTransport owner;

  public OwnerTimeoutTask(HttpTransport owner) {
    this.owner = owner;
  }

  public final void run() {
    if (!HttpTransport.isRequestActive(this.owner)) {
      this.owner.closeStreams();
      ++this.owner.retries;
      if (this.owner.retries > 3) {
        try {
          this.owner.send(null);
        }
        catch (Exception ignored) {
        }
      }
    }

    this.owner.cancelTimeout();
  }
}
