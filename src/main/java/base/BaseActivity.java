/*
 * Shared base for the app's screens. It records the most recently resumed screen in a static
 * field, which getInstance and getCurrentActivity return. Each activity owns one lazily built
 * progress dialog, and several alias methods show or hide it. It also builds non-cancelable alert
 * dialogs that report button presses to a RetryCallback, and it checks runtime permissions before
 * picking files. onDestroy hides the dialog before the activity's window goes away.
 */
package base;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import callback.RetryCallback;

/**
 * Base of the app's screens: the progress indicator, the dialogs and the storage permission.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * The storage request and the camera request both use this one request code.
     */
    private static final int REQUEST_STORAGE = 1001;
    /**
     * Static, so every subclass shares it, and only onResume writes it.
     */
    private static BaseActivity currentActivity;
    /**
     * Built on the first showProgress and reused afterwards, one per activity instance.
     */
    private ProgressDialog progressDialog;

    /** The screen in front, or the last one that was. */
    public static BaseActivity getInstance() {
        return currentActivity;
    }

    public static BaseActivity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentActivity = this;
    }

    @Override
    protected void onDestroy() {
        // Dismisses a showing dialog so it does not outlive its activity's window.
        hideProgress();
        super.onDestroy();
    }

    public void showProgress() {
        // A finishing activity may already be losing its window, so the dialog is not shown then.
        if (isFinishing()) {
            return;
        }
        // The message and the non-cancelable flag are set once, when the dialog is created. After
        // that a back press cannot close it; only hideProgress does.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void hideProgress() {
        // Does nothing when the dialog was never created or is already hidden, so repeated hide
        // calls change nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * showLoading, showProgressDialog and their hide counterparts all forward to the same dialog.
     * A show through one name is ended by a hide through any other.
     */
    public void showLoading() {
        showProgress();
    }

    public void hideLoading() {
        hideProgress();
    }

    public void showProgressDialog() {
        showProgress();
    }

    public void hideProgressDialog() {
        hideProgress();
    }

    /**
     * A dialog with the given title, message and buttons; 0 leaves a part out.
     */
    public void showDialog(int title, int message, int positive, int negative, RetryCallback callback) {
        // Not cancelable, so only the buttons close the dialog. A part passed as 0 is skipped; for
        // example, negative 0 gives a single-button dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setCancelable(false);
        if (title != 0) {
            builder.setTitle(title);
        }
        if (message != 0) {
            builder.setMessage(message);
        }
        if (positive != 0) {
            // A positive press calls onPositiveClick, onPositive and onConfirm in that order, and
            // the dismiss listener then adds onDismiss.
            builder.setPositiveButton(positive, (dialog, which) -> {
                if (callback != null) {
                    callback.onPositiveClick();
                    callback.onPositive();
                    callback.onConfirm();
                }
            });
        }
        if (negative != 0) {
            builder.setNegativeButton(negative, (dialog, which) -> {
                if (callback != null) {
                    callback.onNegativeClick();
                    callback.onNegative();
                    callback.onCancel();
                }
            });
        }
        // Runs after either button closes the dialog, so onDismiss follows every button's
        // callbacks.
        builder.setOnDismissListener(dialog -> {
            if (callback != null) {
                callback.onDismiss();
            }
        });
        builder.show();
    }

    /**
     * showMessageDialog, showRetryDialog and showAlert behave exactly like showDialog.
     */
    public void showMessageDialog(int title, int message, int positive, int negative, RetryCallback callback) {
        showDialog(title, message, positive, negative, callback);
    }

    public void showRetryDialog(int title, int message, int positive, int negative, RetryCallback callback) {
        showDialog(title, message, positive, negative, callback);
    }

    public void showAlert(int title, int message, int positive, int negative, RetryCallback callback) {
        showDialog(title, message, positive, negative, callback);
    }

    /**
     * True when the app may read and write storage; otherwise asks for it and returns false.
     */
    public boolean hasStoragePermission() {
        // From API 29 (Q) on, returns true without checking or asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The first missing permission triggers one request for both and returns false. The user's
        // answer arrives later through the activity's permission-result callback, so the caller
        // has to check again after that.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_STORAGE);
                return false;
            }
        }
        return true;
    }

    /** A document is picked from storage. */
    public boolean canPickDocument() {
        return hasStoragePermission();
    }

    /** A photo may come from the camera as well as from storage. */
    public boolean canPickPhoto() {
        // The camera is checked first. If it is missing, only the camera is requested, and storage
        // is not looked at until a later call.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_STORAGE);
            return false;
        }
        return hasStoragePermission();
    }

    /** The device description sent with a sign-in. */
    public String buildInfo(String mobile) {
        // Three fields joined by "|". For example, mobile "123" gives "123|<manufacturer>
        // <model>|Android <release>".
        return mobile + "|" + Build.MANUFACTURER + " " + Build.MODEL + "|Android " + Build.VERSION.RELEASE;
    }
}
