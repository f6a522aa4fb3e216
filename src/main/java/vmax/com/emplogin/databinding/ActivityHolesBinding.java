/*
 * Maps the activity_holes layout onto a holder of thirteen typed child views under a LinearLayout
 * root. They are three EditTexts, a TextView, two ImageViews, two AppCompatSpinners, an
 * AppCompatButton, three LinearLayouts and a RelativeLayout. Control flows from either inflate
 * overload into bind, which checks the children one at a time and constructs the holder only when
 * all thirteen exist. Compared with the hoarding binding's fields, it adds holeIdEt and lengthEt
 * and has spinnerConditions where that one has spinnerSlumColony.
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

public final class ActivityHolesBinding implements ViewBinding {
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
  public final EditText holeIdEt;

  @NonNull
  public final LinearLayout imageViewLayout;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final EditText lengthEt;

  @NonNull
  public final LinearLayout photoClickLayout;

  @NonNull
  public final LinearLayout photoInnerLayout;

  @NonNull
  public final AppCompatSpinner spinnerConditions;

  @NonNull
  public final AppCompatSpinner spinnerWard;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Thirteen views arrive in one positional list, several of the same type (three EditTexts, three
   * LinearLayouts). bind must pass them in exactly this order, since a swap still compiles.
   */
  private ActivityHolesBinding(@NonNull LinearLayout rootView, @NonNull EditText areaEt,
      @NonNull ImageView backButton, @NonNull TextView filename, @NonNull AppCompatButton formSubBut,
      @NonNull EditText holeIdEt, @NonNull LinearLayout imageViewLayout, @NonNull ImageView imgView,
      @NonNull EditText lengthEt, @NonNull LinearLayout photoClickLayout,
      @NonNull LinearLayout photoInnerLayout, @NonNull AppCompatSpinner spinnerConditions,
      @NonNull AppCompatSpinner spinnerWard, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.areaEt = areaEt;
    this.backButton = backButton;
    this.filename = filename;
    this.formSubBut = formSubBut;
    this.holeIdEt = holeIdEt;
    this.imageViewLayout = imageViewLayout;
    this.imgView = imgView;
    this.lengthEt = lengthEt;
    this.photoClickLayout = photoClickLayout;
    this.photoInnerLayout = photoInnerLayout;
    this.spinnerConditions = spinnerConditions;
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
  public static ActivityHolesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation: null parent and no attachment.
    return inflate(inflater, null, false);
  }

  /** Inflate, scan for required children, optionally attach if requested, and bind. */
  @NonNull
  public static ActivityHolesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater returns the layout's own root, which bind expects to
    // cast; a true value would return parent instead.
    View root = inflater.inflate(R.layout.activity_holes, parent, false);
    if (attachToParent) {
      // Calling this overload with attachToParent true and a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds existing children by scanning through the view hierarchy. */
  @NonNull
  public static ActivityHolesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for all thirteen failures: each null result breaks out
    // with id set to the id just tried. For example, a missing length_et leaves id at
    // R.id.length_et after seven successful lookups.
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

      id = R.id.hole_id_et;
      EditText holeIdEt = ViewBindings.findChildViewById(rootView, id);
      if (holeIdEt == null) {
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

      // lengthEt is checked before the layouts and spinners, so if both it and spinner_ward are
      // absent, only length_et is reported.
      id = R.id.length_et;
      EditText lengthEt = ViewBindings.findChildViewById(rootView, id);
      if (lengthEt == null) {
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

      id = R.id.spinner_conditions;
      AppCompatSpinner spinnerConditions = ViewBindings.findChildViewById(rootView, id);
      if (spinnerConditions == null) {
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

      // Every local is non-null at this point. The cast requires the layout's root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityHolesBinding((LinearLayout) rootView, areaEt, backButton, filename,
          formSubBut, holeIdEt, imageViewLayout, imgView, lengthEt, photoClickLayout, photoInnerLayout,
          spinnerConditions, spinnerWard, topLayout);
    }
    // getResourceName turns the int id into its package-qualified name, which is appended to the
    // fixed prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
