/*
 * Gives typed access to the activity_image_preview layout: a LinearLayout root holding an image
 * view and a header whose views are reached through a ToolbarBinding. bind resolves ivImage first
 * and then llheader, wrapping the header view in ToolbarBinding.bind. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.databinding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velletra.sales.R;

import androidx.viewbinding.ViewBindings;

public final class ImagePreviewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ToolbarBinding header;

  private ImagePreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull ToolbarBinding header) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.header = header;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout params. When attachToParent is true, the root is added to
    // parent afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llheader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header view is wrapped rather than stored raw, so whatever ToolbarBinding.bind does
      // with it runs before this binding is returned.
      ToolbarBinding binding_header = ToolbarBinding.bind(header);

      return new ImagePreviewBinding((LinearLayout) rootView, ivImage, binding_header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
