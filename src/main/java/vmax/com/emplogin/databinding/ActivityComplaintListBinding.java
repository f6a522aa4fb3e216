/*
 * Gives typed access to the views of the activity_complaint_list layout: a toolbar with its logo
 * and title, a ListView, an empty-state text and the container around them. inflate creates the
 * tree without attaching it, attaches it only on request, then calls bind, which requires all six
 * ids under a RelativeLayout root.
 */
package vmax.com.emplogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vmax.com.emplogin.R;

/**
 * Instances exist only after bind has found every child, so none of the public fields is ever
 * null.
 */
public final class ActivityComplaintListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final LinearLayout llMainComplaintList;

    /**
     * The ListView and txtEmpty are bound independently; this class does not call setEmptyView or
     * link the two in any other way.
     */
    @NonNull
    public final ListView lstComplaint;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView txtEmpty;

    @NonNull
    public final TextView txtTitle;

    private ActivityComplaintListBinding(@NonNull RelativeLayout rootView,
        @NonNull ImageView imgLogo, @NonNull LinearLayout llMainComplaintList,
        @NonNull ListView lstComplaint, @NonNull Toolbar toolbar, @NonNull TextView txtEmpty,
        @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.imgLogo = imgLogo;
        this.llMainComplaintList = llMainComplaintList;
        this.lstComplaint = lstComplaint;
        this.toolbar = toolbar;
        this.txtEmpty = txtEmpty;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityComplaintListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityComplaintListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so parent only supplies layout params; attachToParent as true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_complaint_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityComplaintListBinding bind(@NonNull View rootView) {
        // Each missing child breaks out of the labeled block with its id for the error below.
        int id;
        // Ids are checked in field order, and the first one missing stops the lookups and is the
        // one reported.
        missingId: {
            id = R.id.img_logo;
            ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.ll_main_complaint_list;
            LinearLayout llMainComplaintList = ViewBindings.findChildViewById(rootView, id);
            if (llMainComplaintList == null) {
                break missingId;
            }

            id = R.id.lst_complaint;
            ListView lstComplaint = ViewBindings.findChildViewById(rootView, id);
            if (lstComplaint == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.txt_empty;
            TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
            if (txtEmpty == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The cast is reached only after all six lookups succeed, so a layout whose root is
            // not a RelativeLayout fails here with ClassCastException.
            return new ActivityComplaintListBinding((RelativeLayout) rootView, imgLogo,
                    llMainComplaintList, lstComplaint, toolbar, txtEmpty, txtTitle);
        }
        // Turns the numeric id into its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
