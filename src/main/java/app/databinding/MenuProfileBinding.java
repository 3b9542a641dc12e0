/*
 * Binds a relative-layout root to its profile image, profile layout and full-name text, looked up
 * in that order. The first lookup that yields null stops the chain, and bind throws a
 * NullPointerException naming that view's resource. Otherwise all three references are stored in
 * final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomFontTextViewRegular;

public final class MenuProfileBinding {

    private final RelativeLayout rootView;

    public final CustomFontTextViewRegular fullNameText;

    public final ImageView profileImage;

    public final LinearLayout profileLayout;

    /**
     * The parameter order differs from the order the fields are declared in: callers pass the
     * image, then the layout, then the name text.
     */
    private MenuProfileBinding(RelativeLayout rootView, ImageView profileImage, LinearLayout profileLayout, CustomFontTextViewRegular fullNameText) {
        this.rootView = rootView;
        this.profileImage = profileImage;
        this.profileLayout = profileLayout;
        this.fullNameText = fullNameText;
    }

    @NonNull
    public static MenuProfileBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.menu_imgProfile;
            ImageView profileImage = ViewBindings.findChildViewById(rootView, R.id.menu_imgProfile);
            if (profileImage != null) {
                id = R.id.menu_layProfile;
                LinearLayout profileLayout = ViewBindings.findChildViewById(rootView, R.id.menu_layProfile);
                if (profileLayout != null) {
                    id = R.id.menu_tvFullName;
                    CustomFontTextViewRegular fullNameText = ViewBindings.findChildViewById(rootView, R.id.menu_tvFullName);
                    if (fullNameText != null) {
                        // This cast throws ClassCastException when the root is not a
                        // RelativeLayout, even though every child was found.
                        return new MenuProfileBinding((RelativeLayout) rootView, profileImage, profileLayout, fullNameText);
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the last id tried into its full resource name for the message. For
        // example, it is menu_layProfile when the image was found but the layout was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
