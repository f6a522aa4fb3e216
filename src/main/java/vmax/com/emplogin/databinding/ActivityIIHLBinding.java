/*
 * Holds typed references to the views of the activity_i_i_h_l layout, so callers can reach them
 * without their own id lookups. Callers get an instance from inflate, which inflates that layout
 * and hands its root to bind, or they call bind directly on a view already inflated from it. bind
 * looks up every view by id in a fixed order and builds the object only once all of them have been
 * found, so each public field of an instance is non-null. If any lookup fails, bind throws a
 * NullPointerException naming the first missing id. The root must be a LinearLayout because bind
 * casts it.
 */
package vmax.com.emplogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vmax.com.emplogin.R;

/**
 * The object is immutable: every field is final and set once by the private constructor, and
 * within this class only bind calls that constructor.
 */
public final class ActivityIIHLBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; being private, callers reach it only
   * through that method.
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
  public final EditText houseNameEt;

  @NonNull
  public final EditText houseNoEt;

  @NonNull
  public final LinearLayout imageViewLayout;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final EditText mobileNoEt;

  @NonNull
  public final LinearLayout noLayout;

  @NonNull
  public final LinearLayout photoClickLayout;

  @NonNull
  public final LinearLayout photoInnerLayout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioGroup radioGroupSeptic;

  @NonNull
  public final RadioButton radioNo;

  @NonNull
  public final RadioButton radioNoSeptic;

  @NonNull
  public final RadioButton radioYes;

  @NonNull
  public final RadioButton radioYesSeptic;

  @NonNull
  public final LinearLayout septicTankLayout;

  @NonNull
  public final AppCompatSpinner spinnerIfNo;

  @NonNull
  public final AppCompatSpinner spinnerIfYes;

  @NonNull
  public final AppCompatSpinner spinnerWard;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final LinearLayout yesLayout;

  /**
   * Takes the root plus one argument per view, in the same order as the fields. It does no
   * checking of its own and relies on bind having already stopped on any null.
   */
  private ActivityIIHLBinding(@NonNull LinearLayout rootView, @NonNull EditText areaEt,
      @NonNull ImageView backButton, @NonNull TextView filename,
      @NonNull AppCompatButton formSubBut, @NonNull EditText houseNameEt,
      @NonNull EditText houseNoEt, @NonNull LinearLayout imageViewLayout,
      @NonNull ImageView imgView, @NonNull EditText mobileNoEt, @NonNull LinearLayout noLayout,
      @NonNull LinearLayout photoClickLayout, @NonNull LinearLayout photoInnerLayout,
      @NonNull RadioGroup radioGroup, @NonNull RadioGroup radioGroupSeptic,
      @NonNull RadioButton radioNo, @NonNull RadioButton radioNoSeptic,
      @NonNull RadioButton radioYes, @NonNull RadioButton radioYesSeptic,
      @NonNull LinearLayout septicTankLayout, @NonNull AppCompatSpinner spinnerIfNo,
      @NonNull AppCompatSpinner spinnerIfYes, @NonNull AppCompatSpinner spinnerWard,
      @NonNull TextView titleTxt, @NonNull RelativeLayout topLayout,
      @NonNull LinearLayout yesLayout) {
    this.rootView = rootView;
    this.areaEt = areaEt;
    this.backButton = backButton;
    this.filename = filename;
    this.formSubBut = formSubBut;
    this.houseNameEt = houseNameEt;
    this.houseNoEt = houseNoEt;
    this.imageViewLayout = imageViewLayout;
    this.imgView = imgView;
    this.mobileNoEt = mobileNoEt;
    this.noLayout = noLayout;
    this.photoClickLayout = photoClickLayout;
    this.photoInnerLayout = photoInnerLayout;
    this.radioGroup = radioGroup;
    this.radioGroupSeptic = radioGroupSeptic;
    this.radioNo = radioNo;
    this.radioNoSeptic = radioNoSeptic;
    this.radioYes = radioYes;
    this.radioYesSeptic = radioYesSeptic;
    this.septicTankLayout = septicTankLayout;
    this.spinnerIfNo = spinnerIfNo;
    this.spinnerIfYes = spinnerIfYes;
    this.spinnerWard = spinnerWard;
    this.titleTxt = titleTxt;
    this.topLayout = topLayout;
    this.yesLayout = yesLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed in at construction; narrowing the ViewBinding return type
    // lets callers use it as a LinearLayout without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityIIHLBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes are not resolved against any parent, and
    // the inflated view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIIHLBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true. The parent is passed only
    // so the root's layout parameters are built for it. Attaching is done separately below, so
    // that root stays the inflated layout and is not replaced by the parent.
    View root = inflater.inflate(R.layout.activity_i_i_h_l, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Leaves the id lookups and the root cast to bind, so inflate and bind fail in the same way.
    return bind(root);
  }

  @NonNull
  public static ActivityIIHLBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // break missingId leaves this labelled block and jumps to the throw below, with id still
    // holding the lookup that failed. Normal flow never falls out of the block, because it ends in
    // a return.
    missingId: {
      id = R.id.area_et;
      // Lookups run top to bottom, so when several views are absent only the first in this order
      // is reported; for example, if both area_et and yes_layout are missing, the message names
      // area_et.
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

      id = R.id.house_name_et;
      EditText houseNameEt = ViewBindings.findChildViewById(rootView, id);
      if (houseNameEt == null) {
        break missingId;
      }

      id = R.id.house_no_et;
      EditText houseNoEt = ViewBindings.findChildViewById(rootView, id);
      if (houseNoEt == null) {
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

      id = R.id.mobile_no_et;
      EditText mobileNoEt = ViewBindings.findChildViewById(rootView, id);
      if (mobileNoEt == null) {
        break missingId;
      }

      id = R.id.no_layout;
      LinearLayout noLayout = ViewBindings.findChildViewById(rootView, id);
      if (noLayout == null) {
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

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_group_septic;
      RadioGroup radioGroupSeptic = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSeptic == null) {
        break missingId;
      }

      id = R.id.radio_no;
      RadioButton radioNo = ViewBindings.findChildViewById(rootView, id);
      if (radioNo == null) {
        break missingId;
      }

      id = R.id.radio_no_septic;
      RadioButton radioNoSeptic = ViewBindings.findChildViewById(rootView, id);
      if (radioNoSeptic == null) {
        break missingId;
      }

      id = R.id.radio_yes;
      RadioButton radioYes = ViewBindings.findChildViewById(rootView, id);
      if (radioYes == null) {
        break missingId;
      }

      id = R.id.radio_yes_septic;
      RadioButton radioYesSeptic = ViewBindings.findChildViewById(rootView, id);
      if (radioYesSeptic == null) {
        break missingId;
      }

      id = R.id.septic_tank_layout;
      LinearLayout septicTankLayout = ViewBindings.findChildViewById(rootView, id);
      if (septicTankLayout == null) {
        break missingId;
      }

      id = R.id.spinner_if_no;
      AppCompatSpinner spinnerIfNo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerIfNo == null) {
        break missingId;
      }

      id = R.id.spinner_if_yes;
      AppCompatSpinner spinnerIfYes = ViewBindings.findChildViewById(rootView, id);
      if (spinnerIfYes == null) {
        break missingId;
      }

      id = R.id.spinner_ward;
      AppCompatSpinner spinnerWard = ViewBindings.findChildViewById(rootView, id);
      if (spinnerWard == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.yes_layout;
      LinearLayout yesLayout = ViewBindings.findChildViewById(rootView, id);
      if (yesLayout == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned a view. The cast still throws ClassCastException
      // if rootView is not a LinearLayout, even though every child was found.
      return new ActivityIIHLBinding((LinearLayout) rootView, areaEt, backButton, filename,
          formSubBut, houseNameEt, houseNoEt, imageViewLayout, imgView, mobileNoEt, noLayout,
          photoClickLayout, photoInnerLayout, radioGroup, radioGroupSeptic, radioNo, radioNoSeptic,
          radioYes, radioYesSeptic, septicTankLayout, spinnerIfNo, spinnerIfYes, spinnerWard,
          titleTxt, topLayout, yesLayout);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so a layout that does not match these fields surfaces as
    // that standard type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
