/*
 * Binds the activity_employee_list layout to a holder under a RelativeLayout root. It has typed
 * fields for a RecyclerView, a Toolbar, a RelativeLayout and six TextViews. inflate creates the
 * view tree and hands it to bind, which finds the nine children one by one and fails fast on the
 * first absent id. The public final fields are set once in the constructor, and callers read them
 * directly.
 */
package vmax.com.emplogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vmax.com.emplogin.R;

public final class ActivityEmployeeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView assignedNo;

  @NonNull
  public final RecyclerView empListRecyclerView;

  @NonNull
  public final TextView empName;

  @NonNull
  public final TextView pendingNo;

  @NonNull
  public final TextView resolvedNo;

  @NonNull
  public final TextView sNoTxt;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtTitle;

  /**
   * Several parameters share the TextView type, so the argument order in bind must follow this
   * signature. A swap would still compile but wire fields to the wrong views.
   */
  private ActivityEmployeeListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView assignedNo, @NonNull RecyclerView empListRecyclerView,
      @NonNull TextView empName, @NonNull TextView pendingNo, @NonNull TextView resolvedNo,
      @NonNull TextView sNoTxt, @NonNull RelativeLayout titleLayout, @NonNull Toolbar toolbar,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.assignedNo = assignedNo;
    this.empListRecyclerView = empListRecyclerView;
    this.empName = empName;
    this.pendingNo = pendingNo;
    this.resolvedNo = resolvedNo;
    this.sNoTxt = sNoTxt;
    this.titleLayout = titleLayout;
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /** Inflate, scan for required children, and bind. */
  @NonNull
  public static ActivityEmployeeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is created detached, with no parent to
    // supply layout parameters.
    return inflate(inflater, null, false);
  }

  /** Inflate, scan for required children, optionally attach if requested, and bind. */
  @NonNull
  public static ActivityEmployeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.activity_employee_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds existing children by scanning through the view hierarchy. */
  @NonNull
  public static ActivityEmployeeListBinding bind(@NonNull View rootView) {
    int id;
    // Example: if pending_no were absent, the first three lookups succeed and id is left at
    // R.id.pending_no. The break then skips the constructor, and the error message ends with that
    // id's resource name.
    missingId: {
      id = R.id.assigned_no;
      TextView assignedNo = ViewBindings.findChildViewById(rootView, id);
      if (assignedNo == null) {
        break missingId;
      }

      id = R.id.emp_list_recycler_view;
      RecyclerView empListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (empListRecyclerView == null) {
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

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The search covers only rootView's own tree, so an id such as toolbar that also appears in
      // other layouts resolves to this layout's view.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ActivityEmployeeListBinding((RelativeLayout) rootView, assignedNo,
          empListRecyclerView, empName, pendingNo, resolvedNo, sNoTxt, titleLayout, toolbar,
          txtTitle);
    }
    // The local String named missingId does not clash with the label of the same name, because
    // Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
