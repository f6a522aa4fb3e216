/*
 * Gives typed access to five views of the activity_department_login layout under a RelativeLayout
 * root: a Button, two EditTexts and two ImageViews. Both inflate overloads end in bind. bind looks
 * each view up by id in a fixed order inside a labeled block and builds the holder only if all are
 * found. The first missing view stops the scan and raises a NullPointerException naming its
 * resource id, so a partly filled binding is never returned.
 */
package vmax.com.emplogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vmax.com.emplogin.R;

public final class ActivityDepartmentLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  private ActivityDepartmentLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnLogin, @NonNull EditText edtPasswordLogin,
      @NonNull EditText edtUsernameLogin, @NonNull ImageView imgLogo,
      @NonNull ImageView imgUserLogin) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.edtPasswordLogin = edtPasswordLogin;
    this.edtUsernameLogin = edtUsernameLogin;
    this.imgLogo = imgLogo;
    this.imgUserLogin = imgUserLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /** Inflate, scan for required children, and bind. */
  @NonNull
  public static ActivityDepartmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflate, scan for required children, optionally attach if requested, and bind. */
  @NonNull
  public static ActivityDepartmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout root itself, and parent serves only for layout
    // parameters. A null parent is fine unless attachToParent asks for attachment.
    View root = inflater.inflate(R.layout.activity_department_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds existing children by scanning through the view hierarchy. */
  @NonNull
  public static ActivityDepartmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the id
    // whose view was absent. Because checks run in this order, only the first missing id is
    // reported.
    missingId: {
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

      // Every local is non-null here. The cast requires the layout's root to be a RelativeLayout,
      // and any other root type throws ClassCastException.
      return new ActivityDepartmentLoginBinding((RelativeLayout) rootView, btnLogin,
          edtPasswordLogin, edtUsernameLogin, imgLogo, imgUserLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
