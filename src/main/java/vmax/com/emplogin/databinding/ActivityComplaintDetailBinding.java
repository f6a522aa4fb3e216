/*
 * Holds typed references to the views of the activity_complaint_detail layout, so callers reach
 * them as fields instead of looking each one up by id. Either inflate overload turns the layout
 * resource into a view tree and passes its root to bind. bind looks up every required child by id
 * in a fixed order and hands them to the private constructor only when all are present. The first
 * absent id aborts binding with a NullPointerException naming that resource, so a partly filled
 * binding is never returned. Every field is final and set once, so the object always points at the
 * tree it was bound to.
 */
package vmax.com.emplogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import vmax.com.emplogin.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; because the
 * constructor is private, every instance comes out of bind and has passed its null checks.
 */
public final class ActivityComplaintDetailBinding implements ViewBinding {
    /**
     * The LinearLayout at the top of the inflated tree; it is kept private and exposed only
     * through getRoot, which narrows the return type from View to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field below holds the descendant whose id is the snake_case form of its name,
     * for example btnCapture matches R.id.btn_capture; mapView and textView are the exceptions,
     * since their ids keep exactly the same spelling as the field.
     */
    @NonNull
    public final Button btnCapture;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final ImageView dialIv;

    @NonNull
    public final ImageView dialIvEmp;

    /**
     * The only EditText bound here; every other field is a button, image, container, map or
     * read-only text view.
     */
    @NonNull
    public final EditText etRemark;

    @NonNull
    public final LinearLayout imageLayout;

    @NonNull
    public final ImageView imgCaptureImage;

    @NonNull
    public final ImageView imgPlacePhoto;

    @NonNull
    public final ImageView imgPlacePhotoOne;

    @NonNull
    public final LinearLayout layoutRemarkEt;

    /**
     * This class only stores the MapView reference and forwards no lifecycle calls to it, so
     * whatever owns the binding must drive the map itself.
     */
    @NonNull
    public final MapView mapView;

    @NonNull
    public final LinearLayout spinnerLayout;

    @NonNull
    public final LinearLayout spinnerLayoutDept;

    @NonNull
    public final LinearLayout spinnerLayoutDesg;

    @NonNull
    public final LinearLayout spinnerLayoutEmp;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView txtAddress;

    @NonNull
    public final TextView txtAssignedTo;

    @NonNull
    public final TextView txtComplainNo;

    @NonNull
    public final TextView txtComplainType;

    @NonNull
    public final TextView txtCurrentStatus;

    @NonNull
    public final TextView txtDateTime;

    @NonNull
    public final TextView txtDeptStatus;

    @NonNull
    public final TextView txtDescription;

    @NonNull
    public final TextView txtDesgStatus;

    @NonNull
    public final TextView txtDesignation;

    @NonNull
    public final TextView txtEmail;

    @NonNull
    public final TextView txtEmpMobile;

    @NonNull
    public final TextView txtEmpStatus;

    @NonNull
    public final TextView txtMobile;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final TextView txtReceivedThrough;

    @NonNull
    public final TextView txtRemarks;

    @NonNull
    public final TextView txtSelectDate;

    @NonNull
    public final TextView txtSubject;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final TextView txtUpdateStatus;

    @NonNull
    public final TextView txtWard;

    /**
     * The argument order must match the call in bind exactly: many parameters share a type, for
     * example 23 TextViews, so a swap would still compile but wire the wrong view to a field.
     */
    private ActivityComplaintDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnCapture,
        @NonNull Button btnSubmit, @NonNull ImageView dialIv, @NonNull ImageView dialIvEmp,
        @NonNull EditText etRemark, @NonNull LinearLayout imageLayout,
        @NonNull ImageView imgCaptureImage, @NonNull ImageView imgPlacePhoto,
        @NonNull ImageView imgPlacePhotoOne, @NonNull LinearLayout layoutRemarkEt,
        @NonNull MapView mapView, @NonNull LinearLayout spinnerLayout,
        @NonNull LinearLayout spinnerLayoutDept, @NonNull LinearLayout spinnerLayoutDesg,
        @NonNull LinearLayout spinnerLayoutEmp, @NonNull TextView textView,
        @NonNull TextView txtAddress, @NonNull TextView txtAssignedTo,
        @NonNull TextView txtComplainNo, @NonNull TextView txtComplainType,
        @NonNull TextView txtCurrentStatus, @NonNull TextView txtDateTime,
        @NonNull TextView txtDeptStatus, @NonNull TextView txtDescription,
        @NonNull TextView txtDesgStatus, @NonNull TextView txtDesignation,
        @NonNull TextView txtEmail, @NonNull TextView txtEmpMobile, @NonNull TextView txtEmpStatus,
        @NonNull TextView txtMobile, @NonNull TextView txtName,
        @NonNull TextView txtReceivedThrough, @NonNull TextView txtRemarks,
        @NonNull TextView txtSelectDate, @NonNull TextView txtSubject, @NonNull TextView txtTitle,
        @NonNull TextView txtUpdateStatus, @NonNull TextView txtWard) {
        // Plain assignments with no copying or checks; the @NonNull annotations document the
        // contract but enforce nothing at run time, so the guarantee comes from bind rejecting
        // nulls first.
        this.rootView = rootView;
        this.btnCapture = btnCapture;
        this.btnSubmit = btnSubmit;
        this.dialIv = dialIv;
        this.dialIvEmp = dialIvEmp;
        this.etRemark = etRemark;
        this.imageLayout = imageLayout;
        this.imgCaptureImage = imgCaptureImage;
        this.imgPlacePhoto = imgPlacePhoto;
        this.imgPlacePhotoOne = imgPlacePhotoOne;
        this.layoutRemarkEt = layoutRemarkEt;
        this.mapView = mapView;
        this.spinnerLayout = spinnerLayout;
        this.spinnerLayoutDept = spinnerLayoutDept;
        this.spinnerLayoutDesg = spinnerLayoutDesg;
        this.spinnerLayoutEmp = spinnerLayoutEmp;
        this.textView = textView;
        this.txtAddress = txtAddress;
        this.txtAssignedTo = txtAssignedTo;
        this.txtComplainNo = txtComplainNo;
        this.txtComplainType = txtComplainType;
        this.txtCurrentStatus = txtCurrentStatus;
        this.txtDateTime = txtDateTime;
        this.txtDeptStatus = txtDeptStatus;
        this.txtDescription = txtDescription;
        this.txtDesgStatus = txtDesgStatus;
        this.txtDesignation = txtDesignation;
        this.txtEmail = txtEmail;
        this.txtEmpMobile = txtEmpMobile;
        this.txtEmpStatus = txtEmpStatus;
        this.txtMobile = txtMobile;
        this.txtName = txtName;
        this.txtReceivedThrough = txtReceivedThrough;
        this.txtRemarks = txtRemarks;
        this.txtSelectDate = txtSelectDate;
        this.txtSubject = txtSubject;
        this.txtTitle = txtTitle;
        this.txtUpdateStatus = txtUpdateStatus;
        this.txtWard = txtWard;
    }

    /**
     * Returns the same root instance that bind received, not a copy, so changes made through it
     * show in the live tree.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Overload for when no parent is known: it passes null and false, so the root gets no layout
     * params from a parent and is not attached anywhere.
     */
    @NonNull
    public static ActivityComplaintDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent as true requires a non-null parent, because parent.addView is then
     * called on it directly.
     */
    @NonNull
    public static ActivityComplaintDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attaching. The inflater still uses parent
        // to build layout params for the root, but it returns the layout's own root rather than
        // parent, which is what bind must receive. Attaching by hand afterwards gives the same end
        // result as letting the inflater attach.
        View root = inflater.inflate(R.layout.activity_complaint_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if a child is missing the exception is thrown even
        // though the root has already been added to parent.
        return bind(root);
    }

    /**
     * Can also wrap a tree inflated elsewhere, as long as its root is a LinearLayout that holds
     * every id listed below. A root of another type only fails at the cast in the return
     * statement, after all lookups have succeeded.
     */
    @NonNull
    public static ActivityComplaintDetailBinding bind(@NonNull View rootView) {
        // Each missing child breaks out of the labeled block with its id for the error below.
        int id;
        // id is set before each lookup, so when a break jumps past the return it still names
        // exactly the view that was absent. Lookups stop at the first gap, so a layout missing
        // several views reports only the earliest one in this order.
        missingId: {
            id = R.id.btn_capture;
            // findChildViewById searches beneath rootView and yields null when nothing has the id.
            // If a view with the id exists but is not a Button, the assignment throws
            // ClassCastException here instead of the missing-view error.
            Button btnCapture = ViewBindings.findChildViewById(rootView, id);
            if (btnCapture == null) {
                break missingId;
            }

            // Example: if btn_capture exists but btn_submit does not, id holds R.id.btn_submit
            // when the break runs, so the message names btn_submit and none of the later ids are
            // checked.
            id = R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.dial_iv;
            ImageView dialIv = ViewBindings.findChildViewById(rootView, id);
            if (dialIv == null) {
                break missingId;
            }

            id = R.id.dial_iv_emp;
            ImageView dialIvEmp = ViewBindings.findChildViewById(rootView, id);
            if (dialIvEmp == null) {
                break missingId;
            }

            id = R.id.et_remark;
            EditText etRemark = ViewBindings.findChildViewById(rootView, id);
            if (etRemark == null) {
                break missingId;
            }

            id = R.id.image_layout;
            LinearLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageLayout == null) {
                break missingId;
            }

            id = R.id.img_capture_image;
            ImageView imgCaptureImage = ViewBindings.findChildViewById(rootView, id);
            if (imgCaptureImage == null) {
                break missingId;
            }

            id = R.id.img_place_photo;
            ImageView imgPlacePhoto = ViewBindings.findChildViewById(rootView, id);
            if (imgPlacePhoto == null) {
                break missingId;
            }

            id = R.id.img_place_photo_one;
            ImageView imgPlacePhotoOne = ViewBindings.findChildViewById(rootView, id);
            if (imgPlacePhotoOne == null) {
                break missingId;
            }

            id = R.id.layout_remark_et;
            LinearLayout layoutRemarkEt = ViewBindings.findChildViewById(rootView, id);
            if (layoutRemarkEt == null) {
                break missingId;
            }

            // The map is required like every other child, so a layout variant without this id
            // cannot be bound by this class at all.
            id = R.id.mapView;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.spinner_layout;
            LinearLayout spinnerLayout = ViewBindings.findChildViewById(rootView, id);
            if (spinnerLayout == null) {
                break missingId;
            }

            id = R.id.spinner_layout_dept;
            LinearLayout spinnerLayoutDept = ViewBindings.findChildViewById(rootView, id);
            if (spinnerLayoutDept == null) {
                break missingId;
            }

            id = R.id.spinner_layout_desg;
            LinearLayout spinnerLayoutDesg = ViewBindings.findChildViewById(rootView, id);
            if (spinnerLayoutDesg == null) {
                break missingId;
            }

            id = R.id.spinner_layout_emp;
            LinearLayout spinnerLayoutEmp = ViewBindings.findChildViewById(rootView, id);
            if (spinnerLayoutEmp == null) {
                break missingId;
            }

            // The lookup uses the generic id R.id.textView, so the layout has to keep that exact
            // id for binding to succeed.
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.txt_address;
            TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
            if (txtAddress == null) {
                break missingId;
            }

            id = R.id.txt_assigned_to;
            TextView txtAssignedTo = ViewBindings.findChildViewById(rootView, id);
            if (txtAssignedTo == null) {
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

            id = R.id.txt_current_status;
            TextView txtCurrentStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtCurrentStatus == null) {
                break missingId;
            }

            id = R.id.txt_date_time;
            TextView txtDateTime = ViewBindings.findChildViewById(rootView, id);
            if (txtDateTime == null) {
                break missingId;
            }

            id = R.id.txt_dept_status;
            TextView txtDeptStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtDeptStatus == null) {
                break missingId;
            }

            id = R.id.txt_description;
            TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtDescription == null) {
                break missingId;
            }

            id = R.id.txt_desg_status;
            TextView txtDesgStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtDesgStatus == null) {
                break missingId;
            }

            id = R.id.txt_designation;
            TextView txtDesignation = ViewBindings.findChildViewById(rootView, id);
            if (txtDesignation == null) {
                break missingId;
            }

            id = R.id.txt_email;
            TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
            if (txtEmail == null) {
                break missingId;
            }

            id = R.id.txt_emp_mobile;
            TextView txtEmpMobile = ViewBindings.findChildViewById(rootView, id);
            if (txtEmpMobile == null) {
                break missingId;
            }

            id = R.id.txt_emp_status;
            TextView txtEmpStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtEmpStatus == null) {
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

            id = R.id.txt_received_through;
            TextView txtReceivedThrough = ViewBindings.findChildViewById(rootView, id);
            if (txtReceivedThrough == null) {
                break missingId;
            }

            id = R.id.txt_remarks;
            TextView txtRemarks = ViewBindings.findChildViewById(rootView, id);
            if (txtRemarks == null) {
                break missingId;
            }

            id = R.id.txt_select_date;
            TextView txtSelectDate = ViewBindings.findChildViewById(rootView, id);
            if (txtSelectDate == null) {
                break missingId;
            }

            id = R.id.txt_subject;
            TextView txtSubject = ViewBindings.findChildViewById(rootView, id);
            if (txtSubject == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.txt_update_status;
            TextView txtUpdateStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtUpdateStatus == null) {
                break missingId;
            }

            // Last required lookup; reaching the return below means all 38 children were found.
            id = R.id.txt_ward;
            TextView txtWard = ViewBindings.findChildViewById(rootView, id);
            if (txtWard == null) {
                break missingId;
            }

            // The root itself is never looked up by id. It is only cast to LinearLayout, which is
            // the type that getRoot promises its callers.
            return new ActivityComplaintDetailBinding((LinearLayout) rootView, btnCapture,
                    btnSubmit, dialIv, dialIvEmp, etRemark, imageLayout, imgCaptureImage,
                    imgPlacePhoto, imgPlacePhotoOne, layoutRemarkEt, mapView, spinnerLayout,
                    spinnerLayoutDept, spinnerLayoutDesg, spinnerLayoutEmp, textView, txtAddress,
                    txtAssignedTo, txtComplainNo, txtComplainType, txtCurrentStatus, txtDateTime,
                    txtDeptStatus, txtDescription, txtDesgStatus, txtDesignation, txtEmail,
                    txtEmpMobile, txtEmpStatus, txtMobile, txtName, txtReceivedThrough, txtRemarks,
                    txtSelectDate, txtSubject, txtTitle, txtUpdateStatus, txtWard);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/entry name, so the message reads as a resource name rather than a bare
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Because this is an unchecked exception, callers need no throws clause. A layout that has
        // drifted from this class fails at bind time rather than later as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
