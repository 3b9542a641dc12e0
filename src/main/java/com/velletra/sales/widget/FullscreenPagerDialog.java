package com.velletra.sales.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velletra.sales.R;
import com.velletra.sales.model.Image;
import com.squareup.picasso.Picasso;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Full-screen pager over a list of images, opened at a chosen index.
 */
public class FullscreenPagerDialog extends Dialog {
    private List<Image> images;

    private int position;

    private Context context;

    public FullscreenPagerDialog(Context context) {
        super(context, R.style.Theme_AppCompat_NoActionBar);
        this.context = context;
    }

    /**
     * Call setImages and setPosition before the dialog is first shown, because onCreate reads both
     * only once. A null list makes getCount throw NullPointerException.
     */
    public void setImages(List<Image> images) {
        this.images = images;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.dialog_fullscreen_pager);

        ViewPager viewPager = findViewById(R.id.viewpagerDialog);

        viewPager.setAdapter(new ImagePagerAdapter(context, images));

        viewPager.setCurrentItem(position);

        ((ImageView)findViewById(R.id.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });
    }


    class ImagePagerAdapter extends PagerAdapter {
        Context context;
        List<Image> images;

        LayoutInflater inflater;

        public ImagePagerAdapter(Context context, List<Image> images) {
            this.context = context;
            this.images = images;

            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The item layout's root must be a LinearLayout, or this cast and the one in destroyItem throw
            // ClassCastException.
            return view == ((LinearLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Inflated without attaching, then added to the container by hand. The returned view
            // is the object later compared in isViewFromObject and removed in destroyItem.
            View itemView = inflater.inflate(R.layout.dialog_pager_item, container, false);

            PhotoView imgView = (PhotoView) itemView.findViewById(R.id.photoViewDialog);


            Picasso.get().load(images.get(position).getPath()).into(imgView);

            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);
        }
    }
}
