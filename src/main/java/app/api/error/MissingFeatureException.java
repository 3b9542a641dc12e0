package app.api.error;

import s3.c_2;

/**
 * An error that occurs when a required feature is missing.
 */
public final class MissingFeatureException extends UnsupportedOperationException {
  private final c_2 feature;

  /**
   * No message is passed to the superclass; getMessage() builds it from the feature instead.
   */
  public MissingFeatureException(c_2 feature) {
    this.feature = feature;
  }

  @Override
  public String getMessage() {
    // String concatenation means a null feature gives "Missing null".
    return "Missing " + feature;
  }
}
