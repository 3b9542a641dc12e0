/*
 * Wraps a Status in a checked exception whose message is the status code, a colon and the status
 * message, or empty when null.
 */
package app.api.error;

import com.google.android.gms.common.api.Status;

/**
 * An exception that carries a {@link Status}.
 */
public class ApiException extends Exception {
  @Deprecated protected final Status status;

  public ApiException(Status status) {
    super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
    this.status = status;
  }

  public Status getStatus() {
    return status;
  }
}
