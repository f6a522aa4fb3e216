/*
 * Gives typed access to the widgets of the activity_toilets layout. Either inflate overload builds
 * the view tree and passes it to bind, and a caller holding an already inflated root can call bind
 * directly. bind looks up fifteen child views by id in a fixed order and, only when every one is
 * found, hands them with the root to the private constructor. The object keeps nothing but those
 * final references, so it stays tied to the one tree it was built from.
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

public final class ActivityToiletsBinding implements ViewBinding {
  /**
   * bind casts the incoming root to LinearLayout, so a layout whose top element is of another type
   * fails with a ClassCastException after all lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, final and never null on a built instance, since bind throws
   * rather than construct one with a missing view.
   */
  @NonNull
  public final EditText areaEt;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView dateTimeTxt;

  @NonNull
  public final TextView filename;

  @NonNull
  public final AppCompatButton formSubBut;

  @NonNull
  public final LinearLayout imageViewLayout;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final RelativeLayout locationCaptureLayout;

  @NonNull
  public final LinearLayout photoClickLayout;

  @NonNull
  public final LinearLayout photoInnerLayout;

  @NonNull
  public final AppCompatSpinner spinnerWard;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView txtLatt;

  @NonNull
  public final TextView txtLong;

  /**
   * Called only from bind; it stores the references without checking them and relies on bind's
   * null checks.
   */
  private ActivityToiletsBinding(@NonNull LinearLayout rootView, @NonNull EditText areaEt,
      @NonNull ImageView backButton, @NonNull TextView dateTimeTxt, @NonNull TextView filename,
      @NonNull AppCompatButton formSubBut, @NonNull LinearLayout imageViewLayout,
      @NonNull ImageView imgView, @NonNull RelativeLayout locationCaptureLayout,
      @NonNull LinearLayout photoClickLayout, @NonNull LinearLayout photoInnerLayout,
      @NonNull AppCompatSpinner spinnerWard, @NonNull TextView titleTxt,
      @NonNull RelativeLayout topLayout, @NonNull TextView txtLatt, @NonNull TextView txtLong) {
    this.rootView = rootView;
    this.areaEt = areaEt;
    this.backButton = backButton;
    this.dateTimeTxt = dateTimeTxt;
    this.filename = filename;
    this.formSubBut = formSubBut;
    this.imageViewLayout = imageViewLayout;
    this.imgView = imgView;
    this.locationCaptureLayout = locationCaptureLayout;
    this.photoClickLayout = photoClickLayout;
    this.photoInnerLayout = photoInnerLayout;
    this.spinnerWard = spinnerWard;
    this.titleTxt = titleTxt;
    this.topLayout = topLayout;
    this.txtLatt = txtLatt;
    this.txtLong = txtLong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to produce
   * LayoutParams from, and nothing is attached.
   */
  @NonNull
  public static ActivityToiletsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Given a parent, the inflater derives the root's LayoutParams from it; attachToParent alone
   * decides whether the root is then added.
   */
  @NonNull
  public static ActivityToiletsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new root itself; with true it would return parent and bind
    // would get the wrong view. Attaching is left to addView below, which runs before bind, so the
    // root stays in parent even if bind then throws.
    View root = inflater.inflate(R.layout.activity_toilets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each null lookup breaks out of the labeled block to the error path, so a partly filled binding
   * is never returned.
   */
  @NonNull
  public static ActivityToiletsBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, it still holds the id of the failed
    // lookup.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss: if area_et is found but back_button
      // is not, id is R.id.back_button at the break and only that view is named, whatever else is
      // missing.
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

      id = R.id.date_time_txt;
      TextView dateTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTxt == null) {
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

      id = R.id.location_capture_layout;
      RelativeLayout locationCaptureLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationCaptureLayout == null) {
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

      id = R.id.txt_latt;
      TextView txtLatt = ViewBindings.findChildViewById(rootView, id);
      if (txtLatt == null) {
        break missingId;
      }

      id = R.id.txt_long;
      TextView txtLong = ViewBindings.findChildViewById(rootView, id);
      if (txtLong == null) {
        break missingId;
      }

      return new ActivityToiletsBinding((LinearLayout) rootView, areaEt, backButton, dateTimeTxt,
          filename, formSubBut, imageViewLayout, imgView, locationCaptureLayout, photoClickLayout,
          photoInnerLayout, spinnerWard, titleTxt, topLayout, txtLatt, txtLong);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
