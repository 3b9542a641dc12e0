package app.ui;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;


/**
 * An {@link androidx.appcompat.widget.AppCompatTextView} that, when the theme enables it, applies the
 * line height declared on the view or in its text appearance.
 */
public class ThemedTextView extends AppCompatTextView {

    /**
     * Delegates with the platform text view style attribute as the default style.
     */
    public ThemedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ThemedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context handed to super is whatever MaterialThemeOverlay.wrap returns for these arguments, and all
        // later styling reads go through getContext().
        super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
        applyThemeStyle(attrs, defStyleAttr, 0);
    }

    private void applyLineHeight(Resources.Theme theme, int resId) {
        TypedArray a = theme.obtainStyledAttributes(resId, com.google.android.material.R.styleable.MaterialTextAppearance);
        int lineHeight = resolveLineHeight(getContext(), a, com.google.android.material.R.styleable.MaterialTextAppearance_android_lineHeight, com.google.android.material.R.styleable.MaterialTextAppearance_lineHeight);
        a.recycle();
        // A negative result means no line height was found, so the current one is left alone.
        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }

    private static boolean isThemeEnabled(Context context) {
        return MaterialAttributes.resolveBoolean(context, com.google.android.material.R.attr.textAppearanceLineHeightEnabled, true);
    }

    private static int findTextAppearanceId(Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray styled = theme.obtainStyledAttributes(attrs, com.google.android.material.R.styleable.MaterialTextView,
                defStyleAttr, defStyleRes);
        // -1 stands for "no text appearance set"; applyThemeStyle checks for exactly this value.
        int id = styled.getResourceId(com.google.android.material.R.styleable.MaterialTextView_android_textAppearance, -1);
        styled.recycle();
        return id;
    }

    /**
     * Does nothing unless the theme flag is on. A line height on the view or its style takes
     * precedence; otherwise the text appearance's one is applied.
     */
    private void applyThemeStyle(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context context = getContext();
        if (!isThemeEnabled(context)) return;

        Resources.Theme theme = context.getTheme();
        // A line height set directly on the view wins over the text appearance's one
        if (hasLineHeightAttr(context, theme, attrs, defStyleAttr, defStyleRes)) {
            return;
        }
        int textAppearanceId = findTextAppearanceId(theme, attrs, defStyleAttr, defStyleRes);
        if (textAppearanceId != -1) {
            applyLineHeight(theme, textAppearanceId);
        }
    }

    // Returns the first non-negative dimension among the given attributes, or -1
    private static int resolveLineHeight(Context context, TypedArray a, int... attrs) {
        int result = -1;
        // Stops at the first value of zero or more, so earlier attributes win. For example, android:lineHeight
        // unset and lineHeight at 20 gives 20. With no attributes it returns -1.
        for (int i = 0; i < attrs.length && result < 0; i++) {
            result = MaterialResources.getDimensionPixelSize(context, a, attrs[i], -1);
        }
        return result;
    }

    private static boolean hasLineHeightAttr(Context context, Resources.Theme theme, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        TypedArray a = theme.obtainStyledAttributes(attrs, com.google.android.material.R.styleable.MaterialTextView,
                defStyleAttr, defStyleRes);
        int lineHeight = resolveLineHeight(context, a, com.google.android.material.R.styleable.MaterialTextView_android_lineHeight, com.google.android.material.R.styleable.MaterialTextView_lineHeight);
        a.recycle();
        // Any result other than -1 counts as a line height being present.
        return lineHeight != -1;
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // Unlike construction, this applies the appearance's line height even when the view
        // declares its own.
        if (isThemeEnabled(context)) {
            applyLineHeight(context.getTheme(), resId);
        }
    }
}
