/*
 * Wraps a toolbar root and its title text. The root is itself the Toolbar, so rootView and toolbar
 * refer to the same object.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomFontTextView;

public final class ToolbarBinding {

    private final Toolbar rootView;

    public final Toolbar toolbar;

    public final CustomFontTextView titleText;

    private ToolbarBinding(Toolbar rootView, Toolbar toolbar, CustomFontTextView titleText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // Casting before any lookup means a root that is not a Toolbar fails with
        // ClassCastException before the title is checked.
        Toolbar toolbar = (Toolbar) rootView;

        int id;
        missingId:
        {
            id = R.id.toolbar_title;
            // The title is searched among the toolbar's descendants, and a null result makes bind
            // throw naming toolbar_title.
            CustomFontTextView titleText = ViewBindings.findChildViewById(rootView, R.id.toolbar_title);
            if (titleText != null) {
                return new ToolbarBinding((Toolbar) rootView, toolbar, titleText);
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
