/*
 * Holds typed references to the 34 child views of the activity_services_detail layout and to its
 * LinearLayout root, so callers reach widgets as fields instead of looking them up by id. Either
 * inflate overload builds the view tree and hands it to bind. bind finds every required child in a
 * fixed order and calls the private constructor only when all are present. A missing child stops
 * it with a NullPointerException naming that child's id. An instance keeps nothing but final
 * references, so one binding belongs to exactly one inflated tree.
 */
package vmax.com.emplogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import vmax.com.emplogin.R;

public final class ActivityServicesDetailBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot with its concrete LinearLayout
   * type; bind casts the view it receives to LinearLayout, so a root of another type fails there
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is final and non-null once constructed, because bind passes a view to
   * the constructor only after its lookup returned non-null; callers can use them without null
   * checks.
   */
  @NonNull
  public final Button btnCapture;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView dialIv;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final ImageView imgCaptureImage;

  @NonNull
  public final ImageView imgPlacePhoto;

  @NonNull
  public final ImageView imgPlacePhotoOne;

  @NonNull
  public final LinearLayout layoutRemarkEt;

  /**
   * Google Maps' MapView expects its host to forward lifecycle calls such as onCreate and onResume
   * to it; this binding only holds the reference and forwards nothing.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final LinearLayout spinnerLayout;

  @NonNull
  public final LinearLayout spinnerLayoutDept;

  @NonNull
  public final LinearLayout spinnerLayoutDesg;

  @NonNull
  public final LinearLayout spinnerLayoutEmp;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtComplainNo;

  @NonNull
  public final TextView txtComplainType;

  @NonNull
  public final TextView txtCurrentStatus;

  @NonNull
  public final TextView txtDateTime;

  @NonNull
  public final TextView txtDeptStatus;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtDesgStatus;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtEmpStatus;

  @NonNull
  public final TextView txtMobile;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtReceivedThrough;

  @NonNull
  public final TextView txtRemarks;

  @NonNull
  public final TextView txtSelectDate;

  @NonNull
  public final TextView txtSubject;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUpdateStatus;

  @NonNull
  public final TextView txtWard;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found; the
   * parameter order matches the field order and the lookup order in bind, so adding a view means
   * changing all three in step.
   */
  private ActivityServicesDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnCapture,
      @NonNull Button btnSubmit, @NonNull ImageView dialIv, @NonNull EditText etRemark,
      @NonNull LinearLayout imageLayout, @NonNull ImageView imgCaptureImage,
      @NonNull ImageView imgPlacePhoto, @NonNull ImageView imgPlacePhotoOne,
      @NonNull LinearLayout layoutRemarkEt, @NonNull MapView mapView,
      @NonNull LinearLayout spinnerLayout, @NonNull LinearLayout spinnerLayoutDept,
      @NonNull LinearLayout spinnerLayoutDesg, @NonNull LinearLayout spinnerLayoutEmp,
      @NonNull TextView textView, @NonNull TextView txtAddress, @NonNull TextView txtComplainNo,
      @NonNull TextView txtComplainType, @NonNull TextView txtCurrentStatus,
      @NonNull TextView txtDateTime, @NonNull TextView txtDeptStatus,
      @NonNull TextView txtDescription, @NonNull TextView txtDesgStatus,
      @NonNull TextView txtEmail, @NonNull TextView txtEmpStatus, @NonNull TextView txtMobile,
      @NonNull TextView txtName, @NonNull TextView txtReceivedThrough,
      @NonNull TextView txtRemarks, @NonNull TextView txtSelectDate,
      @NonNull TextView txtSubject, @NonNull TextView txtTitle,
      @NonNull TextView txtUpdateStatus, @NonNull TextView txtWard) {
    // Plain assignments only; no listener, text or map setup happens here, so configuring these
    // views is left to whoever holds the binding.
    this.rootView = rootView;
    this.btnCapture = btnCapture;
    this.btnSubmit = btnSubmit;
    this.dialIv = dialIv;
    this.etRemark = etRemark;
    this.imageLayout = imageLayout;
    this.imgCaptureImage = imgCaptureImage;
    this.imgPlacePhoto = imgPlacePhoto;
    this.imgPlacePhotoOne = imgPlacePhotoOne;
    this.layoutRemarkEt = layoutRemarkEt;
    this.mapView = mapView;
    this.spinnerLayout = spinnerLayout;
    this.spinnerLayoutDept = spinnerLayoutDept;
    this.spinnerLayoutDesg = spinnerLayoutDesg;
    this.spinnerLayoutEmp = spinnerLayoutEmp;
    this.textView = textView;
    this.txtAddress = txtAddress;
    this.txtComplainNo = txtComplainNo;
    this.txtComplainType = txtComplainType;
    this.txtCurrentStatus = txtCurrentStatus;
    this.txtDateTime = txtDateTime;
    this.txtDeptStatus = txtDeptStatus;
    this.txtDescription = txtDescription;
    this.txtDesgStatus = txtDesgStatus;
    this.txtEmail = txtEmail;
    this.txtEmpStatus = txtEmpStatus;
    this.txtMobile = txtMobile;
    this.txtName = txtName;
    this.txtReceivedThrough = txtReceivedThrough;
    this.txtRemarks = txtRemarks;
    this.txtSelectDate = txtSelectDate;
    this.txtSubject = txtSubject;
    this.txtTitle = txtTitle;
    this.txtUpdateStatus = txtUpdateStatus;
    this.txtWard = txtWard;
  }

  /**
   * Returns the same LinearLayout that bind received; the narrowed return type lets callers use
   * LinearLayout methods on it without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach; with a null parent LayoutInflater creates
   * no layout params for the root, so its XML layout_ attributes wait for whatever container later
   * receives it.
   */
  @NonNull
  public static ActivityServicesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServicesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets layout params generated from it, but always with attach
    // false; attaching by hand below keeps the returned view the inflated root, whereas an
    // attaching inflate returns the parent instead.
    View root = inflater.inflate(R.layout.activity_services_detail, parent, false);
    // When attachToParent is true parent must be non-null, otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a child is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a LinearLayout containing all required ids;
   * each lookup uses ViewBindings.findChildViewById, which searches the root's descendants and
   * never matches the root itself.
   */
  @NonNull
  public static ActivityServicesDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    // Labeled block: a failed lookup breaks out past the return and lands on the throw below, with
    // id still holding the failed value. Example: if et_remark and txt_ward are both absent, the
    // fourth lookup breaks first, so only et_remark is reported; txt_ward surfaces on a later run
    // once et_remark is restored.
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

      id = R.id.dial_iv;
      ImageView dialIv = ViewBindings.findChildViewById(rootView, id);
      if (dialIv == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.image_layout;
      LinearLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.img_capture_image;
      ImageView imgCaptureImage = ViewBindings.findChildViewById(rootView, id);
      if (imgCaptureImage == null) {
        break missingId;
      }

      id = R.id.img_place_photo;
      ImageView imgPlacePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPlacePhoto == null) {
        break missingId;
      }

      id = R.id.img_place_photo_one;
      ImageView imgPlacePhotoOne = ViewBindings.findChildViewById(rootView, id);
      if (imgPlacePhotoOne == null) {
        break missingId;
      }

      id = R.id.layout_remark_et;
      LinearLayout layoutRemarkEt = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemarkEt == null) {
        break missingId;
      }

      // This id is spelled mapView in camelCase, unlike the snake_case ids around it; the R
      // constant follows the layout's spelling, so renaming the id in XML changes the name used
      // here.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.spinner_layout;
      LinearLayout spinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }

      id = R.id.spinner_layout_dept;
      LinearLayout spinnerLayoutDept = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayoutDept == null) {
        break missingId;
      }

      id = R.id.spinner_layout_desg;
      LinearLayout spinnerLayoutDesg = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayoutDesg == null) {
        break missingId;
      }

      id = R.id.spinner_layout_emp;
      LinearLayout spinnerLayoutEmp = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayoutEmp == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_complain_no;
      TextView txtComplainNo = ViewBindings.findChildViewById(rootView, id);
      if (txtComplainNo == null) {
        break missingId;
      }

      id = R.id.txt_complain_type;
      TextView txtComplainType = ViewBindings.findChildViewById(rootView, id);
      if (txtComplainType == null) {
        break missingId;
      }

      id = R.id.txt_current_status;
      TextView txtCurrentStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentStatus == null) {
        break missingId;
      }

      id = R.id.txt_date_time;
      TextView txtDateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDateTime == null) {
        break missingId;
      }

      id = R.id.txt_dept_status;
      TextView txtDeptStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtDeptStatus == null) {
        break missingId;
      }

      id = R.id.txt_description;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_desg_status;
      TextView txtDesgStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtDesgStatus == null) {
        break missingId;
      }

      id = R.id.txt_email;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_emp_status;
      TextView txtEmpStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpStatus == null) {
        break missingId;
      }

      id = R.id.txt_mobile;
      TextView txtMobile = ViewBindings.findChildViewById(rootView, id);
      if (txtMobile == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_received_through;
      TextView txtReceivedThrough = ViewBindings.findChildViewById(rootView, id);
      if (txtReceivedThrough == null) {
        break missingId;
      }

      id = R.id.txt_remarks;
      TextView txtRemarks = ViewBindings.findChildViewById(rootView, id);
      if (txtRemarks == null) {
        break missingId;
      }

      id = R.id.txt_select_date;
      TextView txtSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectDate == null) {
        break missingId;
      }

      id = R.id.txt_subject;
      TextView txtSubject = ViewBindings.findChildViewById(rootView, id);
      if (txtSubject == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_update_status;
      TextView txtUpdateStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdateStatus == null) {
        break missingId;
      }

      // Last of the 34 lookups; reaching the return below means each one returned a non-null view.
      id = R.id.txt_ward;
      TextView txtWard = ViewBindings.findChildViewById(rootView, id);
      if (txtWard == null) {
        break missingId;
      }

      // The root cast happens only after every lookup has passed, so a root of the wrong type
      // shows up as ClassCastException rather than as the missing-view message.
      return new ActivityServicesDetailBinding((LinearLayout) rootView, btnCapture, btnSubmit,
          dialIv, etRemark, imageLayout, imgCaptureImage, imgPlacePhoto, imgPlacePhotoOne,
          layoutRemarkEt, mapView, spinnerLayout, spinnerLayoutDept, spinnerLayoutDesg,
          spinnerLayoutEmp, textView, txtAddress, txtComplainNo, txtComplainType, txtCurrentStatus,
          txtDateTime, txtDeptStatus, txtDescription, txtDesgStatus, txtEmail, txtEmpStatus,
          txtMobile, txtName, txtReceivedThrough, txtRemarks, txtSelectDate, txtSubject, txtTitle,
          txtUpdateStatus, txtWard);
    }
    // getResourceName turns the int id into its full resource name of the form package:id/entry,
    // so the message ends in, for example, id/txt_ward instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // overloads for every value they return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
