/*
 * Applies a bundled font to a button from both constructors, so the font is set whether the view
 * is built in code or inflated from layout XML.
 */
package com.velletra.sales.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button in Roboto medium.
 */
public class CustomButtonRoboto extends AppCompatButton {

    public CustomButtonRoboto(Context context) {
        super(context);
        init();
    }

    public CustomButtonRoboto(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * This runs after the superclass has read the XML attributes, so it replaces any typeface they
     * set; createFromAsset throws if the asset path is absent.
     */
    private void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Medium.ttf"));
    }
}
