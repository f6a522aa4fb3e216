/*
 * View binding for a row layout with a card and a text view under a LinearLayout root. inflate
 * builds the row, attaches it only when asked, and then calls bind. bind finds the card first and
 * then the text, and throws naming the first id that is missing.
 */
package vmax.com.emplogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vmax.com.emplogin.R;

/**
 * Binds one tank_apater_layout row: the clickable card and its text, under a LinearLayout root.
 */
public final class TankApaterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView bgCardLayout;

  @NonNull
  public final TextView typeText;

  private TankApaterLayoutBinding(@NonNull LinearLayout rootView, @NonNull CardView bgCardLayout,
      @NonNull TextView typeText) {
    this.rootView = rootView;
    this.bgCardLayout = bgCardLayout;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TankApaterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TankApaterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true the row is added by hand, and a null
    // parent then throws at addView.
    View root = inflater.inflate(R.layout.tank_apater_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TankApaterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets both failed lookups jump to one error path, with id naming the view
    // that was missing.
    missingId: {
      id = R.id.bg_card_layout;
      CardView bgCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgCardLayout == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new TankApaterLayoutBinding((LinearLayout) rootView, bgCardLayout, typeText);
    }
    // The message holds the resource name resolved from id, in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
