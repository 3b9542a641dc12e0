/*
 * Drives the sign-in screens against the backend server that the base class starts, and checks
 * where each launch or sign-in lands, what SessionManager keeps and what the server records. Each
 * test first sets up state, either through the server's data (users, sessions, failing, sentCodes)
 * or by signing in directly. It then starts an activity, runs the main looper until a screen,
 * toast or dialog appears, and asserts on the started Intent. Each nextStarted call takes one
 * Intent off Robolectric's queue, so every assertion uses up the start it checks, and
 * assertNull(nextStarted()) shows that nothing else was opened.
 */
package com.velletra.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.activity.login.LoginOtp;
import com.velletra.sales.activity.pendingList.PendingListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.session.AppUtils;
import app.session.SessionManager;

/** Launch, sign-in by one-time code, registration and password reset (issue 2). */
public class SignInTest extends StandInTest {
    /**
     * A launch as the officer opens the pending list, and a launch as the manager opens home. Both
     * numbers must belong to users in the server's seed data, since signIn looks them up there.
     */
    private static final String OFFICER = "9876543210";
    private static final String MANAGER = "9876500001";

    private final Context app = RuntimeEnvironment.getApplication();

    /** Runs the main looper, its clock going on, until the app starts an activity. */
    static Intent waitForStarted(String what) {
        // A one-element array, because the lambda may only capture effectively final locals. It
        // carries the Intent out of the wait.
        Intent[] started = new Intent[1];
        waitFor(what, () -> {
            // Each pass moves the paused main looper's clock forward 100 ms, so posts delayed on
            // it come due, which a plain idle would not run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The Intent is popped here, so a later nextStarted call sees only starts that came
            // after it.
            started[0] = nextStarted();
            return started[0] != null;
        });
        return started[0];
    }

    /**
     * Compares class names, so the Intent must name its component explicitly. An implicit Intent
     * has a null component and throws a NullPointerException here.
     */
    static void assertOpens(Class<? extends Activity> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * Puts the Android id that TestApp gives the device onto the server's user node. The launch
     * tests sign in this way.
     */
    private ObjectNode signInOnThisDevice(String mobile) {
        ObjectNode user = signIn(mobile);
        user.put("device_id", AppUtils.getAndroidId(app));
        return user;
    }

    @Test
    public void launchWithoutSessionOpensLoginDashboardWhoseButtonsLeadOn() {
        // With no token stored, the Intent the splash starts must be the dashboard.
        start(SplashActivity.class, null);
        assertOpens(LoginDashboard.class, waitForStarted("the dashboard"));

        // The dashboard is started on its own, because the splash's Intent was only checked, never
        // launched.
        LoginDashboard dashboard = start(LoginDashboard.class, null);
        // Each click starts its screen at once, so nextStarted is read without waiting.
        dashboard.findViewById(R.id.btnLogin).performClick();
        assertOpens(LoginActivity.class, nextStarted());
        dashboard.findViewById(R.id.btnRegister).performClick();
        assertOpens(RegisterActivity.class, nextStarted());
    }

    @Test
    public void launchSignedInOpensPendingListOrHome() {
        signInOnThisDevice(OFFICER);
        start(SplashActivity.class, null);
        assertOpens(PendingListActivity.class, waitForStarted("the pending list"));

        // Logging out and removing the officer's device_id leaves the manager as the only user
        // carrying this device's id.
        SessionManager.getInstance().logout(app);
        server.find("users", "mobile_number", OFFICER).remove("device_id");
        signInOnThisDevice(MANAGER);
        start(SplashActivity.class, null);
        assertOpens(HomeActivity.class, waitForStarted("home"));
    }

    @Test
    public void launchWithAnotherServerVersionAsksForTheUpdate() {
        signInOnThisDevice(MANAGER);
        ((ObjectNode) server.list("versions").get(0)).put("version", "1.1");
        start(SplashActivity.class, null);
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please update your application from playstore.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Idling the looper runs the button's work before the started Intent is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = nextStarted();
        // The store is opened by an implicit ACTION_VIEW Intent with a market URI, so assertOpens
        // cannot check it.
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.velletra.sales", store.getDataString());
    }

    @Test
    public void launchWithRejectedTokenLogsOutToLogin() {
        signInOnThisDevice(OFFICER);
        // Clearing every session leaves the stored token unknown to the server.
        server.sessions.clear();
        start(SplashActivity.class, null);
        assertOpens(LoginActivity.class, waitForStarted("the login screen"));
        assertFalse(SessionManager.getInstance().isLoggedIn(app));
        // After the logout the token reads as an empty string, not null.
        assertEquals("", SessionManager.getInstance().getToken(app));
    }

    @Test
    public void launchWithoutNetworkOffersOnlyExit() {
        // With a null active network the splash sees no connection. The dialog is already up once
        // setup returns, so nothing is awaited before reading it.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = start(SplashActivity.class, null);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please check your internet connection and restart app.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Only the positive button is offered.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The only way out finishes the splash and opens no other screen.
        assertTrue(splash.isFinishing());
        assertNull(nextStarted());
    }

    /** Login screen: types the number and waits for the one-time code screen. */
    private LoginOtp requestCode(String mobile) {
        LoginActivity login = start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.login_editMobile)).setText(mobile);
        login.findViewById(R.id.login_btnLogin).performClick();
        // The number goes to the server, so the code screen's Intent has to be awaited rather than
        // read at once.
        Intent otp = waitForStarted("the code screen");
        assertOpens(LoginOtp.class, otp);
        // Starting LoginOtp with the Intent the login screen built gives it that Intent's extras.
        return start(LoginOtp.class, otp);
    }

    private static void type(LoginOtp screen, String code) {
        // Index i holds the key for digit i, so each digit's value picks its key.
        int[] keys = {R.id.ivLocker0, R.id.ivLocker1, R.id.ivLocker2, R.id.ivLocker3, R.id.ivLocker4,
                R.id.ivLocker5, R.id.ivLocker6, R.id.ivLocker7, R.id.ivLocker8, R.id.ivLocker9};
        for (char digit : code.toCharArray()) {
            // digit - '0' turns a character into its value, so '7' clicks ivLocker7. The code may
            // hold only the digits 0 to 9; any other character falls outside the array.
            screen.findViewById(keys[digit - '0']).performClick();
        }
    }

    @Test
    public void signInWithTheCodeSavesTheSessionAndOpensThePendingList() {
        LoginOtp otp = requestCode(OFFICER);
        // sentCodes holds the code the server sent to each number, so the test types the real
        // code.
        String code = server.sentCodes.get(OFFICER);
        type(otp, code);
        // The sixth character fills the sixth box. For a code "482915", substring(5) is "5", which
        // otpDigit6 shows.
        assertEquals(code.substring(5), ((TextView) otp.findViewById(R.id.otpDigit6)).getText().toString());

        // No button is pressed after the sixth digit, so filling every box is enough to submit the
        // code.
        assertOpens(PendingListActivity.class, waitForStarted("the pending list"));
        assertTrue(SessionManager.getInstance().isLoggedIn(app));
        ObjectNode user = server.sessions.get(SessionManager.getInstance().getToken(app));
        assertEquals(OFFICER, user.path("mobile_number").asText());
        assertFalse(SessionManager.getInstance().isManager(app));
    }

    @Test
    public void wrongCodeIsRefusedAndSavesNothingThenTheRightOneOpensHome() {
        LoginOtp otp = requestCode(MANAGER);
        String code = server.sentCodes.get(MANAGER);
        // Chooses six digits that surely differ from the sent code: "111111" when the real code is
        // "000000", otherwise "000000".
        type(otp, code.equals("000000") ? "111111" : "000000");
        waitFor("the refusal", () -> "The code is not correct".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SessionManager.getInstance().isLoggedIn(app));
        assertEquals("", SessionManager.getInstance().getToken(app));
        assertNull(nextStarted());

        // One clear per typed digit empties all six boxes before the right code goes in.
        for (int i = 0; i < 6; i++) {
            otp.findViewById(R.id.ivLockClear).performClick();
        }
        type(otp, code);
        // The Intent is kept so the drawer header can be checked on a HomeActivity started from
        // it.
        Intent home = waitForStarted("home");
        assertOpens(HomeActivity.class, home);
        assertTrue(SessionManager.getInstance().isManager(app));
        // The drawer's header names the user as the server holds them.
        ObjectNode user = server.find("users", "mobile_number", MANAGER);
        assertEquals(user.path("firstname").asText() + " " + user.path("lastname").asText(),
                ((TextView) start(HomeActivity.class, home).findViewById(R.id.menu_tvFullName)).getText().toString());
    }

    @Test
    public void serverErrorsOnTheNumberAndTheCodeShowAMessageAndSaveNothing() {
        // server.failing maps a call to the status it answers with. Here the request for a code
        // fails with 500.
        server.failing.put("sendLoginOTP", 500);
        LoginActivity login = start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.login_editMobile)).setText(OFFICER);
        login.findViewById(R.id.login_btnLogin).performClick();
        waitFor("the number's error", () -> app.getString(R.string.fail_message).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted());

        // Failures are cleared first so that requestCode can reach the code screen.
        server.failing.clear();
        LoginOtp otp = requestCode(OFFICER);
        // The earlier failure left the same fail_message as the latest toast. Without this reset,
        // the next wait would pass before the code is even sent.
        ShadowToast.reset();
        server.failing.put("otpLogin", 500);
        // This time the code typed is the real one, and only the code check fails.
        type(otp, server.sentCodes.get(OFFICER));
        waitFor("the code's error", () -> app.getString(R.string.fail_message).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SessionManager.getInstance().isLoggedIn(app));
        assertNull(nextStarted());
    }

    @Test
    public void loginRefusesANumberMadeOfLetters() {
        LoginActivity login = start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.login_editMobile)).setText("abcdefghij");
        login.findViewById(R.id.login_btnLogin).performClick();
        // The number is refused before any request is made, so the toast is already there and no
        // code was sent.
        assertEquals(app.getString(R.string.error_mobile), ShadowToast.getTextOfLatestToast());
        assertTrue(server.sentCodes.isEmpty());
    }

    /**
     * Fills every field with fixed values, varying only the pincode, and submits. Callers read the
     * outcome from the server and from the toasts.
     */
    private RegisterActivity fillRegistration(String pincode) {
        RegisterActivity register = start(RegisterActivity.class, null);
        ((EditText) register.findViewById(R.id.reg_editFirstname)).setText("Kiran");
        ((EditText) register.findViewById(R.id.reg_editLastname)).setText("Desai");
        ((EditText) register.findViewById(R.id.reg_editPhone)).setText("9876512345");
        ((EditText) register.findViewById(R.id.reg_editPassword)).setText("kiran@123");
        ((EditText) register.findViewById(R.id.reg_editPincode)).setText(pincode);
        register.findViewById(R.id.reg_btnRegister).performClick();
        return register;
    }

    @Test
    public void registerSignsInAndOpensThePendingList() {
        fillRegistration("395007");
        assertOpens(PendingListActivity.class, waitForStarted("the pending list"));

        ObjectNode user = server.find("users", "mobile_number", "9876512345");
        assertEquals("Kiran", user.path("firstname").asText());
        assertEquals("395007", user.path("pincode").asText());
        assertTrue(SessionManager.getInstance().isLoggedIn(app));
        // Compared by identity: the session's user must be the very node in the users table that
        // the registration created.
        assertTrue(server.sessions.get(SessionManager.getInstance().getToken(app)) == user);
    }

    @Test
    public void registerRefusesAnEmptyPincode() {
        fillRegistration("");
        // The empty pincode is refused at once, and no user with the number is created.
        assertEquals(app.getString(R.string.register_pincode_error), ShadowToast.getTextOfLatestToast());
        assertNull(server.find("users", "mobile_number", "9876512345"));
    }

    @Test
    public void forgotPasswordSetsTheNewPasswordAndReturnsToTheDashboard() {
        ForgotPassword forgot = start(ForgotPassword.class, null);
        // The reset fields stay hidden until a code has been sent.
        assertEquals(View.GONE, forgot.findViewById(R.id.layResetPass).getVisibility());
        ((EditText) forgot.findViewById(R.id.forgot_editMobile)).setText(OFFICER);
        // The same submit button first asks for a code. Once layResetPass shows, the next press
        // sends the reset.
        forgot.findViewById(R.id.forgot_btnSubmit).performClick();
        waitFor("the code", () -> forgot.findViewById(R.id.layResetPass).getVisibility() == View.VISIBLE);

        ((EditText) forgot.findViewById(R.id.forgot_editVerificationCode)).setText(server.sentCodes.get(OFFICER));
        ((EditText) forgot.findViewById(R.id.forgot_editPassword)).setText("new@4567");
        ((EditText) forgot.findViewById(R.id.forgot_editRePass)).setText("new@4567");
        forgot.findViewById(R.id.forgot_btnSubmit).performClick();
        assertOpens(LoginDashboard.class, waitForStarted("the dashboard"));
        assertEquals("new@4567", server.find("users", "mobile_number", OFFICER).path("password").asText());

        // sentCodes is read after requestCode runs, so the code typed is the one sent for this
        // sign-in.
        type(requestCode(OFFICER), server.sentCodes.get(OFFICER));
        assertOpens(PendingListActivity.class, waitForStarted("the pending list"));
    }

    @Test
    public void forgotPasswordKeepsItsFieldsAfterAWrongCodeOrADroppedCall() {
        ForgotPassword forgot = start(ForgotPassword.class, null);
        ((EditText) forgot.findViewById(R.id.forgot_editMobile)).setText(OFFICER);
        forgot.findViewById(R.id.forgot_btnSubmit).performClick();
        waitFor("the code", () -> forgot.findViewById(R.id.layResetPass).getVisibility() == View.VISIBLE);
        String code = server.sentCodes.get(OFFICER);
        ((EditText) forgot.findViewById(R.id.forgot_editVerificationCode)).setText(code.equals("000000") ? "111111" : "000000");
        ((EditText) forgot.findViewById(R.id.forgot_editPassword)).setText("new@4567");
        ((EditText) forgot.findViewById(R.id.forgot_editRePass)).setText("new@4567");
        // A wrong code brings a refusal toast and leaves the reset fields showing.
        forgot.findViewById(R.id.forgot_btnSubmit).performClick();
        waitFor("the refusal", () -> "The code is not correct".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.layResetPass).getVisibility());

        ((EditText) forgot.findViewById(R.id.forgot_editVerificationCode)).setText(code);
        // Makes the reset call itself fail, now that the right code is in place.
        server.failing.put("resetPassword", 0);
        // Cleared so that the wait below counts only the toast from this submit.
        ShadowToast.reset();
        forgot.findViewById(R.id.forgot_btnSubmit).performClick();
        waitFor("the failure", () -> ShadowToast.shownToastCount() > 0);
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.layResetPass).getVisibility());
        server.failing.clear();
        // Submitting again without retyping shows that the code and both passwords kept their text
        // through the failure.
        forgot.findViewById(R.id.forgot_btnSubmit).performClick();
        assertOpens(LoginDashboard.class, waitForStarted("the dashboard"));
        assertEquals("new@4567", server.find("users", "mobile_number", OFFICER).path("password").asText());
    }

    @Test
    public void launchWhenTheTokenOrVersionCheckFailsOpensLogin() {
        for (String path : new String[]{"checkToken", "getApiVersion"}) {
            // Signs in again each round, so both launches start from a stored session.
            signInOnThisDevice(OFFICER);
            server.failing.put(path, 500);
            start(SplashActivity.class, null);
            assertOpens(LoginActivity.class, waitForStarted("the login screen after " + path + " fails"));
            // Cleared so that the next round's path is the only one failing.
            server.failing.clear();
        }
    }
}
