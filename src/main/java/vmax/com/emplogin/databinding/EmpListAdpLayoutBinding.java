/*
 * Binds a row of the emp_list_adp_layout layout to five TextViews under a RelativeLayout root.
 * inflate produces the row and hands it to bind, which finds assigned_no, emp_name, pending_no,
 * resolved_no and s_no_txt in that order and builds an instance only if all five exist. The public
 * fields give direct access to those TextViews, and getRoot gives the row to place in a container.
 */
package vmax.com.emplogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vmax.com.emplogin.R;

public final class EmpListAdpLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView assignedNo;

  @NonNull
  public final TextView empName;

  @NonNull
  public final TextView pendingNo;

  @NonNull
  public final TextView resolvedNo;

  @NonNull
  public final TextView sNoTxt;

  /**
   * Private, so the only way to an instance is through bind and its checks.
   */
  private EmpListAdpLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView assignedNo,
      @NonNull TextView empName, @NonNull TextView pendingNo, @NonNull TextView resolvedNo,
      @NonNull TextView sNoTxt) {
    this.rootView = rootView;
    this.assignedNo = assignedNo;
    this.empName = empName;
    this.pendingNo = pendingNo;
    this.resolvedNo = resolvedNo;
    this.sNoTxt = sNoTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmpListAdpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmpListAdpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new row; when requested, addView attaches it to
    // parent before the children are checked.
    View root = inflater.inflate(R.layout.emp_list_adp_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmpListAdpLayoutBinding bind(@NonNull View rootView) {
    // Left holding the failed id after a break; a layout lacking pending_no reports that name,
    // since assigned_no and emp_name are found first.
    int id;
    missingId: {
      id = R.id.assigned_no;
      TextView assignedNo = ViewBindings.findChildViewById(rootView, id);
      if (assignedNo == null) {
        break missingId;
      }

      id = R.id.emp_name;
      TextView empName = ViewBindings.findChildViewById(rootView, id);
      if (empName == null) {
        break missingId;
      }

      id = R.id.pending_no;
      TextView pendingNo = ViewBindings.findChildViewById(rootView, id);
      if (pendingNo == null) {
        break missingId;
      }

      id = R.id.resolved_no;
      TextView resolvedNo = ViewBindings.findChildViewById(rootView, id);
      if (resolvedNo == null) {
        break missingId;
      }

      id = R.id.s_no_txt;
      TextView sNoTxt = ViewBindings.findChildViewById(rootView, id);
      if (sNoTxt == null) {
        break missingId;
      }

      return new EmpListAdpLayoutBinding((RelativeLayout) rootView, assignedNo, empName, pendingNo,
          resolvedNo, sNoTxt);
    }
    // The message carries the id's resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
