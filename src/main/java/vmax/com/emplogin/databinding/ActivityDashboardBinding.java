/*
 * Binds the activity_dashboard layout: a toolbar, a set of user text fields, a button, and a
 * TabLayout above a ViewPager, all under a RelativeLayout root. The inflate overloads build the
 * tree from the resource, add it to a parent only when asked, and pass it to bind. bind resolves
 * thirteen child ids in a fixed order and constructs the binding only if every one is present;
 * otherwise it throws with the first missing resource name. The object keeps the references but
 * installs no listeners, adapters or tab wiring.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import vmax.com.emplogin.R;

/**
 * Each public field holds the view found under the root with the matching id, captured once at
 * bind time.
 */
public final class ActivityDashboardBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView dialIv;

    @NonNull
    public final Button empListButton;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final LinearLayout llMainDashboard;

    /**
     * tabLayout and viewPager are only stored side by side; this class does not connect them, so
     * tab syncing has to be set up by whoever uses the binding.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView txtDesignationUser;

    @NonNull
    public final TextView txtMobileUser;

    @NonNull
    public final TextView txtNameUser;

    @NonNull
    public final TextView txtSectionUser;

    @NonNull
    public final TextView txtUlbUser;

    @NonNull
    public final TextView txtWelcomeUser;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameters follow the same order as the lookups in bind, and because several share a type,
     * for example six TextViews, they must stay aligned with the call there.
     */
    private ActivityDashboardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dialIv,
        @NonNull Button empListButton, @NonNull ImageView imgLogo,
        @NonNull LinearLayout llMainDashboard, @NonNull TabLayout tabLayout,
        @NonNull Toolbar toolbar, @NonNull TextView txtDesignationUser,
        @NonNull TextView txtMobileUser, @NonNull TextView txtNameUser,
        @NonNull TextView txtSectionUser, @NonNull TextView txtUlbUser,
        @NonNull TextView txtWelcomeUser, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.dialIv = dialIv;
        this.empListButton = empListButton;
        this.imgLogo = imgLogo;
        this.llMainDashboard = llMainDashboard;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.txtDesignationUser = txtDesignationUser;
        this.txtMobileUser = txtMobileUser;
        this.txtNameUser = txtNameUser;
        this.txtSectionUser = txtSectionUser;
        this.txtUlbUser = txtUlbUser;
        this.txtWelcomeUser = txtWelcomeUser;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot as false keeps the returned view the layout's own root, so bind
        // sees the RelativeLayout rather than the parent. A true attachToParent with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDashboardBinding bind(@NonNull View rootView) {
        // Each missing child breaks out of the labeled block with its id for the error below.
        int id;
        // The first lookup that returns null breaks out with id still set to the absent view's id;
        // the return is reached only when all thirteen succeed.
        missingId: {
            // R.id.dial_iv, R.id.img_logo and R.id.toolbar also appear in other layouts. That is
            // harmless because each lookup searches only beneath the rootView passed in here.
            id = R.id.dial_iv;
            ImageView dialIv = ViewBindings.findChildViewById(rootView, id);
            if (dialIv == null) {
                break missingId;
            }

            id = R.id.emp_list_button;
            Button empListButton = ViewBindings.findChildViewById(rootView, id);
            if (empListButton == null) {
                break missingId;
            }

            id = R.id.img_logo;
            ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.ll_main_dashboard;
            LinearLayout llMainDashboard = ViewBindings.findChildViewById(rootView, id);
            if (llMainDashboard == null) {
                break missingId;
            }

            // Like the other lookups, this expects a view of the field's type under that id, so a
            // view of another class at R.id.tabLayout causes a ClassCastException rather than the
            // missing-view error.
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.txt_designation_user;
            TextView txtDesignationUser = ViewBindings.findChildViewById(rootView, id);
            if (txtDesignationUser == null) {
                break missingId;
            }

            id = R.id.txt_mobile_user;
            TextView txtMobileUser = ViewBindings.findChildViewById(rootView, id);
            if (txtMobileUser == null) {
                break missingId;
            }

            id = R.id.txt_name_user;
            TextView txtNameUser = ViewBindings.findChildViewById(rootView, id);
            if (txtNameUser == null) {
                break missingId;
            }

            id = R.id.txt_section_user;
            TextView txtSectionUser = ViewBindings.findChildViewById(rootView, id);
            if (txtSectionUser == null) {
                break missingId;
            }

            id = R.id.txt_ulb_user;
            TextView txtUlbUser = ViewBindings.findChildViewById(rootView, id);
            if (txtUlbUser == null) {
                break missingId;
            }

            id = R.id.txt_welcome_user;
            TextView txtWelcomeUser = ViewBindings.findChildViewById(rootView, id);
            if (txtWelcomeUser == null) {
                break missingId;
            }

            // Example: if view_pager were renamed in the layout while this still asks for
            // R.id.viewPager, the first twelve lookups pass, this one returns null, and the
            // message names viewPager.
            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast rather than searched for, so a layout whose top element is not a
            // RelativeLayout fails here, after every child has been found.
            return new ActivityDashboardBinding((RelativeLayout) rootView, dialIv, empListButton,
                    imgLogo, llMainDashboard, tabLayout, toolbar, txtDesignationUser,
                    txtMobileUser, txtNameUser, txtSectionUser, txtUlbUser, txtWelcomeUser,
                    viewPager);
        }
        // Only a break reaches this line; getResourceName renders the id as its package:type/entry
        // name so the failure shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
