/*
 * Binds the activity_status layout: a LinearLayout root plus two required TextViews, txt_ref_no
 * and txt_update_status. Either inflate overload builds the tree and calls bind, which looks both
 * up in that order. It constructs the binding only when both exist, otherwise it throws a
 * NullPointerException naming the first one missing.
 */
package vmax.com.emplogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vmax.com.emplogin.R;

public final class ActivityStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtRefNo;

  /**
   * Same id name as a field of ActivityServicesDetailBinding; R.id holds one constant per name,
   * but each binding searches only within its own root.
   */
  @NonNull
  public final TextView txtUpdateStatus;

  private ActivityStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView txtRefNo,
      @NonNull TextView txtUpdateStatus) {
    this.rootView = rootView;
    this.txtRefNo = txtRefNo;
    this.txtUpdateStatus = txtUpdateStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attachToParent is honoured by the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.txt_ref_no;
      TextView txtRefNo = ViewBindings.findChildViewById(rootView, id);
      if (txtRefNo == null) {
        break missingId;
      }

      id = R.id.txt_update_status;
      TextView txtUpdateStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdateStatus == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed, so a wrong root type fails
      // here and not with the missing-view message.
      return new ActivityStatusBinding((LinearLayout) rootView, txtRefNo, txtUpdateStatus);
    }
    // Example: if only txt_update_status is missing, the first lookup passes, the second breaks,
    // and the message ends in id/txt_update_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
