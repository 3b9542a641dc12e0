/*
 * Checkbox that can tint its box with colors taken from the Material theme. The constructor wraps
 * the context in a theme overlay, applies any explicit buttonTint and records the
 * useMaterialThemeColors flag. onAttachedToWindow then applies the theme tint when that flag is
 * set and no tint exists, and setUseMaterialThemeColors turns it on or off at any time. The theme
 * tint list is built once and cached.
 */
package app.ui.tint;


import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.internal.ThemeEnforcement;

import com.google.android.material.resources.MaterialResources;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;


import com.google.android.material.color.MaterialColors;

public class MaterialCheckBox extends AppCompatCheckBox {
    private static final int defaultStyleRes = com.google.android.material.R.style.Widget_MaterialComponents_CompoundButton_CheckBox;
    /**
     * Rows pair with the colors array by index. A negative attribute means the state must be
     * absent, and ColorStateList uses the first row that matches.
     */
    private static final int[][] stateSets = new int[][]{
        new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    /**
     * Built on first use from the theme colors current at that moment, then reused.
     */
    private ColorStateList materialTint;
    private boolean materialThemeEnabled;

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, com.google.android.material.R.attr.checkboxStyle);
    }

    public MaterialCheckBox(Context context, AttributeSet attrs, int defStyle) {
        // The overlay must wrap the context before super, so that getContext, read next, returns
        // the themed context used for the attributes.
        super(MaterialThemeOverlay.wrap(context, attrs, defStyle, defaultStyleRes), attrs, defStyle);
        Context themedContext = getContext();
        TypedArray attrsArray = ThemeEnforcement.obtainStyledAttributes(themedContext, attrs, com.google.android.material.R.styleable.MaterialCheckBox, defStyle, defaultStyleRes);
        if (attrsArray.hasValue(com.google.android.material.R.styleable.MaterialCheckBox_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(themedContext, attrsArray, com.google.android.material.R.styleable.MaterialCheckBox_buttonTint));
        }
        this.materialThemeEnabled = attrsArray.getBoolean(com.google.android.material.R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        attrsArray.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialTint == null) {
            // Each color is a theme color layered over colorSurface at the given alpha. Enabled
            // and checked uses colorControlActivated at full strength, enabled and unchecked uses
            // colorOnSurface at 0.54, and both disabled states use colorOnSurface at 0.38.
            int colorControlActivated = MaterialColors.getColor(this, com.google.android.material.R.attr.colorControlActivated);
            int colorOnSurface = MaterialColors.getColor(this, com.google.android.material.R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, com.google.android.material.R.attr.colorSurface);
            int[] colors = new int[stateSets.length];
            colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1.0f);
            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            this.materialTint = new ColorStateList(stateSets, colors);
        }
        return this.materialTint;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Theme colors are applied at attach time, and only while CompoundButtonCompat.getButtonTintList(this) is null, so a
        // non-null result there keeps its value.
        if (this.materialThemeEnabled && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.materialThemeEnabled = useMaterialThemeColors;
        // Passing false sets the tint list to null, which also clears a tint given through
        // buttonTint.
        CompoundButtonCompat.setButtonTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
