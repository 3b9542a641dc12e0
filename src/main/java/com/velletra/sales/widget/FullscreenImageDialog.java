/*
 * Shows one image from a URL in a full-screen, zoomable PhotoView loaded by Picasso, with a back
 * button that dismisses the dialog. Call setImageUrl before the dialog is first shown, because
 * onCreate reads imageUrl only once.
 */
package com.velletra.sales.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velletra.sales.R;
import com.squareup.picasso.Picasso;

import uk.co.senab.photoview.PhotoView;

public class FullscreenImageDialog extends Dialog {
    private String imageUrl;

    public FullscreenImageDialog(Context context) {
        super(context, R.style.Theme_AppCompat_NoActionBar);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stretches the window to fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        setContentView(R.layout.dialog_fullscreen_image);

        PhotoView photoView = findViewById(R.id.photoView);

        Picasso.get().load(imageUrl).into(photoView);

        ((ImageView)findViewById(R.id.btnBack)).setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View v) {
        dismiss();
    }
}
