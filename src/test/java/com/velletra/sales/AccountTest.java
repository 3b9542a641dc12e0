/*
 * Robolectric tests that drive the profile, edit-profile and change-password screens through
 * clicks, and call the push message service directly. Each account test signs in first, and the
 * node signIn returns is the server's user record, so checking it after a save shows what the
 * server stored. Screens are started one after another from the intents the previous screen
 * launched, and results are handed back by hand, because Robolectric does not run the real
 * activity stack. waitFor polls for asynchronous replies before the assertions run.
 */
package com.velletra.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import app.session.ImageIntentHelper;
import app.session.SessionManager;

/** Issue 4: the profile, its edit, the password change and the push messages. */
public class AccountTest extends StandInTest {

    /** From Home's My Profile tile. */
    private Profile openProfile() {
        HomeActivity home = start(HomeActivity.class, new Intent());
        home.findViewById(R.id.home_layProfile).performClick();
        // nextStarted returns the intent Home launched; showProfile checks that it targets Profile
        // before starting it.
        return showProfile(nextStarted());
    }

    private Profile showProfile(Intent intent) {
        assertEquals(Profile.class.getName(), intent.getComponent().getClassName());
        Profile profile = start(Profile.class, intent);
        // The email is filled in only after the profile data arrives, so a non-empty email marks
        // the screen as loaded.
        waitFor("the profile", () -> profile.binding.profileHeader.tvEmail.getText().length() > 0);
        return profile;
    }

    /** Opens EditProfile as Profile's Edit button asks for it. */
    private EditProfile openEdit(Profile profile) {
        profile.binding.btnEdit.performClick();
        // Edit is started for a result, so saveAndReturn must deliver that result to Profile
        // later.
        Intent intent = shadowOf(profile).getNextStartedActivityForResult().intent;
        return start(EditProfile.class, intent);
    }

    /** Confirms the "updated" dialog and hands EditProfile's result back to Profile. */
    private void saveAndReturn(Profile profile, EditProfile edit) {
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the dialog click posted, which finishes EditProfile
        // with its result.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadowEdit = shadowOf(edit);
        assertTrue(edit.isFinishing());
        // The request is matched by an intent naming EditProfile. Profile then receives Edit's
        // recorded result code and data, after which it shows the saved values.
        shadowOf(profile).receiveResult(new Intent(profile, EditProfile.class), shadowEdit.getResultCode(), shadowEdit.getResultIntent());
    }

    @Test
    public void viewProfileShowsWhatTheServerHolds() {
        ObjectNode user = signIn("9876543210");
        // From the drawer's My Profile entry.
        HomeActivity home = start(HomeActivity.class, new Intent());
        // Position 6 is scrolled to and laid out before the lookup, because
        // findViewHolderForAdapterPosition finds only holders that are currently attached.
        home.binding.navList.scrollToPosition(6);
        shadowOf(Looper.getMainLooper()).idle();
        home.binding.navList.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.nav_menu_item).performClick();
        Profile profile = showProfile(nextStarted());

        assertEquals(user.get("email").asText(), profile.binding.profileHeader.tvEmail.getText().toString());
        assertEquals(user.get("mobile_number").asText(), profile.binding.profileHeader.tvPhone.getText().toString());
        CollapsingToolbarLayout title = profile.findViewById(R.id.toolbar_layout);
        assertEquals(user.get("firstname").asText() + " " + user.get("lastname").asText(), title.getTitle().toString());
    }

    @Test
    public void editProfileRefusesBadInputThenSaves() {
        ObjectNode user = signIn("9876543210");
        Profile profile = openProfile();
        EditProfile edit = openEdit(profile);

        // Input is validated in order: an empty first name is refused first, then a malformed
        // email, each with a toast and no dialog.
        edit.binding.tvFirstname.setText("");
        edit.binding.laySave.performClick();
        waitFor("the refusal", () -> "Please enter your first and last name".equals(ShadowToast.getTextOfLatestToast()));
        edit.binding.tvFirstname.setText("Asha");
        edit.binding.tvEmail.setText("asha.example.com");
        edit.binding.laySave.performClick();
        waitFor("the refusal", () -> "Please enter a valid email".equals(ShadowToast.getTextOfLatestToast()));

        edit.binding.tvEmail.setText("asha@example.com");
        edit.binding.laySave.performClick();
        // The confirmation dialog appears only after the update succeeds, so waiting for it waits
        // for the server.
        waitFor("the update", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        saveAndReturn(profile, edit);

        assertEquals("asha@example.com", profile.binding.profileHeader.tvEmail.getText().toString());
        CollapsingToolbarLayout title = profile.findViewById(R.id.toolbar_layout);
        assertEquals("Asha " + user.get("lastname").asText(), title.getTitle().toString());
        // These checks show the server record itself changed, not only the screen.
        assertEquals("Asha", user.get("firstname").asText());
        assertEquals("asha@example.com", user.get("email").asText());
    }

    @Test
    public void editProfileWithPhotoUploadsIt() throws Exception {
        ObjectNode user = signIn("9876543210");
        Profile profile = openProfile();
        EditProfile edit = openEdit(profile);
        // A gallery app to pick from, and the photo it hands back.
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "Gallery";
        // Registers an activity that answers image GET_CONTENT, so the photo button's intent
        // resolves in Robolectric's package manager.
        shadowOf(edit.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery);
        File photo = new File(edit.getCacheDir(), "me.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});

        edit.binding.btnCamera.performClick();
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The picked file comes back as the result's data Uri, as a gallery returns it.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        edit.binding.laySave.performClick();
        waitFor("the update", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        saveAndReturn(profile, edit);

        assertEquals("me.jpg", user.get("profile_image_name").asText());
        // The server stores the file name and a profile URL under profileImage plus the user id,
        // and the session keeps the same URL.
        assertTrue(user.get("profile").asText().contains("profileImage/" + user.get("id").asText()));
        assertEquals(user.get("profile").asText(),
                SessionManager.getInstance().getString(profile, "profile"));
    }

    @Test
    public void changePasswordRefusesMismatchThenChanges() {
        ObjectNode user = signIn("9876543210");
        String old = user.get("password").asText();
        Profile profile = openProfile();
        profile.binding.profileHeader.btnChangePassword.performClick();
        ChangePassword change = start(ChangePassword.class, nextStarted());

        change.binding.oldPassword.setText(old);
        change.binding.newPassword.setText("secret42");
        change.binding.confirmPassword.setText("secret24");
        change.binding.submitButton.performClick();
        // The toast is checked without waiting and the server password is unchanged, so a mismatch
        // is refused before any request is made.
        assertEquals("New password and confirm password does not match!", ShadowToast.getTextOfLatestToast());
        assertEquals(old, user.get("password").asText());

        change.binding.confirmPassword.setText("secret42");
        change.binding.submitButton.performClick();
        // ChangePassword finishes once the server accepts the change.
        waitFor("the change", change::isFinishing);
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        assertEquals("secret42", user.get("password").asText());
    }

    @Test
    public void pushMessagePostsNotificationAndRaisesBadge() {
        Context app = RuntimeEnvironment.getApplication();
        // The app is in the background: its process is not in the foreground.
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo process = am.getRunningAppProcesses().get(0);
        // A process with cached importance makes the app count as in the background, which is the
        // state this test covers.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Collections.singletonList(process));
        Bundle data = new Bundle();
        data.putString("text", "Your order is on its way");

        // onMessageReceived is called directly, with a message built from the data bundle.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Your order is on its way", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), opens.getComponent().getClassName());
        // One message raises the stored notification count to 1, and the same count is broadcast
        // as the launcher badge.
        assertEquals(1, SessionManager.getInstance().getNotificationCount(app));
        Intent badge = shadowOf((android.app.Application) app).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        assertEquals(1, badge.getIntExtra("badge_count", 0));
    }

    @Test
    public void photoTakenWhileTheAppWasKilledIsStillUploaded() throws Exception {
        ObjectNode user = signIn("9876543210");
        EditProfile edit = openEdit(openProfile());
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(edit.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        edit.binding.btnCamera.performClick();
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The picker wraps the camera intent in EXTRA_INTENT, and its EXTRA_OUTPUT Uri names the
        // file the camera should write. The test creates that file in the app's external Downloads
        // folder.
        Uri output = ((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(edit.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), output.getLastPathSegment());
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        // The system kills the app while the camera runs; the result comes to the restarted process.
        ReflectionHelpers.setStaticField(ImageIntentHelper.class, "cameraFile", null);
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, null);
        edit.binding.laySave.performClick();
        waitFor("the update", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(photo.getName(), user.get("profile_image_name").asText());
    }

    @Test
    public void pushNotificationIsPostedOnAChannelThatExists() {
        Bundle data = new Bundle();
        data.putString("text", "Your order is on its way");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        String channel = shadowOf(manager).getAllNotifications().get(0).getChannelId();
        // The channel id must be set and registered with the NotificationManager.
        assertTrue(channel != null && manager.getNotificationChannel(channel) != null);
    }
}
