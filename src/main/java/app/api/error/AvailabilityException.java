package app.api.error;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import v3.n_2;

/**
 * An exception which reports which of the queried APIs are unavailable.
 */
public class AvailabilityException extends Exception {

  /**
   * Keyed by API; each value is the availability reported for that API.
   */
  private final k.a_2<u3.b_2<?>, s3.a_2> results;

  public AvailabilityException(k.a_2<u3.b_2<?>, s3.a_2> results) {
    this.results = results;
  }

  @Override
  public String getMessage() {
    List<String> messages = new ArrayList<>();
    boolean allApisAvailable = true;
    // The flag stays true only when p() is false for every entry. An empty map also leaves it
    // true.
    for (u3.b_2<?> api : results.keySet()) {
      s3.a_2 availability = n_2.h(results.get(api));
      allApisAvailable &= !availability.p();
      messages.add(api.b() + ": " + availability);
    }
    // The wording depends only on the flag, while every entry is still listed, joined by "; ".
    return (allApisAvailable
            ? "None of the queried APIs are available. "
            : "Some of the queried APIs are unavailable. ")
        + TextUtils.join("; ", messages);
  }
}
