/*
 * Binds one row of the adapter_complaint_row layout, keeping its RelativeLayout root and eleven
 * child views in final fields. Both inflate overloads end in bind, and bind can also be called on
 * a row view that already exists, giving a binding without inflating again. bind checks the eleven
 * ids in a fixed order and throws on the first one missing, so a built instance has every field
 * non-null.
 */
package vmax.com.emplogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vmax.com.emplogin.R;

public final class AdapterComplaintRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final ImageView dialIv;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView txtComplainNo;

  @NonNull
  public final TextView txtComplainType;

  @NonNull
  public final TextView txtDateTime;

  @NonNull
  public final TextView txtMobile;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtStreet;

  @NonNull
  public final TextView txtWard;

  /**
   * Reached only from bind once all eleven views are found; it assigns them unchanged.
   */
  private AdapterComplaintRowBinding(@NonNull RelativeLayout rootView, @NonNull Button btnUpdate,
      @NonNull ImageView dialIv, @NonNull LinearLayout llMain, @NonNull TextView txtComplainNo,
      @NonNull TextView txtComplainType, @NonNull TextView txtDateTime, @NonNull TextView txtMobile,
      @NonNull TextView txtName, @NonNull TextView txtStatus, @NonNull TextView txtStreet,
      @NonNull TextView txtWard) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.dialIv = dialIv;
    this.llMain = llMain;
    this.txtComplainNo = txtComplainNo;
    this.txtComplainType = txtComplainType;
    this.txtDateTime = txtDateTime;
    this.txtMobile = txtMobile;
    this.txtName = txtName;
    this.txtStatus = txtStatus;
    this.txtStreet = txtStreet;
    this.txtWard = txtWard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the row's root gets no LayoutParams from a container and is not
   * attached.
   */
  @NonNull
  public static AdapterComplaintRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A container passed as parent with attachToParent false sizes the row for it while leaving the
   * adding to the caller; true adds it at once through addView.
   */
  @NonNull
  public static AdapterComplaintRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_complaint_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterComplaintRowBinding bind(@NonNull View rootView) {
    // Outlives the labeled block so the error path below can name whichever lookup failed.
    int id;
    missingId: {
      // Order matters only for the message: with btn_update and dial_iv found but ll_main missing,
      // the break leaves id at R.id.ll_main and that name is reported.
      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.dial_iv;
      ImageView dialIv = ViewBindings.findChildViewById(rootView, id);
      if (dialIv == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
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

      id = R.id.txt_date_time;
      TextView txtDateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDateTime == null) {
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

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txt_street;
      TextView txtStreet = ViewBindings.findChildViewById(rootView, id);
      if (txtStreet == null) {
        break missingId;
      }

      id = R.id.txt_ward;
      TextView txtWard = ViewBindings.findChildViewById(rootView, id);
      if (txtWard == null) {
        break missingId;
      }

      // The cast requires the row's top element to be a RelativeLayout; anything else throws
      // ClassCastException here.
      return new AdapterComplaintRowBinding((RelativeLayout) rootView, btnUpdate, dialIv, llMain,
          txtComplainNo, txtComplainType, txtDateTime, txtMobile, txtName, txtStatus, txtStreet,
          txtWard);
    }
    // Runs only after a break; the resource name it fetches makes the message point at a specific
    // view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
