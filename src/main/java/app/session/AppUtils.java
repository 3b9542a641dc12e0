package app.session;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class AppUtils {
    /**
     * Turns "yyyy-MM-dd hh:mm:ss" text into "dd/MM/yyyy". Text that does not parse is returned
     * unchanged. Both formats use the default locale.
     */
    public static String formatDateSlash(String input) {
        DateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        DateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy");
        try {
            return targetFormat.format(sourceFormat.parse(input));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return input;
    }

    /**
     * Same input format, with a day, abbreviated month, year and 12-hour time with an am/pm marker
     * as output. Text that does not parse is returned as given.
     * The input's hours are 24-hour time, so "12:30:00" is half past noon.
     */
    public static String formatDateDashed(String input) {
        DateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DateFormat targetFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");
        try {
            return targetFormat.format(sourceFormat.parse(input));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return input;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getRupeeSymbol() {
        return "₹";
    }

    public static void hideKeyboard(Context context) {
        // The context must be an Activity, or the cast throws.
        Activity activity = (Activity) context;
        View view = activity.getCurrentFocus();
        // Nothing happens when no view holds focus.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
