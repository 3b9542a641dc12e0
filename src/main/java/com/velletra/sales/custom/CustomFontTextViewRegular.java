/*
 * Sets a bundled font on a text view from both constructors, so views built in code and views
 * inflated from XML look the same.
 */
package com.velletra.sales.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view in the app's regular font.
 */
public class CustomFontTextViewRegular extends AppCompatTextView {

    public CustomFontTextViewRegular(Context context) {
        super(context);
        init();
    }

    public CustomFontTextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs after super has read the XML, so any typeface named there is replaced; createFromAsset
     * throws if the asset is absent.
     */
    private void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf"));
    }
}
