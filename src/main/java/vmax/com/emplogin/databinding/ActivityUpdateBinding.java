/*
 * Binds the activity_update layout: inflate builds the tree, and bind finds btn_capture,
 * btn_submit and img_capture_image under it and stores them with the root in final fields. If any
 * of the three is absent, bind throws rather than return a partial object.
 */
package vmax.com.emplogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vmax.com.emplogin.R;

public final class ActivityUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCapture;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView imgCaptureImage;

  private ActivityUpdateBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCapture,
      @NonNull Button btnSubmit, @NonNull ImageView imgCaptureImage) {
    this.rootView = rootView;
    this.btnCapture = btnCapture;
    this.btnSubmit = btnSubmit;
    this.imgCaptureImage = imgCaptureImage;
  }

  /**
   * Returns the root that bind cast to RelativeLayout; a layout with a different top element fails
   * that cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater size the root for parent but leaves
    // adding it to the check below.
    View root = inflater.inflate(R.layout.activity_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateBinding bind(@NonNull View rootView) {
    // Keeps the id tried last, so the error names the exact absent view, for example btn_submit
    // when only btn_capture was found.
    int id;
    missingId: {
      id = R.id.btn_capture;
      Button btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.img_capture_image;
      ImageView imgCaptureImage = ViewBindings.findChildViewById(rootView, id);
      if (imgCaptureImage == null) {
        break missingId;
      }

      return new ActivityUpdateBinding((RelativeLayout) rootView, btnCapture, btnSubmit,
          imgCaptureImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
