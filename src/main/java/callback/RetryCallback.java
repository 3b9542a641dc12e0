/*
 * Every method is an empty default, so an implementer overrides only what it needs.
 * BaseActivity.showDialog calls only the positive, negative and dismiss methods; it never calls
 * onRetry or the neutral methods.
 */
package callback;

/**
 * Answers to the dialogs of BaseActivity. Each caller overrides the buttons it cares about; the
 * positive button calls onPositiveClick, onPositive and onConfirm, the negative one
 * onNegativeClick, onNegative and onCancel.
 */
public interface RetryCallback {
    default void onRetry() {
    }

    default void onPositiveClick() {
    }

    default void onNegativeClick() {
    }

    default void onNeutralClick() {
    }

    default void onPositive() {
    }

    default void onNegative() {
    }

    default void onNeutral() {
    }

    default void onConfirm() {
    }

    default void onCancel() {
    }

    default void onDismiss() {
    }
}
