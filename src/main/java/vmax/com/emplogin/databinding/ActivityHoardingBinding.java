/*
 * Holds typed references to the views of the activity_hoarding layout, all under a LinearLayout
 * root. They are an EditText, a TextView, two ImageViews, two AppCompatSpinners, an
 * AppCompatButton, three LinearLayouts and a RelativeLayout. The inflate overloads build the tree,
 * and bind resolves the eleven children in the same order as the fields. Any absent id aborts
 * binding with a NullPointerException naming that id, so callers get either every field filled or
 * no holder at all.
 */
package vmax.com.emplogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vmax.com.emplogin.R;

public final class ActivityHoardingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText areaEt;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView filename;

  @NonNull
  public final AppCompatButton formSubBut;

  @NonNull
  public final LinearLayout imageViewLayout;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final LinearLayout photoClickLayout;

  @NonNull
  public final LinearLayout photoInnerLayout;

  @NonNull
  public final AppCompatSpinner spinnerSlumColony;

  @NonNull
  public final AppCompatSpinner spinnerWard;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Three LinearLayout and two ImageView parameters sit among the others, so bind must pass
   * arguments in exactly this order. A mix-up still compiles but binds the wrong views.
   */
  private ActivityHoardingBinding(@NonNull LinearLayout rootView, @NonNull EditText areaEt,
      @NonNull ImageView backButton, @NonNull TextView filename, @NonNull AppCompatButton formSubBut,
      @NonNull LinearLayout imageViewLayout, @NonNull ImageView imgView,
      @NonNull LinearLayout photoClickLayout, @NonNull LinearLayout photoInnerLayout,
      @NonNull AppCompatSpinner spinnerSlumColony, @NonNull AppCompatSpinner spinnerWard,
      @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.areaEt = areaEt;
    this.backButton = backButton;
    this.filename = filename;
    this.formSubBut = formSubBut;
    this.imageViewLayout = imageViewLayout;
    this.imgView = imgView;
    this.photoClickLayout = photoClickLayout;
    this.photoInnerLayout = photoInnerLayout;
    this.spinnerSlumColony = spinnerSlumColony;
    this.spinnerWard = spinnerWard;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Inflate, scan for required children, and bind. */
  @NonNull
  public static ActivityHoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, the root's own layout_ attributes cannot be turned into layout
    // parameters, because LayoutInflater needs a parent to build them.
    return inflate(inflater, null, false);
  }

  /** Inflate, scan for required children, optionally attach if requested, and bind. */
  @NonNull
  public static ActivityHoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than passed to the inflater, so bind always
    // receives the layout's root and not the parent.
    View root = inflater.inflate(R.layout.activity_hoarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds existing children by scanning through the view hierarchy. */
  @NonNull
  public static ActivityHoardingBinding bind(@NonNull View rootView) {
    int id;
    // Trace for a layout lacking back_button: id becomes R.id.area_et and that lookup succeeds. id
    // then becomes R.id.back_button, the lookup returns null, and the break jumps past the return
    // to the error path with id still R.id.back_button.
    missingId: {
      id = R.id.area_et;
      EditText areaEt = ViewBindings.findChildViewById(rootView, id);
      if (areaEt == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.filename;
      TextView filename = ViewBindings.findChildViewById(rootView, id);
      if (filename == null) {
        break missingId;
      }

      id = R.id.form_sub_but;
      AppCompatButton formSubBut = ViewBindings.findChildViewById(rootView, id);
      if (formSubBut == null) {
        break missingId;
      }

      id = R.id.image_view_layout;
      LinearLayout imageViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLayout == null) {
        break missingId;
      }

      id = R.id.img_view;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.photo_click_layout;
      LinearLayout photoClickLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoClickLayout == null) {
        break missingId;
      }

      id = R.id.photo_inner_layout;
      LinearLayout photoInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoInnerLayout == null) {
        break missingId;
      }

      // The found view is assigned to AppCompatSpinner through a generic return. A view of another
      // class under this id therefore throws ClassCastException here rather than yielding null.
      id = R.id.spinner_slum_colony;
      AppCompatSpinner spinnerSlumColony = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSlumColony == null) {
        break missingId;
      }

      id = R.id.spinner_ward;
      AppCompatSpinner spinnerWard = ViewBindings.findChildViewById(rootView, id);
      if (spinnerWard == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      return new ActivityHoardingBinding((LinearLayout) rootView, areaEt, backButton, filename,
          formSubBut, imageViewLayout, imgView, photoClickLayout, photoInnerLayout,
          spinnerSlumColony, spinnerWard, topLayout);
    }
    // Reached only through a break. The message joins a fixed prefix with the resource name of the
    // id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
