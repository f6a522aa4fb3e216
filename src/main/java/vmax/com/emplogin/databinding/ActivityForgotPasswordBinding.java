/*
 * Backs the activity_forgot_password layout: a LinearLayout root holding three EditTexts, a Button
 * and a Toolbar. Inflation always routes through bind, which resolves each view by id. It either
 * returns a complete holder or throws a NullPointerException naming the first id it could not
 * find.
 */
package vmax.com.emplogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vmax.com.emplogin.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtNewPwd;

  @NonNull
  public final EditText edtOldPwd;

  @NonNull
  public final EditText edtRetypePwd;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only from bind, after each of the five lookups has returned non-null.
   */
  private ActivityForgotPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText edtNewPwd, @NonNull EditText edtOldPwd, @NonNull EditText edtRetypePwd,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtNewPwd = edtNewPwd;
    this.edtOldPwd = edtOldPwd;
    this.edtRetypePwd = edtRetypePwd;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Inflate, scan for required children, and bind. */
  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflate, scan for required children, optionally attach if requested, and bind. */
  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters. Attachment happens on the next lines, and only
    // when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds existing children by scanning through the view hierarchy. */
  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id pointing at the absent view
    // and skips all remaining lookups.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The EditTexts are checked in the order new, old, retype. If several are missing, the first
      // in that order is the one reported.
      id = R.id.edt_new_pwd;
      EditText edtNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtNewPwd == null) {
        break missingId;
      }

      id = R.id.edt_old_pwd;
      EditText edtOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtOldPwd == null) {
        break missingId;
      }

      id = R.id.edt_retype_pwd;
      EditText edtRetypePwd = ViewBindings.findChildViewById(rootView, id);
      if (edtRetypePwd == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; a different root type throws ClassCastException.
      return new ActivityForgotPasswordBinding((LinearLayout) rootView, btnSubmit, edtNewPwd,
          edtOldPwd, edtRetypePwd, toolbar);
    }
    // getResourceName turns the numeric id into its name, so the exception text identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
