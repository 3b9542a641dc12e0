/*
 * Shows a zoomable image loaded from the address passed in the "Imgurl" extra and lets the user
 * share it. Tapping share loads the same address again through Picasso into shareTarget. When the
 * bitmap arrives it is written as a PNG under the app's external downloads directory, turned into
 * a FileProvider content URI and offered through an ACTION_SEND chooser. From Android 13 sharing
 * starts at once, while older versions first need WRITE_EXTERNAL_STORAGE.
 */
package com.velletra.sales.activity;

import androidx.core.app.ActivityCompat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.content.ContextCompat;

import com.velletra.sales.MyApplication;
import com.velletra.sales.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import zoom.ZoomTouchListener;

import app.databinding.ImagePreviewBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImagePreview extends AppCompatActivity {


    ImagePreviewBinding binding;
    /** Picasso holds a Target only weakly; this keeps the share's target until its bitmap arrives. */
    Target shareTarget;

    /**
     * ic_photo serves as both placeholder and error image, and the zoom listener is attached to
     * the same view the image loads into.
     */
    private void loadImage() {
        Picasso.get().load(getIntent().getStringExtra("Imgurl")).error(R.drawable.ic_photo).placeholder(R.drawable.ic_photo).into(binding.ivImage);
        binding.ivImage.setOnTouchListener(new ZoomTouchListener(binding.ivImage.getContext()));
    }

    /**
     * The millisecond timestamp gives each share its own file name; PNG is lossless, so the
     * quality value of 90 has no effect.
     */
    public Uri saveBitmapAsUri(Bitmap bitmap) {
        try {
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            fileOutputStream.close();
            // The authority string must match a FileProvider declared for the app, or
            // getUriForFile throws.
            return FileProvider.getUriForFile(MyApplication.getInstance(), "com.velletra.sales.fileprovider", file);
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure null is returned and ends up as the share's EXTRA_STREAM.
            return null;
        }
    }
    void setupToolbar() {
        setSupportActionBar(binding.header.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title text is cleared so the toolbar shows only the up arrow and the menu.
        binding.header.titleText.setText("");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ImagePreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loadImage();
        setupToolbar();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This menu supplies the action_share item handled below.
        getMenuInflater().inflate(R.menu.menu_report_viewer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            finish();
        }
        else if (item.getItemId() == R.id.action_share) {
            // From Android 13 the share is done without asking for storage permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Picasso.get().load(getIntent().getStringExtra("Imgurl")).into(shareTarget = new Target() {
                    @Override
                    public void onPrepareLoad(Drawable errorDrawable) {
                        // Do nothing
                    }

                    // A failed load does nothing, so no share sheet appears and no message is
                    // shown.
                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        // Do nothing
                    }

                    @Override
                    public void onBitmapLoaded(Bitmap resource, Picasso.LoadedFrom from) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, saveBitmapAsUri(resource));
                        startActivity(Intent.createChooser(shareIntent, "Share Image"));
                    }
                });
            } else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // This tap only asks for the permission with request code 121; the class has
                    // no result handler, so the share happens only on a later tap once permission
                    // is granted.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 121);
                } else {

                    Picasso.get().load(getIntent().getStringExtra("Imgurl")).into(shareTarget = new Target() {
                        @Override
                        public void onPrepareLoad(Drawable errorDrawable) {
                            // Do nothing
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            // Do nothing
                        }

                        @Override
                        public void onBitmapLoaded(Bitmap resource, Picasso.LoadedFrom from) {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/*");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, saveBitmapAsUri(resource));
                            startActivity(Intent.createChooser(shareIntent, "Share Image"));
                        }
                    });

                }
            }
        }
        // Super is called for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }
}
