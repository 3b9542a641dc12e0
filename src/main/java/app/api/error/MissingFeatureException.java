package app.api.error;


import com.google.android.gms.common.Feature;

/**
 * An error that occurs when a required feature is missing.
 */
public final class MissingFeatureException extends UnsupportedOperationException {
  private final Feature feature;

  /**
   * No message is passed to the superclass; getMessage() builds it from the feature instead.
   */
  public MissingFeatureException(Feature feature) {
    this.feature = feature;
  }

  @Override
  public String getMessage() {
    // String concatenation means a null feature gives "Missing null".
    return "Missing " + feature;
  }
}
