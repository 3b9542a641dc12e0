/*
 * Exercises the library's public classes under Robolectric the way a calling app would use them. A
 * stub and proxy that share one interface descriptor carry a call across a Binder, and carry the
 * stub's exception back. The API error classes are checked for the messages they build from
 * statuses, connection results and features. A token source hands out completed tasks, and two
 * themed views placed in a live activity have their line height and tint read from the theme.
 */
package com.velletra.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zai;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.color.MaterialColors;
import com.google.firebase.installations.InstallationTokenResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.api.error.ApiException;
import app.api.error.AvailabilityException;
import app.api.error.MissingFeatureException;
import app.installations.InstallationTokenSource;
import app.ipc.InterfaceProxy;
import app.ipc.InterfaceStub;
import app.ui.ThemedTextView;
import app.ui.tint.MaterialCheckBox;
import signin.api.SignInApi;

/** The library pieces with public calls, used as a library's caller would use them. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    /**
     * Interface descriptor shared by the stub and the proxies; a proxy built with any other
     * descriptor is refused with a SecurityException.
     */
    private static final String GREETER = "test.Greeter";

    /**
     * Records each call it serves as the code, a space and the name, so a test sees both the
     * transaction code and the argument that arrived.
     */
    static class GreeterStub extends InterfaceStub {
        final List<String> greeted = new ArrayList<>();

        GreeterStub() {
            super(GREETER);
        }

        @Override
        protected boolean onRemoteTransact(int code, Parcel data, Parcel reply, int flags) {
            // The request holds only the one string the proxy wrote; an empty name gets an
            // exception written into the reply instead of a record, and the proxy side rethrows
            // it.
            String name = data.readString();
            if (name.isEmpty()) {
                reply.writeException(new IllegalArgumentException("no name"));
            } else {
                greeted.add(code + " " + name);
                reply.writeNoException();
            }
            return true;
        }
    }

    static class GreeterProxy extends InterfaceProxy {
        GreeterProxy(IBinder remote, String descriptor) {
            super(remote, descriptor);
        }

        /**
         * Writes the name into a parcel from newRequestParcel and sends it with code 7;
         * transactAndRead is where an exception written by the stub is thrown again.
         */
        void greet(String name) throws RemoteException {
            Parcel request = newRequestParcel();
            request.writeString(name);
            transactAndRead(7, request);
        }
    }

    @Test
    public void callThroughProxyReachesStubAndItsExceptionComesBack() throws Exception {
        GreeterStub stub = new GreeterStub();
        // Stub and proxy sit in one process, so the stub's list is already filled when greet
        // returns.
        GreeterProxy proxy = new GreeterProxy(stub.asBinder(), GREETER);
        proxy.greet("Asha");
        assertEquals(List.of("7 Asha"), stub.greeted);
        // For its own descriptor the stub hands back itself, the local shortcut that needs no
        // parceling.
        assertSame(stub, stub.queryLocalInterface(GREETER));
        assertEquals("no name", assertThrows(IllegalArgumentException.class, () -> proxy.greet("")).getMessage());
        // The mismatched descriptor must fail before the stub records anything, and the size check
        // after it confirms that: one greeting only.
        assertThrows(SecurityException.class, () -> new GreeterProxy(stub, "test.Other").greet("Ravi"));
        assertEquals(1, stub.greeted.size());
    }

    @Test
    public void apiErrorsSayWhatFailed() {
        // The message is the status code, a colon and the status message; with no message it ends
        // in ": " with nothing after, as code 15 for TIMEOUT shows.
        assertEquals("15: too slow", new ApiException(new Status(CommonStatusCodes.TIMEOUT, "too slow")).getMessage());
        assertEquals("15: ", new ApiException(new Status(CommonStatusCodes.TIMEOUT)).getMessage());

        ArrayMap<zai<?>, ConnectionResult> results = new ArrayMap<>();
        ConnectionResult missing = new ConnectionResult(ConnectionResult.SERVICE_MISSING);
        results.put(zai.zaa(SignInApi.INTERNAL_API), missing);
        // With every queried API failing, the message opens with "None" and lists each key with
        // its connection result.
        assertEquals("None of the queried APIs are available. SignIn.INTERNAL_API: " + missing,
                new AvailabilityException(results).getMessage());
        results.put(zai.zaa(SignInApi.API), ConnectionResult.RESULT_SUCCESS);
        String message = new AvailabilityException(results).getMessage();
        // One success among the results switches the opening to "Some", and the successful entry
        // is still listed with its result.
        assertTrue(message, message.startsWith("Some of the queried APIs are unavailable. "));
        assertTrue(message, message.contains("SignIn.API: " + ConnectionResult.RESULT_SUCCESS));

        Feature feature = new Feature("face_detection", 2L);
        assertEquals("Missing " + feature, new MissingFeatureException(feature).getMessage());
    }

    @Test
    public void installationTokenSourceHandsOutFirebaseTypes() {
        InstallationTokenResult token = InstallationTokenResult.builder().setToken("token-1")
                .setTokenCreationTimestamp(0).setTokenExpirationTimestamp(3600).build();
        InstallationTokenSource source = new InstallationTokenSource() {
            @Override
            public Task<InstallationTokenResult> getToken(boolean refreshToken) {
                // Tasks.forResult returns a task that has already finished, so getResult below
                // reads the value at once.
                return Tasks.forResult(token);
            }

            @Override
            public Task<String> getId() {
                return Tasks.forResult("fid-1");
            }
        };
        assertEquals("token-1", source.getToken(false).getResult().getToken());
        assertEquals("fid-1", source.getId().getResult());
    }

    @Test
    public void materialViewsTakeLineHeightAndTintFromTheAppTheme() {
        // setup takes the activity through creation, so its theme is in place before the views are
        // built from it.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .setStyleAttribute("@style/TestStyleWithLineHeightAppearance").build();
        ThemedTextView text = new ThemedTextView(activity, attrs);
        MaterialCheckBox box = new MaterialCheckBox(activity, null);
        LinearLayout layout = new LinearLayout(activity);
        layout.addView(text);
        layout.addView(box);
        // The views are put in the content view so they are attached to the window when their
        // values are read.
        activity.setContentView(layout);

        assertEquals(activity.getResources().getDimensionPixelSize(
                com.google.android.material.R.dimen.material_text_view_test_line_height), text.getLineHeight());
        ColorStateList tint = CompoundButtonCompat.getButtonTintList(box);
        int surface = MaterialColors.getColor(box, com.google.android.material.R.attr.colorSurface);
        int onSurface = MaterialColors.getColor(box, com.google.android.material.R.attr.colorOnSurface);
        assertEquals(MaterialColors.getColor(box, com.google.android.material.R.attr.colorControlActivated),
                tint.getColorForState(new int[] {android.R.attr.state_enabled, android.R.attr.state_checked}, 0));
        // Enabled but unchecked, the tint is colorOnSurface laid over colorSurface at 0.54 alpha;
        // the 0 passed to getColorForState comes back only when no state in the list matches.
        assertEquals(MaterialColors.layer(surface, onSurface, 0.54f),
                tint.getColorForState(new int[] {android.R.attr.state_enabled}, 0));
    }

    @Test
    public void oneWayCallCarriesItsOwnTransactionCode() {
        List<Integer> codes = new ArrayList<>();
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                codes.add(code);
                return true;
            }
        };
        // An anonymous subclass adds wave so transactOneway can be called; code 9 must arrive
        // unchanged, not the 7 that greet uses.
        new GreeterProxy(remote, GREETER) {
            void wave() {
                transactOneway(9, newRequestParcel());
            }
        }.wave();
        assertEquals(List.of(9), codes);
    }
}
