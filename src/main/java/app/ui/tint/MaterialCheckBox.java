package app.ui.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.v_2;
import androidx.core.widget.c_2;

import com.google.android.material.internal.p_2;

import app.ui.resources.AttributeReader;

import app.ui.overlay.ThemeWrapper;

import app.ui.material.ResourceIds;
import app.ui.material.StyleIds;
import app.ui.material.ThemeAttrs;

import app.ui.theme.ThemeColors;

/**
 * Checkbox that can tint its button with colors derived from three theme attributes, cached once
 * built.
 */
public class MaterialCheckBox extends v_2 {
    private static final int defaultStyleRes = StyleIds.materialCheckBox;
    /**
     * Row order must match the indexes of the colors array in getMaterialThemeColorsTintList. A
     * ColorStateList picks the first matching row.
     */
    private static final int[][] stateSets = new int[][]{
        new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    private ColorStateList materialTint;
    private boolean materialThemeEnabled;

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, ThemeAttrs.checkboxStyle);
    }

    public MaterialCheckBox(Context context, AttributeSet attrs, int defStyle) {
        // The context is wrapped before super runs, so getContext() below returns the themed
        // wrapper and attributes resolve against it.
        super(ThemeWrapper.wrap(context, attrs, defStyle, defaultStyleRes), attrs, defStyle);
        Context themedContext = getContext();
        TypedArray attrsArray = p_2.i(themedContext, attrs, ResourceIds.materialCheckBox, defStyle, defaultStyleRes);
        // An explicit tint is applied only when the attribute is present in XML or style.
        if (attrsArray.hasValue(ResourceIds.materialCheckBoxTint)) {
            c_2.d(this, AttributeReader.readColorStateList(themedContext, attrsArray, ResourceIds.materialCheckBoxTint));
        }
        this.materialThemeEnabled = attrsArray.getBoolean(ResourceIds.materialCheckBoxUseThemeColors, false);
        attrsArray.recycle();
    }

    /**
     * Built lazily and cached in materialTint, so later theme changes do not reach an already
     * created list.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialTint == null) {
            int background = ThemeColors.resolveViewColor(this, ThemeAttrs.checkedColor);
            int foreground = ThemeColors.resolveViewColor(this, ThemeAttrs.uncheckedColor);
            int primary = ThemeColors.resolveViewColor(this, ThemeAttrs.baseColor);
            int[][] states = stateSets;
            int[] colors = new int[states.length];
            // Per-state alpha factors are: enabled and checked 1.0, enabled and unchecked 0.54,
            // and both disabled states 0.38.
            colors[0] = ThemeColors.blendWithAlpha(primary, background, 1.0f);
            colors[1] = ThemeColors.blendWithAlpha(primary, foreground, 0.54f);
            colors[2] = ThemeColors.blendWithAlpha(primary, foreground, 0.38f);
            colors[3] = ThemeColors.blendWithAlpha(primary, foreground, 0.38f);
            this.materialTint = new ColorStateList(states, colors);
        }
        return this.materialTint;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Theme colors are applied at attach time, and only while c_2.b(this) is null, so a
        // non-null result there keeps its value.
        if (this.materialThemeEnabled && c_2.b(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Stores the flag and reuses the cached list, so switching on and off repeatedly does not
     * rebuild colors.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.materialThemeEnabled = useMaterialThemeColors;
        c_2.d(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
