/*
 * Gives a text view a bundled font from both constructors; it loads the same asset as
 * CustomFontTextViewRegular.
 */
package com.velletra.sales.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view in Roboto.
 */
public class CustomTextViewRoboto extends AppCompatTextView {

    public CustomTextViewRoboto(Context context) {
        super(context);
        init();
    }

    public CustomTextViewRoboto(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs after the XML attributes are read, so this typeface overrides any set in layout.
     */
    private void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf"));
    }
}
