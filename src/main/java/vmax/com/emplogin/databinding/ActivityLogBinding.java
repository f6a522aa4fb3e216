/*
 * Gives typed access to the views of the activity_log layout, whose root is a RelativeLayout.
 * inflate inflates that layout and passes its root to bind. bind finds each of the seven child
 * views by id, in field order, and builds the object only when all of them are present. The first
 * id not found is named in a NullPointerException, so every public field of an instance is
 * non-null.
 */
package vmax.com.emplogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vmax.com.emplogin.R;

public final class ActivityLogBinding implements ViewBinding {
  /**
   * Top view of the layout, typed RelativeLayout to match the cast in bind, and returned by
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDprt;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText edtPasswordLogin;

  @NonNull
  public final EditText edtUsernameLogin;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgUserLogin;

  @NonNull
  public final TextView txtForgotPwdLogin;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ActivityLogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDprt,
      @NonNull Button btnLogin, @NonNull EditText edtPasswordLogin,
      @NonNull EditText edtUsernameLogin, @NonNull ImageView imgLogo,
      @NonNull ImageView imgUserLogin, @NonNull TextView txtForgotPwdLogin) {
    this.rootView = rootView;
    this.btnDprt = btnDprt;
    this.btnLogin = btnLogin;
    this.edtPasswordLogin = edtPasswordLogin;
    this.edtUsernameLogin = edtUsernameLogin;
    this.imgLogo = imgLogo;
    this.imgUserLogin = imgUserLogin;
    this.txtForgotPwdLogin = txtForgotPwdLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the layout's own root rather than parent; parent
    // only supplies layout parameters. Attaching happens below, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this block with id still set, skipping the return and reaching
    // the throw. For example, if btn_login is absent, btn_dprt has already been found and the
    // error names btn_login.
    missingId: {
      id = R.id.btn_dprt;
      Button btnDprt = ViewBindings.findChildViewById(rootView, id);
      if (btnDprt == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.edt_password_login;
      EditText edtPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (edtPasswordLogin == null) {
        break missingId;
      }

      id = R.id.edt_username_login;
      EditText edtUsernameLogin = ViewBindings.findChildViewById(rootView, id);
      if (edtUsernameLogin == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_user_login;
      ImageView imgUserLogin = ViewBindings.findChildViewById(rootView, id);
      if (imgUserLogin == null) {
        break missingId;
      }

      id = R.id.txt_forgot_pwd_login;
      TextView txtForgotPwdLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtForgotPwdLogin == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new ActivityLogBinding((RelativeLayout) rootView, btnDprt, btnLogin, edtPasswordLogin,
          edtUsernameLogin, imgLogo, imgUserLogin, txtForgotPwdLogin);
    }
    // Converts the numeric id to its resource name, so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
