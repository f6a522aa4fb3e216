/*
 * View binding for one list row layout: a card, an icon, an inner LinearLayout and a text view,
 * all under a LinearLayout root. inflate builds the row, attaches it only when asked, and then
 * calls bind. bind looks the four children up in a fixed order and stops at the first one that is
 * missing, so the exception names only that id.
 */
package vmax.com.emplogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vmax.com.emplogin.R;

/**
 * Binds one options_adapter_layout row: the clickable card, the coloured inner layout, the icon
 * and the option text, under a LinearLayout root.
 */
public final class OptionsAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Clickable card; the other children are found by id anywhere under the root, not only as its
   * direct children.
   */
  @NonNull
  public final CardView bgCardLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView typeText;

  private OptionsAdapterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView bgCardLayout, @NonNull ImageView icon, @NonNull LinearLayout layout,
      @NonNull TextView typeText) {
    this.rootView = rootView;
    this.bgCardLayout = bgCardLayout;
    this.icon = icon;
    this.layout = layout;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so layout params come from the parent either way;
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.options_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsAdapterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break carries the exact view that failed; the
    // lookups run card, icon, inner layout, text.
    missingId: {
      id = R.id.bg_card_layout;
      CardView bgCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgCardLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or the cast throws ClassCastException.
      return new OptionsAdapterLayoutBinding((LinearLayout) rootView, bgCardLayout, icon, layout,
          typeText);
    }
    // Resolves the id to its package:type/name form; the error is a NullPointerException, as in
    // the other bindings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
