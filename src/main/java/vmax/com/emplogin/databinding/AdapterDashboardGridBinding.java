/*
 * Binds a grid cell of the adapter_dashboard_grid layout to its three child views, an ImageView
 * and two TextViews, plus the RelativeLayout root. inflate builds the cell and passes it to bind,
 * which checks each id in turn and only then calls the private constructor, so every field of an
 * instance refers to a view inside the same cell.
 */
package vmax.com.emplogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vmax.com.emplogin.R;

public final class AdapterDashboardGridBinding implements ViewBinding {
  /**
   * Root of the cell; bind's cast makes RelativeLayout the required type of the layout's top
   * element.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgItemImageDashboardGrid;

  @NonNull
  public final TextView txtItemNameDashboardGird;

  @NonNull
  public final TextView txtItemNumberDashboardGird;

  private AdapterDashboardGridBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgItemImageDashboardGrid, @NonNull TextView txtItemNameDashboardGird,
      @NonNull TextView txtItemNumberDashboardGird) {
    this.rootView = rootView;
    this.imgItemImageDashboardGrid = imgItemImageDashboardGrid;
    this.txtItemNameDashboardGird = txtItemNameDashboardGird;
    this.txtItemNumberDashboardGird = txtItemNumberDashboardGird;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDashboardGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDashboardGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation; if attachToParent is set, the cell is added to parent
    // before bind checks its children.
    View root = inflater.inflate(R.layout.adapter_dashboard_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDashboardGridBinding bind(@NonNull View rootView) {
    // Holds the last id tried; for instance, a missing txt_item_number_dashboard_gird leaves that
    // id here after the break, and it is the name in the exception.
    int id;
    missingId: {
      id = R.id.img_item_image_dashboard_grid;
      ImageView imgItemImageDashboardGrid = ViewBindings.findChildViewById(rootView, id);
      if (imgItemImageDashboardGrid == null) {
        break missingId;
      }

      id = R.id.txt_item_name_dashboard_gird;
      TextView txtItemNameDashboardGird = ViewBindings.findChildViewById(rootView, id);
      if (txtItemNameDashboardGird == null) {
        break missingId;
      }

      id = R.id.txt_item_number_dashboard_gird;
      TextView txtItemNumberDashboardGird = ViewBindings.findChildViewById(rootView, id);
      if (txtItemNumberDashboardGird == null) {
        break missingId;
      }

      return new AdapterDashboardGridBinding((RelativeLayout) rootView, imgItemImageDashboardGrid,
          txtItemNameDashboardGird, txtItemNumberDashboardGird);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
