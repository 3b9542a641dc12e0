/*
 * Gives an edit field a bundled font from both constructors, so it applies whether the view is
 * created in code or inflated from XML.
 */
package com.velletra.sales.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit field in the app's regular font.
 */
public class CustomFontEditRegular extends AppCompatEditText {

    public CustomFontEditRegular(Context context) {
        super(context);
        init();
    }

    public CustomFontEditRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Called after super has applied XML attributes, so this typeface overrides any fontFamily or
     * textStyle given there.
     */
    private void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf"));
    }
}
