/*
 * Shows complaint rows in a list, binding each ComplaintList's fields into a row view that is
 * reused when possible, and wiring two actions on every row. The button stores the complaint
 * number under "comp_no" in shared preferences. It then opens ComplaintDetailsActivity with the
 * number, the title given at construction and both status values in a Bundle. The phone icon asks
 * for confirmation and then starts a call to the row's mobile number, asking for CALL_PHONE first
 * if it is not granted. The title string also helps decide the button label.
 */
package vmax.com.emplogin.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

import vmax.com.emplogin.R;
import vmax.com.emplogin.app.SharedPreferencesApp;
import vmax.com.emplogin.response.ComplaintList;
import vmax.com.emplogin.view.ComplaintDetailsActivity;

public class ComplaintListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * Holds the caller's list by reference, so the initial empty ArrayList is always replaced by
     * the constructor.
     */
    private List<ComplaintList> mComplainDetailsList = new ArrayList<>();
    /**
     * mTitleName is checked with contains("Resolved") to choose button labels and is forwarded to
     * the details screen as "complaint_title".
     */
    private String mTitleName,type_value;

    /**
     * The context must supply a LayoutInflater, and the call action casts it to Activity, so an
     * Activity context is expected here.
     */
    public ComplaintListAdapter(Context context, List<ComplaintList> mComplainDetailsList, String titlename) {
        mContext = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mComplainDetailsList = mComplainDetailsList;
        this.mTitleName = titlename;
    }

    @Override
    public int getCount() {
        return mComplainDetailsList.size();
    }

    @Override
    public Object getItem(int position) {
        return mComplainDetailsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list order or size changes.
        return position;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final ComplaintList mDetails = mComplainDetailsList.get(position);
        // Rows are inflated only when no recycled view is offered, and the holder is stored in the
        // tag so findViewById runs once per row view.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.adapter_complaint_row, parent, false);
            holder = new ViewHolder();
            holder.txtComplaintNo = convertView.findViewById(R.id.txt_complain_no);
            holder.txtComplaintType = convertView.findViewById(R.id.txt_complain_type);
            holder.txtName = convertView.findViewById(R.id.txt_name);
            holder.txtMobileNo = convertView.findViewById(R.id.txt_mobile);
            holder.txtWard = convertView.findViewById(R.id.txt_ward);
            holder.txtStreet = convertView.findViewById(R.id.txt_street);
            holder.dial_iv = convertView.findViewById(R.id.dial_iv);
            holder.btnUpdate = convertView.findViewById(R.id.btn_update);
            // A "Resolved" title gives every row the "Detailes" label.
            if (mTitleName.contains("Resolved")) {
                holder.btnUpdate.setText("Detailes");
            }
            holder.mText_date_time = convertView.findViewById(R.id.txt_date_time);
            holder.txt_status = convertView.findViewById(R.id.txt_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is set again on each bind because a recycled row still shows the previous
        // item's values.
        holder.txtComplaintNo.setText(mDetails.Complaint_no);
        holder.txtComplaintType.setText(mDetails.Complaint_Type);
        holder.txtName.setText(mDetails.Name);
        holder.txtMobileNo.setText(mDetails.Mobile);
        holder.txtWard.setText(mDetails.Ward);
        holder.txtStreet.setText(mDetails.street);
        holder.mText_date_time.setText(mDetails.date_time);
        // For status "1" the status text is shown and the label is always "Detailes". For any
        // other status the status text is blanked and the label follows the title. For example,
        // status "0" with title "Resolved List" gives "Detailes", and with title "Pending" it
        // gives the update string. Setting the label on every bind keeps a recycled row from
        // keeping the last row's label.
        if (mDetails.status.equals("1")) {
            holder.txt_status.setText(mDetails.status);
            holder.btnUpdate.setText("Detailes");

        } else {
            holder.txt_status.setText("");
            holder.btnUpdate.setText(mTitleName.contains("Resolved") ? "Detailes" : mContext.getString(R.string.update));
        }
        // A new listener is attached on each bind and captures this row's mDetails, so a recycled
        // view opens the row it now shows.
        holder.btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startComplaintDetails(mDetails.Complaint_no, mDetails.status,mDetails.complaintStatus);
            }
        });
        holder.dial_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // setCancelable(false) means only the Yes or No button closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

                builder.setTitle("Call");

                builder.setMessage("Do You Want to Call? "+mDetails.Mobile);
                builder.setCancelable(false);
                builder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_CALL);

                        intent.setData(Uri.parse("tel:" +mDetails.Mobile));
                        // If CALL_PHONE is missing, the permission is requested with request code
                        // 435 and the method returns, so no call is placed on this tap.
                        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CALL_PHONE},435);
                            return;
                        }
                        // ACTION_CALL dials straight away, which is why the permission check must
                        // pass first.
                        mContext.startActivity(intent);
                        dialog.dismiss();
                    }
                });

                builder.setNegativeButton("No",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.show();
            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views so that rebinding skips lookups.
     */
    public static class ViewHolder {
        TextView txtComplaintNo;
        TextView txtComplaintType;
        TextView txtName;
        TextView txtMobileNo,mText_date_time,txt_status;
        TextView txtWard;
        TextView txtStreet;
        ImageView dial_iv;
        Button btnUpdate;
    }

    /**
     * commit() writes synchronously, so "comp_no" is saved before the activity starts.
     */
    public void startComplaintDetails(String complaintNo, String status, String complaintStatus) {
        Log.e("mTitleName",mTitleName+" "+status+" "+complaintStatus);
        SharedPreferencesApp.getSharedPreferencesEditor().putString("comp_no", complaintNo).commit();
        Bundle bundle = new Bundle();
        bundle.putString("complaint_id", complaintNo);
        bundle.putString("complaint_title", mTitleName);
        bundle.putString("status", status);
        // Every key here, including the upper-case "COMPLAINT_STATUS", must match exactly what the
        // receiving activity reads.
        bundle.putString("COMPLAINT_STATUS", complaintStatus);
        Intent intent = new Intent();
        intent.setClass(mContext, ComplaintDetailsActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
