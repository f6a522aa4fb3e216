/*
 * Binds the adapter_status_row layout, whose LinearLayout root holds the single required view
 * txt_status_name. bind looks that view up, throws if it is absent, and otherwise wraps both in a
 * new instance.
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

public final class AdapterStatusRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtStatusName;

  private AdapterStatusRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtStatusName) {
    this.rootView = rootView;
    this.txtStatusName = txtStatusName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStatusRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStatusRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so the returned view is the row itself, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.adapter_status_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStatusRowBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the break path can only report txt_status_name.
    missingId: {
      id = R.id.txt_status_name;
      TextView txtStatusName = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusName == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new AdapterStatusRowBinding((LinearLayout) rootView, txtStatusName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
