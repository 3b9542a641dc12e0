package app.api.error;

import androidx.collection.ArrayMap;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zai;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.internal.Preconditions;

/**
 * An exception which reports which of the queried APIs are unavailable.
 */
public class AvailabilityException extends Exception {

  /**
   * Keyed by API; each value is the availability reported for that API.
   */
  private final ArrayMap<zai<?>, ConnectionResult> results;

  public AvailabilityException(ArrayMap<zai<?>, ConnectionResult> results) {
    this.results = results;
  }

  @Override
  public String getMessage() {
    List<String> messages = new ArrayList<>();
    boolean allApisAvailable = true;
    // The flag stays true only when isSuccess() is false for every entry. An empty map also leaves it
    // true.
    for (zai<?> api : results.keySet()) {
      ConnectionResult availability = Preconditions.checkNotNull(results.get(api));
      allApisAvailable &= !availability.isSuccess();
      messages.add(api.zan() + ": " + availability);
    }
    // The wording depends only on the flag, while every entry is still listed, joined by "; ".
    return (allApisAvailable
            ? "None of the queried APIs are available. "
            : "Some of the queried APIs are unavailable. ")
        + TextUtils.join("; ", messages);
  }
}
