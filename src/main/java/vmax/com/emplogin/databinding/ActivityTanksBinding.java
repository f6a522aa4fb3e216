/*
 * Binds the activity_tanks layout: a LinearLayout root holding an ImageView back_button, a
 * RecyclerView and a RelativeLayout top_layout. Inflation goes through inflate into bind, which
 * requires all three children, checks them in that order and throws a NullPointerException naming
 * the first absent one. Only final references are kept; nothing here sets the RecyclerView's
 * adapter or layout manager.
 */
package vmax.com.emplogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vmax.com.emplogin.R;

public final class ActivityTanksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Declared as RelativeLayout; findChildViewById is generic, so if the layout gives top_layout
   * another view type, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout topLayout;

  private ActivityTanksBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull RecyclerView recyclerview, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.recyclerview = recyclerview;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTanksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; the manual addView below keeps the returned view the inflated
    // root rather than parent.
    View root = inflater.inflate(R.layout.activity_tanks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTanksBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the root cast to LinearLayout comes
      // last.
      return new ActivityTanksBinding((LinearLayout) rootView, backButton, recyclerview, topLayout);
    }
    // Example: a tree missing both back_button and top_layout breaks at the first check, so the
    // message names back_button only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
