/*
 * Binds the activity_splash layout, whose RelativeLayout root is also exposed as activitySplash,
 * together with its one required child image_splash. inflate creates the tree and delegates to
 * bind, which throws a NullPointerException naming image_splash when that child is absent.
 */
package vmax.com.emplogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vmax.com.emplogin.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, since both come from the same root view passed to bind, so this field
   * and getRoot return one instance.
   */
  @NonNull
  public final RelativeLayout activitySplash;

  @NonNull
  public final ImageView imageSplash;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activitySplash, @NonNull ImageView imageSplash) {
    this.rootView = rootView;
    this.activitySplash = activitySplash;
    this.imageSplash = imageSplash;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but never attached by the inflater; the addView below attaches only
    // when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The root view itself is the activity_splash layout.
    RelativeLayout activitySplash = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.image_splash;
      // The lookup searches only beneath the root, which is why the root itself is taken by cast
      // above rather than by id.
      ImageView imageSplash = ViewBindings.findChildViewById(rootView, id);
      if (imageSplash == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, activitySplash, imageSplash);
    }
    // Reached only through the break, with id still holding image_splash's value, so the message
    // ends in id/image_splash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
